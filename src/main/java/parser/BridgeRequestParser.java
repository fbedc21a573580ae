/*
 * Turns one JSON string from page script into a JsbRequest bound to the activity and web view. Any
 * parse failure becomes a checked BridgeException that carries the url and the raw text.
 */
package parser;

import android.app.Activity;
import android.webkit.WebView;

import com.fenreria.sdk.AdWebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jsb.JsbCallback;
import jsb.JsbRequest;
import jsbridge.BridgeException;

/**
 * Written from its user (com.fenreria.sdk.AdWebView): reads what page script passes to
 * window.xblocal.jsbridge(json), {"method": name, "params": {...}, "callback": functionName}.
 */
public final class BridgeRequestParser {
    public static JsbRequest parse(Activity activity, WebView webView, String url, String json) throws BridgeException {
        try {
            JsonObject call = JsonParser.parseString(json).getAsJsonObject();
            JsonElement params = call.get("params");
            JsonElement callback = call.get("callback");
            // If params is missing or not an object, an empty object is used. A missing or
            // JSON-null callback gives a null name, so respond later sends nothing. A missing
            // method, or a web view that is not an AdWebView, throws and is caught below.
            return new JsbRequest(activity, call.get("method").getAsString(),
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(),
                    new JsbCallback((AdWebView) webView, callback == null || callback.isJsonNull() ? null : callback.getAsString()));
        } catch (RuntimeException e) {
            throw new BridgeException("bad bridge call from " + url + ": " + json, e);
        }
    }
}
