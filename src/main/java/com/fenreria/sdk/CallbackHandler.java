/*
 * Handler on the main thread that relays messages to an AnimatedBannerDrawable it holds only
 * weakly, so a queued message does not keep the drawable alive. A message with what -1 triggers a
 * redraw, and any other value tells the drawable's listeners that the animation completed.
 */
package com.fenreria.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class CallbackHandler extends Handler {
    public final WeakReference<AnimatedBannerDrawable> drawableRef;


    /**
     * <p>
     * Constructs CallbackHandler.
     * </p>
     */
    public CallbackHandler(AnimatedBannerDrawable drawable) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.drawableRef = new WeakReference<>(drawable);
    }

    @Override
    public final void handleMessage(Message message) {
        final AnimatedBannerDrawable drawable = drawableRef.get();
        // The drawable may already have been garbage collected, in which case the message is
        // dropped.
        if (drawable == null) {
            return;
        }
        // -1 requests a redraw, anything else notifies the listeners
        if (message.what == -1) {
            drawable.invalidateSelf();
        } else {
            for (AnimationListener listener : drawable.listeners) {
                listener.onAnimationCompleted();
            }
        }
    }
}
