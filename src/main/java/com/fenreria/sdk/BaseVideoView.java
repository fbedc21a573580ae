/*
 * Gives the ad video players one common FrameLayout type, so that code holding a BaseVideoView can
 * drive any of them through the same calls. A player that leaves a call alone gets a no-op here,
 * or an idle answer for the queries.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

/**
 * Written from its subclasses (AdVideoView, VideoAdView, OfflineWebVideoView): the frame of an ad's
 * video player, with the controls, state and listeners a player offers. Each does nothing here;
 * a player overrides those it has.
 */
public abstract class BaseVideoView extends FrameLayout {
    public BaseVideoView(Context context) {
        super(context);
    }

    public void play() {}
    public void pause() {}
    public void resume() {}
    public void replay() {}
    public void prepare() {}
    public void stop() {}
    public void reset() {}
    public void release() {}
    public void mute() {}
    public void unmute() {}

    /**
     * The queries describe a player with nothing loaded: not playing, not seekable, not ready,
     * with zero duration and position, until a subclass reports otherwise.
     */
    public boolean isPlaying() { return false; }
    public boolean isSeekable() { return false; }
    public boolean isReady() { return false; }
    public int getDuration() { return 0; }
    public int getCurrentPosition() { return 0; }

    /**
     * The listener setters drop the listener here, so a subclass that does not override a setter
     * never calls that listener back.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {}
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {}
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {}
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {}
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {}

    /**
     * Progress and end callbacks are hooks a subclass may fill in; the base reacts to none of
     * them.
     */
    public void notifyCompletion() {}
    public void updateProgress(long position, long duration) {}
    public void onProgress(long position, long duration) {}
    public void onEnded() {}
    public void onSkip() {}
    public void onCloseLinear() {}

    /**
     * The hide/show and lifecycle hooks let the owner pause and resume playback uniformly, whether
     * or not a given player acts on them.
     */
    public void pauseOnHide() {}
    public void resumeOnShow() {}
    public void pausePlayer() {}
    public void releasePlayer() {}
    public void pauseVideo() {}
    public void resumeVideo() {}

    public void onBuffering() {}
    public void onBufferingEnd() {}
    public void onResume() {}
    public void onStart() {}
    public void onStop() {}
}
