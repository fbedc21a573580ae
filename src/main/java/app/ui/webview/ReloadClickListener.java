package app.ui.webview;

import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;
import com.fenreria.sdk.NetworkUtils;

public final class ReloadClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public ReloadClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity webViewActivity = this.activity;
        // Reloads g only when the network is available for the application context; otherwise the click
        // does nothing.
        if (NetworkUtils.isNetworkAvailable(webViewActivity.getApplicationContext())) {
            webViewActivity.g.reload();
        }
    }
}
