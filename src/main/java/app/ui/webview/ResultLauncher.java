/*
 * Starts an activity for a result and registers the AdWebView to receive it, as ResultActivity
 * implements it.
 */
package app.ui.webview;

import android.content.Intent;

import com.fenreria.sdk.AdWebView;

public interface ResultLauncher {
    void launch(Intent intent, AdWebView adWebView);
}
