// Stand-in for Slack's Web API method chat.postMessage (base https://slack.com/api/, called by
// app.network2.SlackApi through feedback.SlackApiProvider), which can't be reached here. Records
// each posted message for tests to read and answers {"ok":true,...} as Slack does; a message
// without a channel or text gets {"ok":false,"error":...}.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SlackServer extends StandInServer {
    /** One message as it was posted. */
    public static final class PostedMessage {
        public final String channel;
        public final String text;
        /** The request's Authorization header, or null. */
        public final String authorization;

        PostedMessage(String channel, String text, String authorization) {
            this.channel = channel;
            this.text = text;
            this.authorization = authorization;
        }
    }

    private final List<PostedMessage> messages = new ArrayList<>();

    @Override
    public SlackServer start() {
        super.start();
        return this;
    }

    /** The messages posted so far, oldest first. */
    public synchronized List<PostedMessage> messages() {
        return new ArrayList<>(messages);
    }

    @Override
    protected String basePath() {
        return "/api/";
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/api/chat.postMessage", this::handle);
    }

    /**
     * The Authorization token is recorded in PostedMessage but never checked, whereas Slack
     * answers {"ok":false,"error":"not_authed"} when it is missing.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().equals("/api/chat.postMessage")) {
                sendJson(exchange, 404, failure("unknown_method"));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, failure("method_not_supported"));
                return;
            }
            JsonObject body;
            try {
                // Only a JSON body is read here, whereas Slack also takes form-encoded arguments.
                body = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
            } catch (RuntimeException e) {
                sendJson(exchange, 200, failure("invalid_json"));
                return;
            }
            String channel = string(body, "channel");
            String text = string(body, "text");
            if (channel == null || channel.isEmpty()) {
                sendJson(exchange, 200, failure("channel_not_found"));
                return;
            }
            if (text == null || text.isEmpty()) {
                sendJson(exchange, 200, failure("no_text"));
                return;
            }
            String ts;
            synchronized (this) {
                messages.add(new PostedMessage(channel, text, exchange.getRequestHeaders().getFirst("Authorization")));
                ts = System.currentTimeMillis() / 1000 + "." + String.format("%06d", messages.size());
            }
            JsonObject message = new JsonObject();
            message.addProperty("text", text);
            message.addProperty("ts", ts);
            JsonObject answer = new JsonObject();
            answer.addProperty("ok", true);
            answer.addProperty("channel", channel);
            answer.addProperty("ts", ts);
            answer.add("message", message);
            sendJson(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static JsonObject failure(String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", false);
        answer.addProperty("error", error);
        return answer;
    }
}
