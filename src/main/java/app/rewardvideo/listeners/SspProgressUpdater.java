/*
 * Runnable that makes the reward activity's l visible and sets it to progress out of max, scaled
 * so that a full max reads as 10000.
 */
package app.rewardvideo.listeners;

import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.rewardedvideo.RewardPlayerRef;

public final class SspProgressUpdater implements Runnable {
    public final RewardPlayerRef host;
    public final long progress;
    public final long max;

    public SspProgressUpdater(RewardPlayerRef host, long progress, long max) {
        this.host = host;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public final void run() {
        RewardPlayerRef host = this.host;
        long progress = this.progress;
        long max = this.max;
        SspRewardVideoShowActivity sspRewardVideoShowActivity = host.activity;
        sspRewardVideoShowActivity.l.setVisibility(View.VISIBLE);
        // Example: progress 45 of max 60 gives 450000 / 60 = 7500; a max of 0 throws
        // ArithmeticException.
        sspRewardVideoShowActivity.l.setProgress((int) ((10000 * progress) / max));
    }
}
