/*
 * Plays an interstitial video once its texture surface exists. onCreate only reads the extras and
 * views and registers the activity as the surface listener. When the surface arrives, a
 * MediaPlayer is built on it and prepared asynchronously. Once prepared, a 250 ms countdown feeds
 * the played time to ProgressUpdater. The player g and the countdown are shared fields that
 * releasePlayer clears, both before a new player is built and on destroy.
 */
package com.fenreria.sdk.rewardedvideo;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ProgressBar;

import com.fenreria.sdk.CollectionHelpers;
import com.open.smart.ai.chatbot.R;

import app.rewardvideo.listeners.InterstitialCompletionListener;
import app.rewardvideo.listeners.ProgressUpdater;
import app.rewardvideo.listeners.SeekStartListener;
import app.rewardvideo.listeners.VideoSizeListener;

/**
 * Written from its listeners (app.rewardvideo.listeners): plays an interstitial ad's video (extras
 * "ad", "url" and "file" as for the rewarded player) on the surface d, sized to the video, with its
 * play progress; when the video ends it tells the app (the completion broadcast) and closes.
 */
public class InterstitialShowActivity extends Activity implements TextureView.SurfaceTextureListener {
    public static int L;

    public boolean t;
    public PlayerCountdown countdown;
    public CollectionHelpers C;
    public String y;
    public ProgressBar n;
    public MediaPlayer g;
    public VideoTextureView d;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fenreria_interstitial_activity);
        C = getIntent().getParcelableExtra("ad");
        y = getIntent().getStringExtra("url");
        n = findViewById(R.id.fenreria_interstitial_progress);
        d = findViewById(R.id.texture_view);
        d.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Releasing first keeps an earlier player and countdown from running on if the surface
        // becomes available again.
        releasePlayer();
        g = new MediaPlayer();
        g.setSurface(new Surface(texture));
        g.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        g.setOnSeekCompleteListener(new SeekStartListener(this));
        g.setOnCompletionListener(new InterstitialCompletionListener(this));
        g.setOnPreparedListener(mediaPlayer -> {
            final long duration = mediaPlayer.getDuration();
            final InterstitialPlayerRef host = new InterstitialPlayerRef(this);
            // The countdown spans the video's duration and ticks every 250 ms; for a 10000 ms
            // video, a tick with 7500 ms left reports 2500 of 10000.
            countdown = new PlayerCountdown(new CountDownTimer(duration, 250L) {
                @Override
                public void onTick(long left) {
                    new ProgressUpdater(host, duration - left, duration).run();
                }

                @Override
                public void onFinish() {
                }
            }.start());
            // The seek back to the start reports to the seek-complete listener registered above.
            mediaPlayer.seekTo(0);
        });
        try {
            // If the "file" path can't be set or prepared, the activity finishes, and onDestroy
            // releases the half-built player.
            g.setDataSource(getIntent().getStringExtra("file"));
            g.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true lets the TextureView release the surface texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** After the video: the interstitial closes. */
    public final void c() {
        finish();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /** Stops the countdown and releases the player, if any. */
    private void releasePlayer() {
        // The countdown exists only after the prepared callback, so it may still be null here.
        if (countdown != null && countdown.timer != null) {
            countdown.timer.cancel();
        }
        if (g != null) {
            g.release();
            // Clearing g makes a second call, such as the one from onDestroy, skip the release.
            g = null;
        }
    }
}
