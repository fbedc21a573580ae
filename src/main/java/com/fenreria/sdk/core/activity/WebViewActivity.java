package com.fenreria.sdk.core.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenreria.sdk.LocalBridgeWebView;
import com.open.smart.ai.chatbot.R;

import app.ui.webview.ActivityCloseListener;
import app.ui.webview.ReloadClickListener;
import app.ui.webview.ResultActivity;
import app.ui.webview.SettingsClickListener;
import app.ui.webview.SwitchClickListener;
import app.ui.webview.WebViewStateListener;

/**
 * Written from its callers (app.tracking.LinkOpener, which starts it with the extra "link", and the
 * listeners in app.ui.webview): shows an ad's page in the SDK's bridge web view, with back (shown
 * while the page can go back), close, the load progress and a network error view whose tap reloads
 * and whose button opens the system settings. A caller's "title" extra stays the title; else the
 * page's title shows.
 */
public class WebViewActivity extends ResultActivity {
    public static int m;
    public static int state;

    public LocalBridgeWebView g;
    public View f;
    public ProgressBar i;
    public String j;
    public boolean l;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fenreria_activity_web_view);
        j = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(j)) {
            setTitle(j);
        }
        f = findViewById(R.id.fenreria_web_back);
        f.setOnClickListener(new SwitchClickListener(this, 0));
        findViewById(R.id.fenreria_web_close).setOnClickListener(new ActivityCloseListener(this));
        i = findViewById(R.id.fenreria_web_progress);
        View errorView = findViewById(R.id.fenreria_web_error);
        errorView.setOnClickListener(new ReloadClickListener(this));
        errorView.findViewById(R.id.btn_net_setting).setOnClickListener(new SettingsClickListener(this));
        g = new LocalBridgeWebView(this);
        ((ViewGroup) findViewById(R.id.fenreria_web_container)).addView(g, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        g.bindViews(this, errorView, i);
        g.setOnActionListener(new WebViewStateListener(this));
        g.startLoad(getIntent().getStringExtra("link"));
    }

    @Override
    public void onBackPressed() {
        if (g != null && g.canGoBack()) {
            g.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (g != null) {
            g.destroy();
        }
        super.onDestroy();
    }

    /** The close button. */
    public static void b(WebViewActivity activity) {
        activity.finish();
    }

    /** The page's own "close" call through the bridge. */
    public static void c(WebViewActivity activity) {
        activity.finish();
    }
}
