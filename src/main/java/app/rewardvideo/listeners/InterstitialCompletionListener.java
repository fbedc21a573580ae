/*
 * Handles the end of interstitial playback: it sets the activity's t flag, stops any countdown
 * timer, broadcasts a show-completed intent carrying the ad's sid and the activity's y as the URL
 * extra, then drops the countdown and calls c() on the activity.
 */
package app.rewardvideo.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import broadcast.VideoAdBroadcasts;
import com.fenreria.sdk.AdInfo;
import com.fenreria.sdk.rewardedvideo.InterstitialShowActivity;
import com.fenreria.sdk.rewardedvideo.PlayerCountdown;

public final class InterstitialCompletionListener implements MediaPlayer.OnCompletionListener {
    public final InterstitialShowActivity activity;

    public InterstitialCompletionListener(InterstitialShowActivity interstitialShowActivity) {
        this.activity = interstitialShowActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // value unused
        int ignored = InterstitialShowActivity.L;
        InterstitialShowActivity interstitialShowActivity = this.activity;
        interstitialShowActivity.t = true;
        PlayerCountdown countdown = interstitialShowActivity.countdown;
        // The countdown and its timer may each be absent, so cancel runs only when both exist;
        // cancelling here keeps the timer from firing after playback has ended.
        if (countdown != null && countdown.timer != null) {
            countdown.timer.cancel();
        }
        Context applicationContext = interstitialShowActivity.getApplicationContext();
        AdInfo adInfo = interstitialShowActivity.C;
        String string = interstitialShowActivity.y;
        // value unused
        Object lock = VideoAdBroadcasts.lock;
        Intent intent = new Intent("com.fenreria.sdk.core.action_videoad_show_completed");
        intent.putExtra("com.fenreria.sdk.core.extra_sid", adInfo.sid);
        intent.putExtra("com.fenreria.sdk.core.extra_url", string);
        applicationContext.sendBroadcast(intent);
        // The countdown is cleared only after its timer was cancelled above, so no live timer is
        // left without a reference.
        interstitialShowActivity.countdown = null;
        interstitialShowActivity.c();
    }
}
