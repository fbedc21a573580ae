/*
 * Handles media player errors for the ad video view by logging a play error when a tracker is set,
 * then passing the error to the view's own error listener.
 */
package com.fenreria.sdk;

import android.media.MediaPlayer;
import android.util.Log;
import tracking.EventTracker;

public final class PlayErrorListener implements MediaPlayer.OnErrorListener {
    public final AdVideoView player;

    public PlayErrorListener(AdVideoView adVideoView) {
        this.player = adVideoView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        AdVideoView adVideoView = this.player;
        EventTracker eventTracker = adVideoView.tracker;
        if (eventTracker != null) {
            eventTracker.getClass();
            Log.d("AdVastVideoListener", "report play error");
            if (eventTracker.errorEvent != null) throw new ClassCastException();
        }
        MediaPlayer.OnErrorListener onErrorListener = adVideoView.errorListener;
        if (onErrorListener != null) {
            return onErrorListener.onError(mediaPlayer, i, i2);
        }
        // False tells MediaPlayer the error was not handled, so it goes on to call its completion
        // listener.
        return false;
    }
}
