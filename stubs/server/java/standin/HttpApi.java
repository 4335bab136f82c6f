package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * The HTTP API of the stand-in server: https on loopback, a router of "METHOD /path" to
 * handlers. Endpoints are added with {@link #route}.
 */
public final class HttpApi {
    private static final Gson GSON = new Gson();
    private final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();
    private HttpsServer server;

    public void route(String method, String path, HttpHandler handler) {
        routes.put(method + " " + path, handler);
    }

    void start(int port, SSLContext ssl) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    void stop() {
        if (server != null) server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        HttpHandler handler = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        if (handler == null) {
            json(exchange, 404, Collections.singletonMap("msg", "no such endpoint"));
        } else {
            handler.handle(exchange);
        }
    }

    /** Answers with the object as JSON. */
    public static void json(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
