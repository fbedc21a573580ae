/*
 * Handles the end of reward video playback: it sets the activity's r flag, cancels any running
 * countdown timer, broadcasts show-completed with the ad's sid and y as the URL, calls d with
 * "video_play_finish", drops the countdown and ends with e(). The d call is the only step beyond
 * those of InterstitialCompletionListener.
 */
package app.rewardvideo.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import broadcast.VideoAdBroadcasts;
import com.fenreria.sdk.AdInfo;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.rewardedvideo.PlayerCountdown;

public final class SspCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SspRewardVideoShowActivity activity;

    public SspCompletionListener(SspRewardVideoShowActivity sspRewardVideoShowActivity) {
        this.activity = sspRewardVideoShowActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // value unused
        int ignored = SspRewardVideoShowActivity.X;
        SspRewardVideoShowActivity sspRewardVideoShowActivity = this.activity;
        sspRewardVideoShowActivity.r = true;
        PlayerCountdown countdown = sspRewardVideoShowActivity.countdown;
        // Both the countdown and its timer can be null, so cancel runs only when both exist.
        if (countdown != null && countdown.timer != null) {
            countdown.timer.cancel();
        }
        Context applicationContext = sspRewardVideoShowActivity.getApplicationContext();
        AdInfo adInfo = sspRewardVideoShowActivity.C;
        String string = sspRewardVideoShowActivity.y;
        // value unused
        Object lock = VideoAdBroadcasts.lock;
        // The extras carry the ad's sid and the activity's y under these two keys, which receivers
        // read back.
        Intent intent = new Intent("com.fenreria.sdk.core.action_videoad_show_completed");
        intent.putExtra("com.fenreria.sdk.core.extra_sid", adInfo.sid);
        intent.putExtra("com.fenreria.sdk.core.extra_url", string);
        applicationContext.sendBroadcast(intent);
        sspRewardVideoShowActivity.d("video_play_finish");
        sspRewardVideoShowActivity.countdown = null;
        sspRewardVideoShowActivity.e();
    }
}
