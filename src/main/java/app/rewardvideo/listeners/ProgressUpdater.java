/*
 * Runnable that makes the interstitial activity's n visible and sets its progress, scaled so that
 * reaching max reads as 10000.
 */
package app.rewardvideo.listeners;

import android.view.View;

import com.fenreria.sdk.rewardedvideo.InterstitialShowActivity;
import com.fenreria.sdk.rewardedvideo.InterstitialPlayerRef;

public final class ProgressUpdater implements Runnable {
    public final InterstitialPlayerRef host;
    public final long progress;
    public final long max;

    public ProgressUpdater(InterstitialPlayerRef host, long progress, long max) {
        this.host = host;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public final void run() {
        InterstitialPlayerRef host = this.host;
        long progress = this.progress;
        long max = this.max;
        InterstitialShowActivity interstitialShowActivity = host.activity;
        interstitialShowActivity.n.setVisibility(View.VISIBLE);
        // The math runs in long before the int cast: progress 3000 of max 12000 gives 30000000 /
        // 12000 = 2500; max must be nonzero or the division throws ArithmeticException.
        interstitialShowActivity.n.setProgress((int) ((10000 * progress) / max));
    }
}
