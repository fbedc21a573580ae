package com.veltelix.feedback.api;

import androidx.annotation.Keep;

/**
 * The JSON body of Slack's chat.postMessage: the channel to post to and the message text.
 */
@Keep
public final class SlackMessageBody {
    private final String channel;
    private final String text;

    public SlackMessageBody(String channel, String text) {
        this.channel = channel;
        this.text = text;
    }

    public String getChannel() {
        return channel;
    }

    public String getText() {
        return text;
    }
}
