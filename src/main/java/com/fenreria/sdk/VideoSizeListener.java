/*
 * Copies the MediaPlayer's video dimensions onto the VideoAdView's texture view and asks that view
 * for a new layout once both values are non-zero.
 */
package com.fenreria.sdk;

import android.media.MediaPlayer;

import com.fenreria.sdk.rewardedvideo.VideoTextureView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public VideoSizeListener(VideoAdView owner) {
        owner_ = owner;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        VideoTextureView videoTextureView = owner_.textureView;
        // The sizes are read from the player itself rather than from the callback's width and
        // height arguments.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        videoTextureView.c = videoWidth;
        videoTextureView.d = videoHeight;
        // Zero sizes are still stored, but no layout is requested until both values are non-zero.
        if (videoWidth != 0 && videoHeight != 0) {
            videoTextureView.requestLayout();
        }
    }

    public final VideoAdView owner_;
}
