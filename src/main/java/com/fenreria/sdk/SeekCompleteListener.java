package com.fenreria.sdk;

import android.media.MediaPlayer;

/** Written from its caller (AdVideoView): passes the player's seek completion to the view's listener. */
public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final AdVideoView view;

    public SeekCompleteListener(AdVideoView view) {
        this.view = view;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (view.seekCompleteListener != null) {
            view.seekCompleteListener.onSeekComplete(mediaPlayer);
        }
    }
}
