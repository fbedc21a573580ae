/*
 * Calls start on the interstitial activity's g only when the media player reports a finished seek,
 * so start waits until the seek position is reached.
 */
package app.rewardvideo.listeners;

import android.media.MediaPlayer;

import com.fenreria.sdk.rewardedvideo.InterstitialShowActivity;

public final class SeekStartListener implements MediaPlayer.OnSeekCompleteListener {
    public final InterstitialShowActivity activity;

    public SeekStartListener(InterstitialShowActivity interstitialShowActivity) {
        this.activity = interstitialShowActivity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // value unused
        int ignored = InterstitialShowActivity.L;
        this.activity.g.start();
    }
}
