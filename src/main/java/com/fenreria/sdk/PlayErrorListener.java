package com.fenreria.sdk;

import android.media.MediaPlayer;
import logging.Logger;
import vast.EventTracker;

public final class PlayErrorListener implements MediaPlayer.OnErrorListener {
    public final AdVideoView player;

    public PlayErrorListener(AdVideoView adVideoView) {
        this.player = adVideoView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        AdVideoView adVideoView = this.player;
        EventTracker eventTracker = adVideoView.tracker;
        // The error is reported before any delegate runs, whether or not one is set.
        if (eventTracker != null) {
            eventTracker.getClass();
            Logger.log("AdVastVideoListener", "report play error");
            androidx.activity.f_2.m(eventTracker.errorEvent);
        }
        MediaPlayer.OnErrorListener onErrorListener = adVideoView.errorListener;
        if (onErrorListener != null) {
            return onErrorListener.onError(mediaPlayer, i, i2);
        }
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }
}
