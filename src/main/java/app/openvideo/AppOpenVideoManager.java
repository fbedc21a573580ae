/*
 * Coordinates playback of an app-open video ad. The caller assigns container, adInfo and player
 * before use. preloadVideo builds a playback request from the ad's material and the container's
 * current size and hands it to the player, while reportPlayed and pausePlayback read the player's
 * state to report or pause. reportPlayed and isVideoReady return quietly on a null player, but
 * preloadVideo does not check it.
 */
package app.openvideo;

import process.ProcessUtils;

import android.content.Context;
import android.widget.FrameLayout;

import app.util.CacheDirUtils;

import utils.VideoCacheUtils;

import com.bytedance.sdk.openadsdk.core.m_2;

import model.AdInfo;

import media.VideoRequest;

import tracker.AdEventTracker;

import event.ReportEvent;

import cache.VideoCacheManager;

import logging.Logger;

import videoad.AppOpenVideoAd;

public final class AppOpenVideoManager {

    public Context context;

    public FrameLayout container;
    public AdInfo adInfo;

    public AppOpenVideoPlayer player;

    public AppOpenVideoManager(Context context) {
        // Keeps the application context rather than the one passed in, so this manager does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void reportPlayed(int from) {
        AppOpenVideoAd ad = player;
        if (ad != null) {
            ReportEvent.ReportData data = new ReportEvent.ReportData();
            data.currentPosition = ad.currentPosition;
            long position = ad.getTotalPlayTime();
            // The reported total adds getPlayTime() to getTotalPlayTime(), so 2000 ms and 3000 ms
            // give 5000.
            data.totalPlayTime = player.getPlayTime() + position;
            AppOpenVideoAd ad1 = player;
            if (ad1 != null) {
                data.playTime = ad1.getPlayTime();
            } else {
                data.playTime = 0l;
            }
            data.source = from;
            data.progress = player.getPlayProgress();
            AdEventTracker.reportPlayed(player.videoLayout, data, null);
        }
    }

    public boolean preloadVideo() {
        int materialId = VideoCacheUtils.getMaterialId(adInfo);
        Context context = m_2.a();
        VideoCacheManager manager = VideoCacheManager.getInstance(m_2.a());
        String postFix = String.valueOf(materialId);
        // The cache folder name differs only by a leading slash depending on the multi-process
        // check, and the same flag is passed on to the directory lookup.
        String path = CacheDirUtils.getCacheDir(context,
                ProcessUtils.isMultiProcess() ? "openad_video_cache/" : "/openad_video_cache/",
                ProcessUtils.isMultiProcess()).getAbsolutePath();
        VideoRequest request = AdInfo.createVideoRequest(adInfo, path);
        // Size is read from the container at call time, so a container not yet laid out gives a
        // width and height of 0.
        request.width = container.getWidth();
        request.height = container.getHeight();

        long startTime = 0;
        // Playback always starts at position 0, and autoStart is set so the player begins on its
        // own once ready.
        request.startPosition = startTime;

        request.autoStart = true;
        return player.playVideo(request);
    }

    //预加载是否准备好等待播放
    public boolean isVideoReady() {
        AppOpenVideoAd st = player;
        return st != null && st.mediaStatus != null && st.mediaStatus.isPrepared();
    }

    public void pausePlayback() {
        try {
            // Pauses only once the media reports prepared. Any exception is logged and swallowed,
            // so a failed pause never reaches the caller.
            if (isVideoReady()) {
                player.pause();
            }
        } catch (Throwable e) {
            Logger.logError("AppOpenVideoManager onPause throw Exception :" + e.getMessage());
        }
    }
}
