/*
 * Specializes the shared video player for app-open ads. It flags the base player as an app-open ad
 * and returns ad type 3. Each playback callback (progress, show, pause, resume, complete, close,
 * end) becomes a ReportEvent.ReportData snapshot sent through AdEventTracker. Every snapshot reads
 * the base player's currentPosition, play time and total play time at the moment of the callback,
 * so it holds whatever the base player last stored.
 */
package app.openvideo;

import android.content.Context;
import android.widget.FrameLayout;

import app.openvideo.player.VideoPlayerBase;

import model.AdInfo;

import tracker.AdEventTracker;

import event.ReportEvent;

public final class AppOpenVideoPlayer extends VideoPlayerBase {

    /**
     * Lets onAdShow send the show event at most once per player instance.
     */
    public boolean reported = false;

    public AppOpenVideoPlayer(Context context, FrameLayout fl, AdInfo adInfo) {
        super(context, fl, adInfo);
        isAppOpenAd = true;
    }

    @Override
    public void reportProgress(int duration, int position) {
        // Progress is not reported while no context reference is held. Duration and position are
        // passed on exactly as the caller gave them.
        if (contextRef == null) return;
        ReportEvent.ReportData data = new ReportEvent.ReportData();
        data.playTime = getPlayTime();
        data.totalPlayTime = getTotalPlayTime();
        data.currentPosition = currentPosition;
        data.duration = duration;
        data.position = position;
        AdEventTracker.reportProgress(videoLayout, data);
    }

    @Override
    public int getAdType() {
        // Type 3 is the value ControlsShowTask checks to use the per-slot hide delay instead of
        // the global one.
        return 3;
    }

    @Override
    public void onAdShow() {
        if (!reported) {
            reported = true;
            ReportEvent.ReportData data = new ReportEvent.ReportData();
            data.currentPosition = currentPosition;
            data.totalPlayTime = getTotalPlayTime();
            data.playTime = getPlayTime();
            data.progress = getPlayProgress();
            AdEventTracker.reportShow(videoLayout, data, null);
        }
    }

    @Override
    public void onPlayPause() {
        ReportEvent.ReportData data = new ReportEvent.ReportData();
        data.currentPosition = currentPosition;
        data.totalPlayTime = getTotalPlayTime();
        data.playTime = getPlayTime();
        AdEventTracker.reportPause(videoLayout, data);
    }

    @Override
    public void onPlayResume() {
        ReportEvent.ReportData data = new ReportEvent.ReportData();
        data.currentPosition = currentPosition;
        data.totalPlayTime = getTotalPlayTime();
        data.playTime = getPlayTime();
        AdEventTracker.reportResume(videoLayout, data);
    }

    @Override
    public void onAdComplete() {
        ReportEvent.ReportData data = new ReportEvent.ReportData();
        // Completion is always flagged as first play and carries only the total play time. Unlike
        // the other reports, it passes the context from contextRef, which must be non-null here.
        data.firstPlay = true;
        data.totalPlayTime = getTotalPlayTime();
        AdEventTracker.reportComplete(contextRef.get(), videoLayout, data, null);
    }

    @Override
    public void onAdClose() {
        AdEventTracker.reportClose(adInfo, videoLayout, closeParams);
    }

    @Override
    public void onAdEnd() {
        ReportEvent.ReportData data = new ReportEvent.ReportData();
        data.currentPosition = currentPosition;
        data.totalPlayTime = getTotalPlayTime();
        data.playTime = getPlayTime();
        data.progress = getPlayProgress();
        AdEventTracker.reportEnd(videoLayout, data);
    }
}
