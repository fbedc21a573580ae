/*
 * Fills the video-view contract with a web page in a LocalBridgeWebView plus a hidden error view,
 * instead of playing media. Playback controls do nothing. Duration is zero, isPlaying is false and
 * the position counter simply counts calls. The WebViewClient opens the ad click once, on the
 * first non-network link after started is set. release() tears the WebView down, and the web
 * view's action and touch listeners report back through the stored callbacks.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import action.AdClickHandler;
import com.open.smart.ai.chatbot.R;
import app.tracking.UrlTracker;

public final class OfflineWebVideoView extends BaseVideoView {

    public final String url;

    /**
     * Ad data; its tags are tracking URLs fired on the first qualifying click.
     */
    public final CollectionHelpers data;

    public LocalBridgeWebView webView;
    public final View errorView;

    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnInfoListener infoListener;

    public int position;
    /**
     * Together these gate the click handling: clicks are ignored until started, and only the first
     * is handled.
     */
    public boolean started = false;
    public boolean loadedFallback = false;

    @Override
    public final void resume() {
    }

    @Override
    public final void replay() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void play() {
    }

    @Override
    public final void mute() {
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void unmute() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void notifyCompletion() {
        // Passes null as the player because no MediaPlayer exists here.
        if (this.completionListener != null) {
            this.completionListener.onCompletion(null);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns the current value and then increments it, so successive calls return 0, 1, 2 and
        // so on.
        int i = this.position;
        this.position = i + 1;
        return i;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    @Override
    public final void updateProgress(long j, long j2) {
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
    }

    public OfflineWebVideoView(Context context, CollectionHelpers adParcel, String url) {
        super(context);
        this.data = adParcel;
        this.url = url;
        this.errorView = LayoutInflater.from(context).inflate(R.layout.fenreria_webview_network_error, this, false);
        addView(this.errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.webView = new LocalBridgeWebView(context);
        // Index 0 puts the web view under the error view, so the error view covers it once made
        // visible.
        addView(this.webView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.errorView.setVisibility(View.GONE);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.webView.bindViews((Activity) context, this.errorView, null);
        // -1 is WebSettings.LOAD_DEFAULT.
        this.webView.getSettings().setCacheMode(-1);
        this.webView.setBackgroundColor(0);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Only non-network schemes count, and only once after started; the view's own url
                // is opened, not the clicked link.
                if (!URLUtil.isNetworkUrl(str) && OfflineWebVideoView.this.started && !OfflineWebVideoView.this.loadedFallback) {
                    if (OfflineWebVideoView.this.data.tags != null) {
                        UrlTracker.getInstance().trackUrls(OfflineWebVideoView.this.data.tags);
                    }
                    AdClickHandler.open(OfflineWebVideoView.this.getContext(), OfflineWebVideoView.this.data, OfflineWebVideoView.this.url);
                    OfflineWebVideoView.this.loadedFallback = true;
                }
                // The default result is still returned, so the WebView's own handling of the link
                // is unchanged.
                return super.shouldOverrideUrlLoading(webView, str);
            }
        });
        this.webView.startLoad(url);
        this.errorView.setOnClickListener(new ReloadClickListener(this));
        this.errorView.findViewById(R.id.btn_net_setting).setOnClickListener(new NetworkSettingsClickListener());
        this.webView.setOnActionListener(new VideoPlayerListener(this));
        this.webView.setOnTouchListener(new AdTouchListener(this));
    }

    @Override
    public final void release() {
        // The null check and clearing the field make a second call to release() do nothing.
        if (this.webView != null) {
            ViewParent parent = this.webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            // JavaScript is turned off before destroy so page scripts stop running during
            // teardown.
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }
}
