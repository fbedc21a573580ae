package com.fenreria.sdk.rewardedvideo;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.fenreria.sdk.AdVideoView;
import com.fenreria.sdk.BaseVideoView;
import com.fenreria.sdk.CollectionHelpers;
import com.fenreria.sdk.RewardedVideo3AdObject;
import com.fenreria.sdk.RewardedVideo4AdObject;
import com.fenreria.sdk.RewardedVideoAd;
import com.open.smart.ai.chatbot.R;

import app.rewardvideo.listeners.LabelEntry;
import app.rewardvideo.listeners.ShowMidPopup2Runnable;
import app.rewardvideo.listeners.ShowMidPopup3Runnable;
import app.rewardvideo.listeners.ShowMidPopupRunnable;
import app.rewardvideo.listeners.SspCompletionListener;
import app.rewardvideo.listeners.SspProgressUpdater;
import app.rewardvideo.listeners.SspSeekCompleteListener;
import app.tracking.LinkOpener;

/**
 * Written from its listeners (app.rewardvideo.listeners): plays a rewarded ad's video (extras "ad":
 * the ad, "url": the video's URL, "file": its downloaded copy, "wid": the ad's slot) with its play
 * progress. When the video ends it tells the app (the completion broadcast) and shows the ad's
 * popup for its style; a tap on the popup or its button opens the ad, its close button ends the
 * player.
 */
public class SspRewardVideoShowActivity extends Activity implements View.OnClickListener {
    public static int X;

    public String x;
    public CollectionHelpers C;
    public Object D;
    public LabelEntry[] U;
    public Animator M;
    public Animator N;
    public PopupWindow J;
    public View c;
    public boolean L;
    public ProgressBar l;
    public PlayerCountdown countdown;
    public boolean r;
    public String y;
    public BaseVideoView d;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fenreria_rewardvideo_activity);
        c = findViewById(R.id.fenreria_reward_root);
        l = findViewById(R.id.fenreria_reward_progress);
        C = getIntent().getParcelableExtra("ad");
        D = C == null ? null : C.config;
        x = getIntent().getStringExtra("wid");
        y = getIntent().getStringExtra("url");
        d = new AdVideoView(this, y, getIntent().getStringExtra("file"));
        ((ViewGroup) c).addView(d, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        d.setOnCompletionListener(new SspCompletionListener(this));
        d.setOnSeekCompleteListener(new SspSeekCompleteListener(this));
        d.setOnPreparedListener(mediaPlayer -> {
            final long duration = mediaPlayer.getDuration();
            final RewardPlayerRef host = new RewardPlayerRef(this);
            countdown = new PlayerCountdown(new CountDownTimer(duration, 250L) {
                @Override
                public void onTick(long left) {
                    new SspProgressUpdater(host, duration - left, duration).run();
                }

                @Override
                public void onFinish() {
                }
            }.start());
        });
    }

    /** Makes the popup J of content, as wide as the screen less marginDp on each side. */
    public final void a(View content, int marginDp, int height) {
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, getResources().getDisplayMetrics());
        J = new PopupWindow(content, getResources().getDisplayMetrics().widthPixels - 2 * margin, height);
    }

    /** The popup's close button: the popup goes and the player ends. */
    public static void c(SspRewardVideoShowActivity activity, String title, String buttonText) {
        if (activity.J != null) {
            activity.J.dismiss();
            activity.J = null;
        }
        activity.finish();
    }

    /** A play event; the SDK's stats are not set up, so it is only logged. */
    public final void d(String event) {
        Log.d("FenreRia", event + ": " + y);
    }

    /** After the video: the ad's popup for its style. */
    public final void e() {
        RewardPlayerRef host = new RewardPlayerRef(this);
        if (D instanceof RewardedVideoAd) {
            c.post(new ShowMidPopupRunnable(host));
        } else if (D instanceof RewardedVideo3AdObject) {
            c.post(new ShowMidPopup2Runnable(host));
        } else if (D instanceof RewardedVideo4AdObject) {
            c.post(new ShowMidPopup3Runnable(host));
        }
    }

    /** A tap on the popup or one of its buttons opens the ad. */
    @Override
    public void onClick(View view) {
        if (C != null) {
            LinkOpener.openAd(this, C);
        }
    }

    @Override
    protected void onDestroy() {
        if (J != null) {
            J.dismiss();
        }
        if (countdown != null && countdown.timer != null) {
            countdown.timer.cancel();
        }
        d.releasePlayer();
        super.onDestroy();
    }
}
