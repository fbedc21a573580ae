/*
 * Forwards Custom Tabs service connection events to a LoadStateListener. On connection, the client
 * is handed to setCallback; on disconnection, onFinish is called. If the listener has already been
 * garbage-collected, both events are ignored.
 */
package com.fenreria.sdk;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public final class TabsServiceConnection extends CustomTabsServiceConnection {
    /**
     * A weak reference, so this connection does not keep the listener reachable.
     */
    public final WeakReference<LoadStateListener> ownerRef;

    public TabsServiceConnection(LoadStateListener listener) {
        this.ownerRef = new WeakReference<>(listener);
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
        LoadStateListener listener = ownerRef.get();
        if (listener != null) {
            listener.setCallback(client);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        LoadStateListener listener = ownerRef.get();
        if (listener != null) {
            listener.onFinish();
        }
    }
}
