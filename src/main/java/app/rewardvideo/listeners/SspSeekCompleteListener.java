/*
 * Calls resume on the reward activity's d when the media player reports the seek done, so resuming
 * waits for the new position instead of racing the seek.
 */
package app.rewardvideo.listeners;

import android.media.MediaPlayer;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class SspSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final SspRewardVideoShowActivity activity;

    public SspSeekCompleteListener(SspRewardVideoShowActivity sspRewardVideoShowActivity) {
        this.activity = sspRewardVideoShowActivity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // value unused
        int ignored = SspRewardVideoShowActivity.X;
        this.activity.d.resume();
    }
}
