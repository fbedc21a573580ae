package bridge;

import com.google.gson.JsonObject;

/**
 * Written from its users (com.fenreria.sdk.JsbApi, AdWebView, LocalBridgeWebView): a bridge call's
 * answer to the page, {"code": 0, "data": {...}} on success, {"code": n, "msg": "..."} on an error.
 */
public final class JsbResult {
    public final int code;
    public final String message;
    public final JsonObject data;

    private JsbResult(int code, String message, JsonObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static JsbResult success(JsonObject data) {
        return new JsbResult(0, null, data);
    }

    public static JsbResult error(int code, String message) {
        return new JsbResult(code, message, null);
    }

    @Override
    public String toString() {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        if (message != null) {
            json.addProperty("msg", message);
        }
        if (data != null) {
            json.add("data", data);
        }
        return json.toString();
    }
}
