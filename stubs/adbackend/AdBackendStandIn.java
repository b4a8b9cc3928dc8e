package adbackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad backend (the app's outside server): a small HTTP server on 127.0.0.1 that
 * answers the activation report, the ad switch, the feedback submit and the realtime revenue
 * upload in the shapes the app parses, and keeps every request it is sent. The ad switch answers
 * {@link #adEnabled}; {@link #failWith} makes every answer an HTTP error instead.
 * Start it on its own with {@code java adbackend.AdBackendStandIn [port]}.
 */
public final class AdBackendStandIn {
    public static final String ACTIVATION = "/api/v1/activation";
    public static final String AD_SWITCH = "/api/client/config/ad-switch";
    public static final String FEEDBACK = "/api/client/feedback/submit";
    public static final String REVENUE = "/api/client/revenue/realtime";

    public final List<String> activations = new CopyOnWriteArrayList<>();
    public final List<String> switchQueries = new CopyOnWriteArrayList<>();
    public final List<String> feedbacks = new CopyOnWriteArrayList<>();
    public final List<String> revenues = new CopyOnWriteArrayList<>();
    public volatile boolean adEnabled = true;
    /** An HTTP status to answer every request with instead of its result; 0 answers normally. */
    public volatile int failWith;

    private final HttpServer server;

    public AdBackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void clear() {
        activations.clear();
        switchQueries.clear();
        feedbacks.clear();
        revenues.clear();
        adEnabled = true;
        failWith = 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        JsonObject data = new JsonObject();
        switch (path) {
            case ACTIVATION:
                activations.add(body);
                data.addProperty("message", "activation recorded");
                break;
            case AD_SWITCH:
                switchQueries.add(String.valueOf(exchange.getRequestURI().getRawQuery()));
                data.addProperty("adEnabled", adEnabled);
                data.addProperty("mode", adEnabled ? "on" : "off");
                data.addProperty("ttlSeconds", 300);
                data.addProperty("serverTime", System.currentTimeMillis());
                break;
            case FEEDBACK:
                feedbacks.add(body);
                data.addProperty("message", "feedback recorded");
                break;
            case REVENUE:
                revenues.add(body);
                data.addProperty("requestId", String.valueOf(revenues.size()));
                break;
            default:
                answer(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
                return;
        }
        int status = failWith;
        if (status != 0) {
            answer(exchange, status, "{\"code\":" + status + ",\"message\":\"stand-in failure\"}");
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "ok");
        reply.add("data", data);
        answer(exchange, 200, new Gson().toJson(reply));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 38471;
        new AdBackendStandIn(port);
        System.out.println("Ad backend stand-in listening on http://127.0.0.1:" + port);
    }
}
