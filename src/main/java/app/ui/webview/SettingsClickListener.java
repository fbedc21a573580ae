/*
 * Opens the system Settings screen when clicked, starting it from the stored WebViewActivity.
 */
package app.ui.webview;

import android.content.Intent;
import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public SettingsClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        int webViewValue = WebViewActivity.m;
        Intent intent = new Intent();
        // android.settings.SETTINGS is the Settings.ACTION_SETTINGS action, and
        // FLAG_ACTIVITY_NEW_TASK starts that screen in its own task.
        intent.setAction("android.settings.SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
