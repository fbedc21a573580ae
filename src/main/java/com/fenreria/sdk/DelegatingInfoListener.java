/*
 * Forwards media player info events to the info listener currently set on the ad video view,
 * reading it again at each event.
 */
package com.fenreria.sdk;

import android.media.MediaPlayer;

public final class DelegatingInfoListener implements MediaPlayer.OnInfoListener {
    public final AdVideoView player;

    public DelegatingInfoListener(AdVideoView adVideoView) {
        this.player = adVideoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        MediaPlayer.OnInfoListener infoListener = this.player.infoListener;
        if (infoListener != null) {
            return infoListener.onInfo(mediaPlayer, i, i2);
        }
        // With no listener set, the event is reported as handled.
        return true;
    }
}
