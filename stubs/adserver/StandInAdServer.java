package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad service (global config, position mapping, strategy), which is not part of this
 * code base: a small HTTP server on 127.0.0.1 that answers each path with the JSON it was given for
 * it, and 404 for a path it was given none for.
 */
public final class StandInAdServer {

    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Serves json at path from now on; null takes the path away. */
    public StandInAdServer serve(String path, String json) {
        if (json == null) {
            bodies.remove(path);
        } else {
            bodies.put(path, json);
        }
        return this;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String json = bodies.get(exchange.getRequestURI().getPath());
            byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(json == null ? 404 : 200, json == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
