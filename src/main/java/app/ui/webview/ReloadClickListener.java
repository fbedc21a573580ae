package app.ui.webview;

import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;
import com.fenreria.sdk.p_2;

public final class ReloadClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public ReloadClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity webViewActivity = this.activity;
        // Reloads g only when p_2.a returns true for the application context; otherwise the click
        // does nothing.
        if (p_2.a(webViewActivity.getApplicationContext())) {
            webViewActivity.g.reload();
        }
    }
}
