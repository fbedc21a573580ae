package com.fenreria.sdk;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Takes a CustomTabsClient and is told once loading has finished.
 */
public interface LoadStateListener {

    void setCallback(CustomTabsClient callback);

    void onFinish();
}
