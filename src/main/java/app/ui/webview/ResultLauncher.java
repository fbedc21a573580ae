package app.ui.webview;

import android.content.Intent;

import com.fenreria.sdk.f1_2;

/**
 * Starts intent and sends its result back to the given adWebView.
 */
public interface ResultLauncher {
    void launch(Intent intent, f1_2 adWebView);
}
