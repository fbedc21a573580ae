/*
 * ResultActivity stores an AdWebView as this callback and calls it once per matching result.
 */
package app.ui.webview;

import android.content.Intent;

public interface ResultCallback {
    void onResult(int requestCode, int resultCode, Intent data);
}
