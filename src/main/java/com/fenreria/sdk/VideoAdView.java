/*
 * Plays one video ad from a local file into a TextureView with MediaPlayer. The player is built
 * once a surface texture exists, prepared asynchronously on the first startPlayback, and started
 * from onPrepared. Pausing saves the position in playback, so a later start either resumes there
 * or seeks to it. playState records the step reached, and shouldPlay gates automatic start when a
 * surface appears. Losing the surface releases the player and resets playState to 0, so the next
 * surface repeats prepare and resume.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.fenreria.sdk.rewardedvideo.VideoTextureView;
import com.open.smart.ai.chatbot.R;

public final class VideoAdView extends BaseVideoView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnInfoListener infoListener;
    public MediaPlayer mediaPlayer;
    public final AdVideoPlayData playback;
    /**
     * Values set in this class: 1 before prepareAsync, 2 in onPrepared, 3 on start, 4 on pause and
     * 0 on release.
     */
    public int playState;
    public MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Cleared by pauseVideo and set by resumeVideo; only onSurfaceTextureAvailable checks it.
     */
    public boolean shouldPlay;
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    public VideoTextureView textureView;

    public VideoAdView(Context context, String url, String fileUrl) {
        super(context);
        this.shouldPlay = true;
        this.playback = new AdVideoPlayData();
        AdVideoPlayData adVideoPlayData = this.playback;
        // Clears any finished flag and rewinds the saved position to 0 before the new url is set.
        if (adVideoPlayData.finish) {
            adVideoPlayData.finish = false;
            adVideoPlayData.updatePosition(0L);
        }
        this.playState = 0;
        AdVideoPlayData adVideoPlayData2 = this.playback;
        adVideoPlayData2.url = url;
        adVideoPlayData2.fileUrl = fileUrl;
        View.inflate(getContext(), R.layout.fenreria_vast_video_view, this);
        this.textureView = (VideoTextureView) findViewById(R.id.texture_view);
        this.textureView.setSurfaceTextureListener(this);
        // If the texture is already available, its available callback has already passed, so the
        // player is built and started here.
        if (this.textureView.isAvailable()) {
            this.surfaceTexture = this.textureView.getSurfaceTexture();
            prepareMediaPlayer();
            startPlayback();
        }
    }

    public final void prepareMediaPlayer() {
        // Listeners are copied onto the player only here, so setters called after the player
        // exists do not reach it. The prepared listener is the exception, because onPrepared
        // forwards to it.
        if (this.mediaPlayer != null) {
            return;
        }
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnInfoListener(this.infoListener);
        this.mediaPlayer.setOnErrorListener(this.errorListener);
        this.mediaPlayer.setOnSeekCompleteListener(this.seekCompleteListener);
        this.mediaPlayer.setOnCompletionListener(this.completionListener);
        this.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        try {
            // The Surface is kept and reused while it exists and is released only in
            // releasePlayer.
            if (this.surface == null) {
                this.surface = new Surface(this.surfaceTexture);
            }
            this.mediaPlayer.setSurface(this.surface);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IllegalStateException e) {
            // Setup failures are reported through errorListener with what -1 and extra 0 instead
            // of being thrown.
            e.printStackTrace();
            MediaPlayer.OnErrorListener onErrorListener = this.errorListener;
            if (onErrorListener != null) {
                onErrorListener.onError(this.mediaPlayer, -1, 0);
            }
        }
    }

    public final void startPlayback() {
        String message;
        if (this.mediaPlayer == null) {
            message = "media player is null";
        } else {
            AdVideoPlayData adVideoPlayData = this.playback;
            // An empty url logs an error. An empty fileUrl returns with no log, since only fileUrl
            // is handed to the player.
            if (!TextUtils.isEmpty(adVideoPlayData.url)) {
                if (TextUtils.isEmpty(adVideoPlayData.fileUrl)) {
                    return;
                }
                int state = this.playState;
                // From state 0 the player is prepared. Other states may resume or seek, and states
                // not handled below do nothing.
                if (state == 0) {
                    try {
                        this.playState = 1;
                        this.mediaPlayer.setDataSource(adVideoPlayData.fileUrl);
                        this.mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        MediaPlayer.OnErrorListener onErrorListener = this.errorListener;
                        if (onErrorListener != null) {
                            onErrorListener.onError(this.mediaPlayer, -1, 0);
                        }
                    }
                } else {
                    // Example: paused with a saved position of 5000 ms and the player at 5200 ms,
                    // the gap is 200, under 1000, so playback starts in state 3. With a saved
                    // position of 12000 ms it seeks instead.
                    if (state != 2 && state != 4) {
                        // State 7 seeks only when not finished; a finished state 2 or 4 skips the
                        // gap check and seeks.
                        if (state != 7 || adVideoPlayData.finish) {
                            return;
                        }
                    } else if (!adVideoPlayData.finish) {
                        MediaPlayer mediaPlayer = this.mediaPlayer;
                        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
                            return;
                        }
                        // Close enough to the saved position: resume without seeking.
                        if (Math.abs(this.mediaPlayer.getCurrentPosition() - adVideoPlayData.position) < 1000L) {
                            this.playState = 3;
                            this.mediaPlayer.start();
                            return;
                        }
                    }
                    // seekTo does not start playback or change playState here.
                    this.mediaPlayer.seekTo((int) adVideoPlayData.position);
                }
                return;
            }
            message = "url can not be null";
        }
        Log.e("AdVideoView", message);
    }

    @Override
    public int getCurrentPosition() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Without a player, both position and duration read as 0.
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public void mute() {
        // Volume is not stored, so it is lost when a new player is created.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // State 2 must be set before startPlayback so that it takes the start-or-seek path instead
        // of preparing again.
        this.playState = 2;
        startPlayback();
        MediaPlayer.OnPreparedListener onPreparedListener = this.preparedListener;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mediaPlayer);
        }
    }

    @Override
    public void pausePlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        // The position is saved before pausing so startPlayback can compare against it later.
        this.playback.updatePosition(getCurrentPosition());
        this.playState = 4;
        this.mediaPlayer.pause();
    }

    @Override
    public void releasePlayer() {
        if (this.mediaPlayer != null) {
            try {
                // stop can throw in states where it is not allowed; release still runs.
                this.mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
            this.surface = null;
        }
        // State 0 makes the next startPlayback prepare from scratch, while the saved position is
        // kept for seeking after prepare.
        this.playState = 0;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        this.seekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A texture kept from before is put back on the view, and the player's new Surface is
        // built from it; the texture passed in is not used.
        SurfaceTexture surfaceTexture2 = this.surfaceTexture;
        if (surfaceTexture2 == null) {
            this.surfaceTexture = surfaceTexture;
            prepareMediaPlayer();
        } else {
            this.textureView.setSurfaceTexture(surfaceTexture2);
            prepareMediaPlayer();
        }
        if (this.shouldPlay) {
            startPlayback();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        // Returning false tells the TextureView not to release the SurfaceTexture, which lets it
        // be reattached when the view becomes available again.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onProgress(long currentPosition, long duration) {
    }

    @Override
    public void onResume() {
        // Same as resumeVideo, but shouldPlay is left unchanged.
        startPlayback();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void pauseVideo() {
        this.shouldPlay = false;
        pausePlayer();
    }

    @Override
    public void resumeVideo() {
        this.shouldPlay = true;
        startPlayback();
    }

    @Override
    public void unmute() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1.0f, 1.0f);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
