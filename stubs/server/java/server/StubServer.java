// Stand-in for the app's own server, which can't be had: JDK HttpServer + Gson, state in memory, seeded from
// stubs/server/seed.json (and every stubs/server/seed-*.json beside it).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The app server's stand-in: each endpoint path maps to a handler that reads and changes the in-memory state. */
public class StubServer {
    /** Computes an endpoint's reply data; throw {@link ApiError} for a non-zero code. */
    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    /** A reply in another shape than {code, msg, data}: written as it is. */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Gson GSON = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100000);
    /** The state: every top-level key of the seed files, as Gson trees. */
    public final JsonObject db = new JsonObject();
    private HttpServer http;
    private String baseUrl;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.load();
        s.registerAll();
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    private void registerAll() {
        UserApi.register(this);
        FileApi.register(this);
        // circle
        CircleApi.register(this);
        // /circle
        // group-im
        ImApi.register(this);
        // /group-im
        // mine
        MineApi.register(this);
        // /mine
        // shop-dynamics-video
        FeedApi.register(this);
        // /shop-dynamics-video
        // liveroom
        LiveApi.register(this);
        // /liveroom
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Where two areas answer one path (a post's like), the later answers first and the earlier when it refuses. */
    public void route(String path, Handler handler) {
        Handler earlier = routes.get(path);
        routes.put(path, earlier == null ? handler : req -> {
            try {
                return handler.handle(req);
            } catch (ApiError e) {
                return earlier.handle(req);
            }
        });
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** The list kept under [key] (created empty when absent). */
    public JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    /** The first object of list [key] whose [field] equals [value] (compared as text), or null. */
    public JsonObject find(String key, String field, Object value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    public String issueToken(int userId) {
        String token = "tk" + userId + "x" + Long.toHexString(System.nanoTime());
        tokens.put(token, userId);
        return token;
    }

    Integer userIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    String storeFile(String name, byte[] bytes) {
        String key = nextId() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        return baseUrl + "/files/" + key;
    }

    byte[] file(String key) {
        return files.get(key);
    }

    private void load() throws IOException {
        File dir = new File(System.getProperty("stub.server.dir", "stubs/server"));
        File[] seeds = dir.listFiles((d, n) -> n.equals("seed.json") || (n.startsWith("seed-") && n.endsWith(".json")));
        if (seeds == null) throw new IOException("no seed files in " + dir.getAbsolutePath());
        for (File f : seeds) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("${base}", baseUrl);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                db.add(e.getKey(), e.getValue());
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                byte[] body = path.startsWith("/img/") ? FileApi.placeholderPng(path) : file(path.substring(7));
                if (body == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", body);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(ex, 404, "application/json", reply(404, "no such endpoint " + path, null));
                return;
            }
            Req req = new Req(this, ex);
            byte[] out;
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(req);
                }
                out = data instanceof Raw ? GSON.toJson(((Raw) data).body).getBytes(StandardCharsets.UTF_8) : reply(0, "ok", data);
            } catch (ApiError e) {
                out = reply(e.code, e.getMessage(), null);
            }
            send(ex, 200, "application/json; charset=utf-8", out);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] reply(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
