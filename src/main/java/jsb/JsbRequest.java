package jsb;

import android.app.Activity;

import com.google.gson.JsonObject;

/**
 * Written from its users (com.fenreria.sdk.JsbApi, AdWebView, parser.BridgeRequestParser): one call
 * from page script: the method's name, its parameters and the callback that answers the page.
 */
public final class JsbRequest {
    public final Activity activity;
    public final String method;
    public final JsonObject params;
    public final JsbCallback callback;

    public JsbRequest(Activity activity, String method, JsonObject params, JsbCallback callback) {
        this.activity = activity;
        this.method = method;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "JsbRequest(method=" + method + ", params=" + params + ")";
    }
}
