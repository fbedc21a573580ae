/*
 * Handles the end of playback. When a layout exists, it cancels the hide task and marks the
 * controls hidden. The first time only, it reports completion and sends the ad's tracking URLs
 * after macro replacement.
 */
package app.openvideo.player;

import analytics.session.CommonUtils;

import com.bytedance.sdk.openadsdk.core.m_2;

public final class PlaybackFinishTask implements Runnable {

    private final VideoPlayerBase.PlayerHost host;

    public PlaybackFinishTask(VideoPlayerBase.PlayerHost host, long playbackDuration) {
        this.host = host;
    }

    @Override
    public void run() {
        VideoPlayerBase player = host.player;

        if (host.player.videoLayout != null) {
            host.player.videoLayout.A();
            player.handler.removeCallbacks(player.hideControlsTask);
            player.controlsVisible = false;
        }

        // The started flag lets this block run once, so completion and the tracking URLs are never
        // sent twice.
        if (!player.started) {
            player.onAdComplete();
            if (player.adInfo != null) {
                m_2.h().a(CommonUtils.replaceTrackingMacros(player.adInfo.trackingUrls, player.adInfo));
            }
            player.started = true;
        }
    }
}
