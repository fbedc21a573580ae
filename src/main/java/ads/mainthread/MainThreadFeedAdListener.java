/*
 * Relays feed ad load results and errors to a wrapped TTAdNative.FeedAdListener, returning early
 * when there is none. A call made on the main looper's thread reaches the delegate directly. From
 * any other thread the call is wrapped in a Runnable and given to j_2.e_2.a.post.
 */
package ads.mainthread;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.j_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadFeedAdListener implements TTAdNative.FeedAdListener {
    /**
     * Public and not final, so it can be reassigned after construction; the posted Runnables read
     * this field when they run, not when they are posted.
     */
    public TTAdNative.FeedAdListener listener = null;

    public MainThreadFeedAdListener(TTAdNative.FeedAdListener delegate) {
        this.listener = delegate;
    }

    @Override
    public final void onError(int code, String message) {
        if (null == listener) {
            return;
        }

        if (null == message) {
            message = "Unknown exception.";
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, message);
        } else {
            final AtomicBoolean flag = j_2.a;
            // A final copy of the possibly replaced message, needed because the reassigned
            // parameter cannot be captured by the Runnable.
            final String sMessage = message;
            j_2.e_2.a.post(new Runnable() {
                @Override
                public final void run() {
                    listener.onError(code, sMessage);
                }
            });
        }
    }

    @Override
    public final void onFeedAdLoad(final List<TTFeedAd> ads) {
        if (null == listener) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFeedAdLoad(ads);
        } else {
            final AtomicBoolean flag = j_2.a;
            j_2.e_2.a.post(new Runnable() {
                @Override
                public final void run() {
                    listener.onFeedAdLoad(ads);
                }
            });
        }
    }
}
