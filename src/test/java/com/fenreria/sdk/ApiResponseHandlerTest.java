/*
 * Feeds raw response bodies and HTTP failures to an ApiResponseHandler whose callback records each
 * outcome as a line of text. The handler parses the data field as a JsonObject for the success
 * case. The tests check which code and status each envelope or failure is turned into.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** How the SDK reads its API's envelope: a 0 code hands the payload on, anything else an error. */
public class ApiResponseHandlerTest {
    private final List<String> results = new ArrayList<>();
    private final ApiResponseHandler<JsonObject> handler = new ApiResponseHandler<>(
            new JsonResponseParser<>(JsonObject.class, "data"), new ResultCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject result) {
                    results.add("ok " + result);
                }

                @Override
                public void onError(int code, String status, String message) {
                    results.add(code + " " + status);
                }
            });

    @Test
    public void envelopeCodeDecidesBetweenPayloadAndMessage() {
        // The first body carries its code as ret; the second uses code, and busy from msg becomes
        // the status while message is empty; the third has no code at all and is expected to come
        // back as -1000 with a null status.
        handler.handleResponse("{\"ret\":0,\"data\":{\"x\":1}}");
        handler.handleResponse("{\"code\":5,\"message\":\"\",\"msg\":\"busy\",\"error\":\"e\"}");
        handler.handleResponse("{\"data\":{}}");
        assertEquals("ok {\"x\":1}", results.get(0));
        assertEquals("5 busy", results.get(1));
        assertEquals("-1000 null", results.get(2));
    }

    @Test
    public void httpFailuresMapToClientCodes() {
        // A 404 is expected to map to -1005, a 503 to -1002, and a socket timeout with no response
        // to -1003, each with an empty status.
        handler.notifyError(new Http.Response<>(404, "", null), null);
        handler.notifyError(new Http.Response<>(503, "", null), null);
        handler.notifyError(null, new java.net.SocketTimeoutException("connect timeout"));
        assertEquals(List.of("-1005 ", "-1002 ", "-1003 "), results);
    }
}
