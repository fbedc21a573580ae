// Stand-in for the image generation service that app.api.ImageApi calls (base
// https://api.stability.ai/v1/generation/), which can't be reached here. POST
// <engine>/text-to-image answers TextToImageBodyDto with StabilityAiGenerationResponseDto: one
// Artifact a sample, a base64 PNG of the requested width x height in one solid colour derived
// from the text prompts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

public final class ImageGenerationServer extends StandInServer {
    private static final int MAX_SIDE = 2048;
    private static final int MAX_SAMPLES = 10;

    @Override
    public ImageGenerationServer start() {
        super.start();
        return this;
    }

    @Override
    protected String basePath() {
        return "/v1/generation/";
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/v1/generation/", this::handle);
    }

    /**
     * The API key is never checked here, while the real service rejects a request without a valid
     * Authorization header.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getPath().substring(basePath().length()).split("/");
            // Any non-empty engine id is accepted here; the real service answers only for the
            // engines it offers.
            if (parts.length != 2 || parts[0].isEmpty() || !parts[1].equals("text-to-image")) {
                sendJson(exchange, 404, error("Unknown path " + exchange.getRequestURI().getPath()));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, error("Use POST"));
                return;
            }
            try {
                JsonObject request = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
                sendJson(exchange, 200, generate(request));
            } catch (RuntimeException e) {
                sendJson(exchange, 400, error(String.valueOf(e.getMessage())));
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonObject generate(JsonObject request) {
        int width = intOr(request, "width", 512);
        int height = intOr(request, "height", 512);
        int samples = intOr(request, "samples", 1);
        // Any side from 1 to 2048 passes here, while the real service wants each side in steps of
        // 64.
        if (width < 1 || height < 1 || width > MAX_SIDE || height > MAX_SIDE) {
            throw new IllegalArgumentException("width and height must lie in 1.." + MAX_SIDE);
        }
        if (samples < 1 || samples > MAX_SAMPLES) {
            throw new IllegalArgumentException("samples must lie in 1.." + MAX_SAMPLES);
        }
        JsonElement prompts = request.get("text_prompts");
        if (prompts == null || !prompts.isJsonArray() || prompts.getAsJsonArray().isEmpty()) {
            throw new IllegalArgumentException("'text_prompts' must be a non-empty list");
        }
        List<String> texts = new ArrayList<>();
        for (JsonElement prompt : prompts.getAsJsonArray()) {
            texts.add(prompt.getAsJsonObject().get("text").getAsString());
        }
        int rgb = colorOf(String.join("\n", texts));
        String png = Base64.getEncoder().encodeToString(solidPng(width, height, rgb));

        JsonArray artifacts = new JsonArray();
        for (int i = 0; i < samples; i++) {
            JsonObject artifact = new JsonObject();
            artifact.addProperty("base64", png);
            // The real service reports the seed it used. Here the seed is the colour plus the
            // sample's index, so colour 0x00ff00 gives seeds 65280 and 65281.
            artifact.addProperty("seed", (long) rgb + i);
            artifact.addProperty("finishReason", "SUCCESS");
            artifacts.add(artifact);
        }
        JsonObject response = new JsonObject();
        response.add("artifacts", artifacts);
        return response;
    }

    /** The colour (0xRRGGBB) drawn for the prompts' texts joined by "\n": the low 24 bits of its CRC-32. */
    static int colorOf(String promptText) {
        CRC32 crc = new CRC32();
        crc.update(promptText.getBytes(StandardCharsets.UTF_8));
        return (int) (crc.getValue() & 0xffffff);
    }

    private static byte[] solidPng(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[width];
        Arrays.fill(row, rgb);
        for (int y = 0; y < height; y++) {
            image.setRGB(0, y, width, 1, row, 0, width);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static int intOr(JsonObject object, String name, int fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("name", "bad_request");
        body.addProperty("message", message);
        return body;
    }
}
