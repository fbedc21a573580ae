/*
 * Delivers messages to a callback held only weakly, so pending messages do not keep the callback
 * reachable. Once the callback is collected, handleMessage drops messages silently.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    public final WeakReference<MessageCallback> callbackRef;

    public interface MessageCallback {
        void onMessage(Message msg);
    }

    /**
     * Binds to the current thread's looper, as Handler's no-looper constructor does.
     */
    public WeakHandler(MessageCallback callback) {
        callbackRef = new WeakReference<MessageCallback>(callback);
    }

    public WeakHandler(Looper looper, MessageCallback callback) {
        super(looper);
        callbackRef = new WeakReference<MessageCallback>(callback);
    }

    @Override
    public final void handleMessage(Message msg) {
        MessageCallback callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.onMessage(msg);
        }
    }
}
