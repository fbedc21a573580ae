/*
 * Reacts to page callbacks from the bridge listener by changing the visibility of the activity's f
 * and i views and by setting its title. i is hidden once a page commits, finishes or fails. f is
 * visible only while g.canGoBack() is true.
 */
package app.ui.webview;

import android.text.TextUtils;
import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;
import com.fenreria.sdk.LocalBridgeWebView;

/**
 * Maps web view state callbacks onto the activity's views; onUrlLoading and onRedirectBlocked do
 * nothing. Visibility 8 is View.GONE and 0 is VISIBLE.
 */
public final class WebViewStateListener extends LocalBridgeWebView.BridgeListener {
    public final WebViewActivity activity;

    public WebViewStateListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onUrlLoading() {
    }

    @Override
    public final void onPageCommitted() {
        this.activity.i.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted2() {
        WebViewActivity webViewActivity = this.activity;
        // While l is true, page starts leave f unchanged. onPageFinished2 updates f regardless of
        // l.
        if (!webViewActivity.l) {
            boolean hideBack = !webViewActivity.g.canGoBack();
            webViewActivity.f.setVisibility(hideBack ? 8 : 0);
        }
    }

    @Override
    public final void onPageFinished2() {
        WebViewActivity webViewActivity = this.activity;
        // canGoBack() false gives visibility 8 and true gives 0, so f tracks g's back history
        // after every finished page.
        boolean hideBack = !webViewActivity.g.canGoBack();
        webViewActivity.f.setVisibility(hideBack ? 8 : 0);
        webViewActivity.i.setVisibility(View.GONE);
    }

    @Override
    public final void onMarketOpened() {
        // The market-opened callback is handed straight to the static WebViewActivity.c with this
        // activity.
        WebViewActivity.c(this.activity);
    }

    @Override
    public final void onRedirectBlocked() {
    }

    @Override
    public final void onError(int errorCode) {
        this.activity.i.setVisibility(View.GONE);
    }

    @Override
    public final void onTitleReceived(String title) {
        WebViewActivity webViewActivity = this.activity;
        // A non-empty j takes priority, so the received title is applied only when j is empty. A
        // null or empty title then sets an empty title.
        if (TextUtils.isEmpty(webViewActivity.j)) {
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            webViewActivity.setTitle(title);
        }
    }
}
