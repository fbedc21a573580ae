/*
 * Handles the end of ad video playback. It first forwards the event to the host view's own
 * completion listener, then reports the complete tracking event once per play data.
 */
package com.fenreria.sdk;

import android.media.MediaPlayer;

import tracking.EventTracker;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AdVideoView host;

    public VideoCompletionListener(AdVideoView adVideoView) {
        this.host = adVideoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AdVideoView adVideoView = this.host;
        MediaPlayer.OnCompletionListener onCompletionListener = adVideoView.completionListener;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
        EventTracker eventTracker = adVideoView.tracker;
        if (eventTracker != null) {
            AdVideoPlayData adVideoPlayData = (AdVideoPlayData) eventTracker.playData;
            // The haveReportCompletion flag keeps any later completion on the same play data from
            // reporting again.
            if (adVideoPlayData != null && !adVideoPlayData.haveReportCompletion) {
                TrackingUrlReporter.reportUrlsFor(eventTracker.getAd(), TrackingEvent.complete);
                ((AdVideoPlayData) eventTracker.playData).haveReportCompletion = true;
            }
        }
    }
}
