// Stand-in for the app's REST backend, for local runs and tests: a plain-HTTP server on 127.0.0.1
// (JDK HttpServer + Gson) that serves /token, /v5/... and /v6/... at its root. It starts from the seed
// file (stubs/backend/seed.json, or the system property stub.seed) and keeps its state in memory.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private StubServer(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts from a fresh copy of the seed. */
    public static StubServer start(int port) throws IOException {
        Path seed = Path.of(System.getProperty("stub.seed", "stubs/backend/seed.json"));
        Backend backend = new Backend(Files.readString(seed, StandardCharsets.UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, pool, backend);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        JsonElement body;
        try {
            Req req = new Req(ex);
            Reply reply;
            synchronized (backend) {
                reply = backend.route(req);
            }
            status = reply.status;
            body = reply.body;
        } catch (ApiError e) {
            status = e.status;
            body = error(e.getMessage());
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException
                 | UnsupportedOperationException e) {
            status = 400;
            body = error("Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = error("Internal error: " + e);
        }
        byte[] bytes = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        if (message != null && message.startsWith("invalid_grant")) o.addProperty("error", "invalid_grant");
        return o;
    }

    /** A business or protocol error with its HTTP status (never 5xx: the app resends those). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request: method, decoded path, multi-valued query, raw body, headers. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath();
            while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
            path = p;
            parsePairs(ex.getRequestURI().getRawQuery(), query);
            body = ex.getRequestBody().readAllBytes();
        }

        static void parsePairs(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        /** First non-blank value among the given parameter names (canonical name first, then synonyms). */
        String q(String... names) {
            for (String n : names) {
                for (String v : query.getOrDefault(n, Collections.emptyList())) {
                    if (!v.isBlank()) return v.trim();
                }
            }
            return null;
        }

        Integer qInt(String... names) {
            String v = q(names);
            if (v == null) return null;
            try {
                return (int) Math.min(Integer.MAX_VALUE, Math.max(Integer.MIN_VALUE, Long.parseLong(v)));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Not a whole number: " + v);
            }
        }

        Boolean qBool(String... names) {
            String v = q(names);
            return v == null ? null : Boolean.valueOf(v.equalsIgnoreCase("true") || v.equals("1"));
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON; an empty body reads as JSON null. */
        JsonElement json() {
            String t = text().trim();
            return t.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(t);
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new ApiError(400, "A JSON object body is required");
            return e.getAsJsonObject();
        }

        Map<String, List<String>> form() {
            Map<String, List<String>> m = new LinkedHashMap<>();
            parsePairs(text(), m);
            return m;
        }
    }
}
