/*
 * Base activity that starts one child activity for a result and routes the matching result to a
 * callback. launch records request code 101 and stores the AdWebView as the callback.
 * onActivityResult delivers a result only when its code matches, then clears both fields, so each
 * launch yields at most one callback.
 */
package app.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenreria.sdk.AdWebView;

public class ResultActivity extends Activity implements ResultLauncher {
    public Integer requestCode;
    public ResultCallback resultCallback;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Integer pendingRequest = this.requestCode;
        // A result with a different code, or one that arrives with nothing pending, only goes to
        // super.
        if (pendingRequest != null && pendingRequest.intValue() == requestCode) {
            ResultCallback callback = this.resultCallback;
            if (callback != null) {
                callback.onResult(requestCode, resultCode, data);
                this.resultCallback = null;
            }
            this.requestCode = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void launch(Intent intent, AdWebView adWebView) {
        this.requestCode = Integer.valueOf(101);
        this.resultCallback = adWebView;
        startActivityForResult(intent, 101);
    }
}
