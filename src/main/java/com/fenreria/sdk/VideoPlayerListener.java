/*
 * Translates web player bridge events into MediaPlayer-style calls on the OfflineWebVideoView's
 * listeners, passing a null MediaPlayer. Only events before playback counts as started are
 * reported: rendering start (3), buffering start (701), buffering end (702) and errors. The
 * started flag set here also gates AdTouchListener.
 */
package com.fenreria.sdk;

import android.media.MediaPlayer;

public final class VideoPlayerListener extends LocalBridgeWebView.BridgeListener {

    public final OfflineWebVideoView adView;

    public VideoPlayerListener(OfflineWebVideoView adView2) {
        this.adView = adView2;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onPlaying() {
        OfflineWebVideoView view = this.adView;
        if (!view.started) {
            view.started = true;
            MediaPlayer.OnInfoListener onInfoListener = view.infoListener;
            if (onInfoListener != null) {
                onInfoListener.onInfo(null, 3, 0);
            }
        }
    }

    @Override
    public final void onBufferingStart() {
        OfflineWebVideoView view = this.adView;
        if (!view.started) {
            MediaPlayer.OnInfoListener onInfoListener = view.infoListener;
            if (onInfoListener != null) {
                onInfoListener.onInfo(null, 701, 0);
            }
        }
    }

    @Override
    public final void onBufferingEnd() {
        OfflineWebVideoView view = this.adView;
        // A buffering end before any onPlaying also marks the video started, so a later onPlaying
        // reports nothing.
        if (!view.started) {
            view.started = true;
            MediaPlayer.OnInfoListener onInfoListener = view.infoListener;
            if (onInfoListener != null) {
                onInfoListener.onInfo(null, 702, 0);
            }
        }
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(int i) {
        MediaPlayer.OnErrorListener onErrorListener;
        OfflineWebVideoView view = this.adView;
        // Errors after start are dropped.
        if (!view.started && (onErrorListener = view.errorListener) != null) {
            onErrorListener.onError(null, i, 0);
        }
    }

    @Override
    public final void onEvent(String event) {
    }
}
