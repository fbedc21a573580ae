package app.ui.webview;

import android.text.TextUtils;

import com.fenreria.sdk.core.activity.WebViewActivity;
import com.fenreria.sdk.x0_2;

/**
 * Maps web view state callbacks onto the activity's views; a() and j() do nothing. Visibility 8 is
 * View.GONE and 0 is VISIBLE.
 */
public final class WebViewStateListener extends x0_2.b_2 {
    public final WebViewActivity activity;

    public WebViewStateListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        this.activity.i.setVisibility(8);
    }

    @Override
    public final void c() {
        WebViewActivity webViewActivity = this.activity;
        // Skipped while l is set; f is shown only when g can go back.
        if (!webViewActivity.l) {
            boolean hideBack = !webViewActivity.g.canGoBack();
            webViewActivity.f.setVisibility(hideBack ? 8 : 0);
        }
    }

    @Override
    public final void f() {
        WebViewActivity webViewActivity = this.activity;
        boolean hideBack = !webViewActivity.g.canGoBack();
        webViewActivity.f.setVisibility(hideBack ? 8 : 0);
        webViewActivity.i.setVisibility(8);
    }

    @Override
    public final void i() {
        WebViewActivity.c(this.activity);
    }

    @Override
    public final void j() {
    }

    @Override
    public final void a(int errorCode) {
        this.activity.i.setVisibility(8);
    }

    @Override
    public final void a(String title) {
        WebViewActivity webViewActivity = this.activity;
        // A page title is applied only when j is empty; a null or empty title sets "".
        if (TextUtils.isEmpty(webViewActivity.j)) {
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            webViewActivity.setTitle(title);
        }
    }
}
