// Stand-in for the raw-file host that data.remote.RemoteImage loads pictures from (a repository's
// raw files under .../main/<filePath>), which can't be reached here. GET <filePath> serves the
// file of that path under a local folder; paths outside the folder and missing files get 404.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

public final class RemoteImageServer extends StandInServer {
    private final Path folder;

    public RemoteImageServer(Path folder) {
        this.folder = folder.toAbsolutePath().normalize();
    }

    @Override
    public RemoteImageServer start() {
        super.start();
        return this;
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
                send(exchange, 405, new byte[0]);
                return;
            }
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                send(exchange, 404, new byte[0]);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            send(exchange, 200, Files.readAllBytes(file));
        } finally {
            exchange.close();
        }
    }
}
