/*
 * Turns a raw API response into a ResultCallback call. notifyError maps transport failures and
 * HTTP statuses onto negative codes. handleResponse reads the JSON envelope: when code or ret is 0
 * it parses the payload with the JsonResponseParser, and otherwise it reports the server's code
 * with the best message it finds. ResponseConsumer chooses between the two methods by HTTP status.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ApiResponseHandler<T> {
    public final ResultCallback<T> callback;
    public final ResponseConverter<T> parser;

    public ApiResponseHandler(JsonResponseParser jsonResponseParser, ResultCallback resultCallback) {
        this.parser = jsonResponseParser;
        this.callback = resultCallback;
    }

    /**
     * The checks run in order: 4xx gives -1005, 5xx gives -1002, a throwable message containing
     * "timeout" gives -1003, and anything else gives -1001. Only -1001 carries the throwable's
     * message; the others pass an empty string. A null response counts as status -1, so with a
     * "Read timeout" exception it yields -1003.
     */
    public final void notifyError(Http.Response<String> response, Throwable th) {
        String message = "";
        if (this.callback != null) {
            int statusCode = response != null ? response.statusCode : -1;
            String str = response != null ? (String) response.body : null;
            int code;
            if (statusCode >= 400 && statusCode < 500) {
                code = -1005;
            } else if (statusCode >= 500 && statusCode < 600) {
                code = -1002;
            } else if (th != null && th.getMessage() != null && th.getMessage().toLowerCase().contains("timeout")) {
                code = -1003;
            } else {
                if (th != null) {
                    message = th.getMessage();
                }
                code = -1001;
            }
            this.callback.onError(code, message, str);
        }
    }

    public final void handleResponse(String responseStr) {
        ResultCallback<T> callback2 = this.callback;
        T result = null;
        boolean parsed = false;
        try {
            JsonElement element = JsonParser.parseString(responseStr);
            JsonObject jsonObject = element.getAsJsonObject();
            int code;
            // A missing code and ret falls to -1000; a non-numeric value throws and the catch
            // below also reports -1000.
            if (jsonObject.has("code")) {
                code = jsonObject.get("code").getAsInt();
            } else if (jsonObject.has("ret")) {
                code = jsonObject.get("ret").getAsInt();
            } else {
                code = -1000;
            }
            if (code == 0) {
                if (callback2 != null) {
                    result = (T) ((JsonResponseParser) this.parser).parse(element);
                    parsed = true;
                }
                // The return still runs the finally block, which calls onSuccess outside the try,
                // so an exception thrown by onSuccess is not turned into an onError.
                return;
            }
            String str = null;

            // Takes the first non-empty value of user_msg, message, msg and error. A non-string
            // value makes getAsString throw, and the message found so far, possibly null, is kept.
            try {
                if (jsonObject.has("user_msg")) {
                    str = jsonObject.get("user_msg").getAsString();
                }
                if (TextUtils.isEmpty(str)) {
                    if (jsonObject.has("message")) {
                        str = jsonObject.get("message").getAsString();
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    if (jsonObject.has("msg")) {
                        str = jsonObject.get("msg").getAsString();
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    if (jsonObject.has("error")) {
                        str = jsonObject.get("error").getAsString();
                    }
                }
            } catch (Exception unused) {
            }

            if (callback2 != null) {
                callback2.onError(code, str, responseStr);
            }
        } catch (Exception unused2) {
            // Unparsable or non-object JSON, or an exception from parse, ends up here
            // as -1000 with a fixed message.
            if (callback2 != null) {
                callback2.onError(-1000, "Gửi yêu cầu thất bại", responseStr);
            }
        } finally {
            if (parsed) {
                callback2.onSuccess(result);
            }
        }
    }
}
