/*
 * Click listener that passes its stored WebViewActivity to the static WebViewActivity.b whenever
 * the view it is attached to is clicked.
 */
package app.ui.webview;

import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;

public final class ActivityCloseListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public ActivityCloseListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.b(this.activity);
    }
}
