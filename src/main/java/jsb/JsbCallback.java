package jsb;

import bridge.JsbResult;

import com.fenreria.sdk.AdWebView;

/**
 * Written from its users (com.fenreria.sdk.JsbApi, AdWebView): answers one bridge call by calling
 * the page's callback function with the result's JSON text. A call without a callback name gets no
 * answer.
 */
public final class JsbCallback {
    public final AdWebView webView;
    public final String name;

    public JsbCallback(AdWebView webView, String name) {
        this.webView = webView;
        this.name = name;
    }

    public void respond(JsbResult result) {
        if (name != null && !name.isEmpty()) {
            webView.callJavascript(name, result.toString());
        }
    }
}
