/*
 * Only status 200 goes to JSON handling. Every other status goes to notifyError with no throwable,
 * so 204 or 302 becomes -1001 with an empty message and 503 becomes -1002.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {
    public final ApiResponseHandler handler;

    public ResponseConsumer(ApiResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        Http.Response response = (Http.Response) obj;
        int statusCode = response.statusCode;
        ApiResponseHandler apiResponseHandler = this.handler;
        if (statusCode == 200) {
            apiResponseHandler.handleResponse((String) response.body);
        } else {
            apiResponseHandler.notifyError(response, null);
        }
    }
}
