/*
 * A RequestBuilder collects the URL, timeout, optional body and headers, and build hands them to
 * an Http. execute opens an HttpURLConnection, applies the timeout and headers, writes any body as
 * a POST, and returns the status, body stream and header fields. fetchString runs execute and
 * reads the body into text. state holds the connection once it is opened.
 */
package com.fenreria.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's HTTP request over HttpURLConnection: a GET, or a form POST when the builder has a body.
 * Any status is returned as a Response; only connection failures throw.
 */
public final class Http {
    public final String url;
    public final int timeout;
    public final String body;
    public final Map<String, String> headers;
    public final RequestState state = new RequestState();

    /**
     * The builder's header map is taken as is, so header calls on the builder after build still
     * reach this request.
     */
    Http(RequestBuilder builder) {
        this.url = builder.url;
        this.timeout = builder.timeout;
        this.body = builder.body;
        this.headers = builder.headers;
    }

    /** The response with its body as an open stream; the caller closes it. */
    public Response<InputStream> execute() throws IOException {
        // openConnection does not touch the network yet; the connection is stored in state before
        // any I/O starts.
        HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
        this.state.connection = connection;
        // One value serves for both connecting and reading, 10000 ms each by default.
        connection.setConnectTimeout(this.timeout);
        connection.setReadTimeout(this.timeout);
        // Headers go out in the order they were added; calling header again with the same name
        // replaces the earlier value.
        for (Map.Entry<String, String> header : this.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (this.body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Set after the caller's headers, so a POST always goes out form-encoded whatever
            // Content-Type was passed.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Opening the output stream starts the connection; try-with-resources closes the
            // stream before the status is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(this.body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Blocks until the status line arrives, and throws IOException on a connection or timeout
        // failure.
        int code = connection.getResponseCode();
        // For 400 and above, the body comes from getErrorStream, which can be null when the server
        // sent none; Response.body is then null.
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new Response<>(code, stream, connection.getHeaderFields());
    }

    public Response<InputStream> fetchStream() throws IOException {
        return execute();
    }

    /** The response with its body read as UTF-8 text. */
    public Response<String> fetchString() throws IOException {
        // The stream is closed here, so callers of fetchString own nothing open; the text stays
        // null when there was no body.
        Response<InputStream> response = execute();
        String text = null;
        if (response.body != null) {
            try (InputStream in = response.body) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The bytes are decoded only after all chunks are gathered, so multibyte
                // characters that span two 4096-byte chunks still decode correctly.
                text = out.toString("UTF-8");
            }
        }
        return new Response<>(response.statusCode, text, response.headers);
    }

    /** Whether the request was cancelled, and its connection once opened. */
    public static final class RequestState {
        public volatile boolean cancelled;
        public volatile HttpURLConnection connection;
    }

    public static final class RequestBuilder {
        public final String url;
        /** Connect and read timeout in ms. */
        public int timeout = 10000;
        /** Form-encoded body; null sends a GET. */
        public String body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public RequestBuilder(String url) {
            this.url = url;
        }

        /**
         * Returns the builder for chaining.
         */
        public RequestBuilder header(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        public Http build() {
            return new Http(this);
        }
    }

    public static final class Response<T> {
        public final int statusCode;
        public final T body;
        public final Map<String, List<String>> headers;

        public Response(int statusCode, T body, Map<String, List<String>> headers) {
            this.statusCode = statusCode;
            this.body = body;
            this.headers = headers;
        }
    }
}
