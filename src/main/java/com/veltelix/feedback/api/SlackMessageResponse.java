package com.veltelix.feedback.api;

import androidx.annotation.Keep;

/**
 * Slack's answer to chat.postMessage: ok, and the error text when ok is false.
 */
@Keep
public final class SlackMessageResponse {
    private Boolean ok;
    private String error;

    public Boolean getOk() {
        return ok;
    }

    public String getError() {
        return error;
    }
}
