// Stand-in for the chat completions service that app.api.CompletionsApi calls (base
// https://api.chat-service.example/v1/), which can't be reached here. A plain stand-in for a
// language model: the reply is computed from the request's messages (it quotes the last user
// message), cut at max_tokens, with token counts in the usage block. JSON as the app's DTOs in
// com.open.chat.gbt.ai.data.model read it.
//   POST chat/completions  ChatCompletionsBodyDto -> ChatCompletionsResponseDto
//   POST completions       BodyDto (legacy)       -> ResponseDto
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatCompletionsServer extends StandInServer {
    /** A token is a run of letters or digits, or one other non-space character. */
    private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{N}]+|[^\\s\\p{L}\\p{N}]");
    private static final int DEFAULT_MAX_TOKENS = 16;

    private final AtomicLong ids = new AtomicLong();

    @Override
    public ChatCompletionsServer start() {
        super.start();
        return this;
    }

    @Override
    protected String basePath() {
        return "/v1/";
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/v1/chat/completions", exchange -> handle(exchange, true));
        server.createContext("/v1/completions", exchange -> handle(exchange, false));
    }

    private void handle(HttpExchange exchange, boolean chat) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals(chat ? "/v1/chat/completions" : "/v1/completions")) {
                sendJson(exchange, 404, error("Unknown path " + path));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, error("Use POST"));
                return;
            }
            JsonObject request;
            try {
                request = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
            } catch (RuntimeException e) {
                sendJson(exchange, 400, error("The body is not a JSON object"));
                return;
            }
            try {
                sendJson(exchange, 200, chat ? chatCompletion(request) : completion(request));
            } catch (RuntimeException e) {
                sendJson(exchange, 400, error(String.valueOf(e.getMessage())));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject chatCompletion(JsonObject request) {
        JsonElement messagesElement = request.get("messages");
        if (messagesElement == null || !messagesElement.isJsonArray() || messagesElement.getAsJsonArray().isEmpty()) {
            throw new IllegalArgumentException("'messages' must be a non-empty list");
        }
        String lastUserMessage = null;
        int userTurns = 0;
        long promptTokens = 0;
        for (JsonElement element : messagesElement.getAsJsonArray()) {
            JsonObject message = element.getAsJsonObject();
            String role = string(message, "role");
            String content = string(message, "content");
            if (role == null || content == null) {
                throw new IllegalArgumentException("Each message needs a role and a content");
            }
            promptTokens += countTokens(content);
            if (role.equals("user")) {
                userTurns++;
                lastUserMessage = content;
            }
        }
        if (lastUserMessage == null) {
            throw new IllegalArgumentException("No message has the role 'user'");
        }
        Reply reply = reply(lastUserMessage, userTurns, maxTokens(request));

        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", reply.text);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", reply.finishReason);
        return response("chatcmpl-", "chat.completion", request, choice, promptTokens, reply.tokens);
    }

    private JsonObject completion(JsonObject request) {
        String prompt = string(request, "prompt");
        if (prompt == null || prompt.isBlank()) {
            throw new IllegalArgumentException("'prompt' must be a non-empty string");
        }
        Reply reply = reply(prompt, 1, maxTokens(request));

        JsonObject choice = new JsonObject();
        choice.addProperty("text", reply.text);
        choice.addProperty("index", 0);
        choice.add("logprobs", null);
        choice.addProperty("finish_reason", reply.finishReason);
        return response("cmpl-", "text_completion", request, choice, countTokens(prompt), reply.tokens);
    }

    private JsonObject response(String idPrefix, String object, JsonObject request, JsonObject choice,
                                long promptTokens, long completionTokens) {
        String model = string(request, "model");
        JsonObject usage = new JsonObject();
        usage.addProperty("prompt_tokens", promptTokens);
        usage.addProperty("completion_tokens", completionTokens);
        usage.addProperty("total_tokens", promptTokens + completionTokens);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject response = new JsonObject();
        response.addProperty("id", idPrefix + ids.incrementAndGet());
        response.addProperty("object", object);
        response.addProperty("created", System.currentTimeMillis() / 1000);
        response.addProperty("model", model == null ? "" : model);
        response.add("usage", usage);
        response.add("choices", choices);
        return response;
    }

    /** The stand-in model's answer, cut after maxTokens tokens. */
    private static Reply reply(String question, int userTurns, int maxTokens) {
        String full = "You said: \"" + question.trim() + "\". That is message " + userTurns
                + " of this conversation.";
        Matcher m = TOKEN.matcher(full);
        int count = 0;
        int end = 0;
        while (m.find()) {
            if (count == maxTokens) {
                return new Reply(full.substring(0, end), count, "length");
            }
            count++;
            end = m.end();
        }
        return new Reply(full, count, "stop");
    }

    static long countTokens(String text) {
        Matcher m = TOKEN.matcher(text);
        long count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    private static int maxTokens(JsonObject request) {
        JsonElement value = request.get("max_tokens");
        if (value == null || value.isJsonNull()) {
            return DEFAULT_MAX_TOKENS;
        }
        int maxTokens = value.getAsInt();
        if (maxTokens < 1) {
            throw new IllegalArgumentException("'max_tokens' must be at least 1");
        }
        return maxTokens;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static final class Reply {
        final String text;
        final long tokens;
        final String finishReason;

        Reply(String text, long tokens, String finishReason) {
            this.text = text;
            this.tokens = tokens;
            this.finishReason = finishReason;
        }
    }
}
