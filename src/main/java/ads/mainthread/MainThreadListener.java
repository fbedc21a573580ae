/*
 * Forwards both a callbacks of n_2.a_2 to a wrapped delegate. When
 * threading.ThreadUtils.isMainThread() reports true, the delegate is called inline. Otherwise the
 * call is wrapped in a Runnable and passed to j_2.e_2.a.post. A null delegate makes both callbacks
 * do nothing.
 */
package ads.mainthread;

import com.bytedance.sdk.openadsdk.core.j_2;
import com.bytedance.sdk.openadsdk.core.n_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadListener implements n_2.a_2 {
    public final n_2.a_2 delegate;

    public MainThreadListener(n_2.a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(final int code, final String message) {
        if (null != delegate) {
            if (threading.ThreadUtils.isMainThread()) {
                delegate.a(code, message);
            } else {
                j_2.e_2.a.post(new Runnable() {
                    @Override
                    public final void run() {
                        delegate.a(code, message);
                    }
                });
            }
        }
    }

    @Override
    public final void a(final model.AdInfo ad, final model.AdResult result) {
        if (null != delegate) {
            if (threading.ThreadUtils.isMainThread()) {
                delegate.a(ad, result);
            } else {
                final AtomicBoolean flag = j_2.a;
                j_2.e_2.a.post(new Runnable() {
                    @Override
                    public final void run() {
                        delegate.a(ad, result);
                    }
                });
            }
        }
    }
}
