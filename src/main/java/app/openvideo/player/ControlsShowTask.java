/*
 * Shows the player's controls, then schedules them to hide after a delay chosen by ad type. Types
 * 1 and 2 use a global setting given in seconds. Type 3 uses a per-slot setting looked up by the
 * SDK ad type. Any pending hide task is removed before the new one is posted, so repeated runs
 * restart the countdown instead of stacking hides.
 */
package app.openvideo.player;

import process.ProcessUtils;

import android.view.View;

import utils.ViewUtils;

import com.bytedance.sdk.openadsdk.core.m_2;

import ads.report.AdSettings;

public final class ControlsShowTask implements Runnable {

    private final VideoPlayerBase.PlayerHost host;

    public ControlsShowTask(VideoPlayerBase.PlayerHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        VideoPlayerBase player = this.host.player;
        int delayMillis = 5;

        if (player.videoLayout != null) {
            ViewUtils.showView(player.videoLayout.f);
            ViewUtils.showView(player.videoLayout.g);
            if (player.videoLayout.e.getVisibility() == 0) {
                ViewUtils.setVisibility(player.videoLayout.e, View.GONE);
            }
            // The hide delay of the controls depends on the ad type
            int state = player.getAdType();
            if (state == 2 || state == 1) {
                AdSettings m = m_2.i();
                // Integer.MAX_VALUE marks the setting as not yet loaded. It is then read from
                // storage once, with a default of 5, and kept on the settings object. A value of 5
                // gives 5 * 1000 = 5000 ms.
                if (m.hideDelaySeconds == Integer.MAX_VALUE) {
                    if (ProcessUtils.isMultiProcess()) {
                        m.hideDelaySeconds = prefs.AppContextHolder.getInt("tt_sdk_settings", "vbtt", 5);
                    } else {
                        m.hideDelaySeconds = m.settingsStore.getInt("vbtt", 5);
                    }
                }
                delayMillis = m.hideDelaySeconds * 1000;
            } else if (state == 3) {
                AdSettings m2 = m_2.i();
                String massageAdTypeForSdk = String.valueOf(player.sdkAdType);
                if (massageAdTypeForSdk == null) {
                    delayMillis = 1500;
                } else {
                    // The per-slot hide delay is used as milliseconds directly, with no scaling.
                    delayMillis = m_2.i().getSlotSettings(massageAdTypeForSdk).hideDelay;
                }
            }
            player.handler.removeCallbacks(player.hideControlsTask);
            player.handler.postDelayed(player.hideControlsTask, delayMillis);
            player.controlsVisible = true;
        }
    }
}
