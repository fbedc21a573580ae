/*
 * Copies the player's video size into fields c and d of the interstitial activity's d view and
 * asks that view for a new layout once the size is known.
 */
package app.rewardvideo.listeners;

import android.media.MediaPlayer;

import com.fenreria.sdk.rewardedvideo.InterstitialShowActivity;
import com.fenreria.sdk.rewardedvideo.VideoTextureView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final InterstitialShowActivity activity;

    public VideoSizeListener(InterstitialShowActivity interstitialShowActivity) {
        this.activity = interstitialShowActivity;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        VideoTextureView videoView = this.activity.d;
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        videoView.c = videoWidth;
        videoView.d = videoHeight;
        // The callback's own width and height are ignored in favour of the player's getters; a
        // zero side skips requestLayout.
        if (videoWidth != 0 && videoHeight != 0) {
            videoView.requestLayout();
        }
    }
}
