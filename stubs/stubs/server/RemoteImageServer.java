// Stand-in for the raw-file host that data.remote.RemoteImage loads pictures from (a repository's
// raw files under .../main/<filePath>), which can't be reached here. GET <filePath> serves the
// file of that path under a local folder; paths outside the folder and missing files get 404.
// It also stands in for the ad SDK's hosts (com.fenreria.sdk: landing pages, their CSS and images,
// tracking pings): each file is served with an ETag, a GET whose If-None-Match matches it gets 304,
// and every request is recorded as "<status> <path>" (requests()).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RemoteImageServer extends StandInServer {
    private final Path folder;
    private final List<String> requests = new ArrayList<>();

    public RemoteImageServer(Path folder) {
        this.folder = folder.toAbsolutePath().normalize();
    }

    @Override
    public RemoteImageServer start() {
        super.start();
        return this;
    }

    /** The requests served so far, oldest first, each as "<status> <path>". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized void record(int status, HttpExchange exchange) {
        requests.add(status + " " + exchange.getRequestURI().getPath());
    }

    @Override
    protected String basePath() {
        return "/";
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/", this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                record(405, exchange);
                send(exchange, 405, new byte[0]);
                return;
            }
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                record(404, exchange);
                send(exchange, 404, new byte[0]);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String etag = "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"";
            exchange.getResponseHeaders().set("ETag", etag);
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                record(304, exchange);
                send(exchange, 304, new byte[0]);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            record(200, exchange);
            send(exchange, 200, body);
        } finally {
            exchange.close();
        }
    }
}
