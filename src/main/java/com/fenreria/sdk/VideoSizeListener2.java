/*
 * Keeps the host's texture view in step with the video's size whenever the player reports a
 * change.
 */
package com.fenreria.sdk;

import android.media.MediaPlayer;

import com.fenreria.sdk.rewardedvideo.VideoTextureView;

public final class VideoSizeListener2 implements MediaPlayer.OnVideoSizeChangedListener {
    public final AdVideoView host;

    public VideoSizeListener2(AdVideoView adVideoView) {
        this.host = adVideoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        VideoTextureView videoTextureView = this.host.textureView;
        // The size is read from the player rather than from the callback arguments.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        videoTextureView.c = videoWidth;
        videoTextureView.d = videoHeight;
        // A zero width or height still updates the fields but does not trigger a relayout.
        if (videoWidth != 0 && videoHeight != 0) {
            videoTextureView.requestLayout();
        }
    }
}
