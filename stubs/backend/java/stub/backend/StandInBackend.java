// Stand-in for the Android app's backend, for runs and tests on this machine: a small HTTP server
// (JDK HttpServer + Gson) that answers the app's routes from the JSON files in stubs/backend/data
// and from state kept in memory. This file holds the server, routing, request helpers and the log.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInBackend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Data data;
    final State state;
    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final PrintStream logFile;

    private StandInBackend(int port) throws IOException {
        data = new Data(Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
        state = new State(this);
        Path log = Paths.get(System.getProperty("backend.log", "target/backend.log"));
        if (log.getParent() != null) Files.createDirectories(log.getParent());
        logFile = new PrintStream(new FileOutputStream(log.toFile(), true), true, StandardCharsets.UTF_8);
        new AuthRoutes(this).register();
        new PlaceRoutes(this).register();
        new MenuRoutes(this).register();
        new CartRoutes(this).register();
        new OrderRoutes(this).register();
        new CardRoutes(this).register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts the stand-in on the port (0 = any free port). */
    public static StandInBackend start(int port) {
        try {
            return new StandInBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start: " + e, e);
        }
    }

    /** Like http://127.0.0.1:PORT, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        logFile.close();
    }

    public static void main(String[] args) throws Exception {
        StandInBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + b.baseUrl());
        Thread.currentThread().join();
    }

    /** Writes a line to the log file (appended, flushed) and to stdout. */
    synchronized void log(String line) {
        logFile.println(line);
        logFile.flush();
        System.out.println(line);
    }

    // ---------------------------------------------------------------------------------------
    // Routing

    interface Handler { Object handle(Req r); }

    private record Route(String method, String[] parts, boolean suffix, boolean prefix, Handler h) {}

    /**
     * Pattern segments: literal, or {name} for one segment. A pattern starting with "*" matches by
     * suffix; one ending with "/**" matches every path below the prefix.
     */
    void route(String method, String pattern, Handler h) {
        boolean suffix = pattern.startsWith("*"), prefix = pattern.endsWith("/**");
        String p = suffix ? pattern.substring(1) : prefix ? pattern.substring(0, pattern.length() - 3) : pattern;
        routes.add(new Route(method, split(p), suffix, prefix, h));
    }

    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    private Route match(String method, String path, Map<String, String> params, boolean[] pathKnown) {
        String[] segs = split(path);
        for (Route rt : routes) {
            Map<String, String> found = new HashMap<>();
            boolean ok;
            if (rt.suffix) {
                ok = path.endsWith(String.join("/", rt.parts));
            } else if (rt.prefix) {
                ok = segs.length > rt.parts.length && Arrays.equals(Arrays.copyOf(segs, rt.parts.length), rt.parts);
            } else {
                ok = rt.parts.length == segs.length;
                for (int i = 0; ok && i < segs.length; i++) {
                    String part = rt.parts[i];
                    if (part.startsWith("{")) found.put(part.substring(1, part.length() - 1), segs[i]);
                    else ok = part.equals(segs[i]);
                }
            }
            if (!ok) continue;
            pathKnown[0] = true;
            if (rt.method.equals(method) || rt.method.equals("*")) {
                params.putAll(found);
                return rt;
            }
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String uri = ex.getRequestURI().getRawPath()
                + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
        try {
            Req r = new Req(ex);
            boolean[] known = {false};
            Route rt = match(r.method, r.path, r.params, known);
            Object result;
            if (rt == null) {
                throw known[0] ? new ApiError(405, "METHOD_NOT_ALLOWED", "Not allowed", r.method + " is not served here")
                        : new ApiError(404, "NOT_FOUND", "Not found", "No route for " + r.path);
            }
            synchronized (state) {
                result = rt.h.handle(r);
            }
            if (result == Raw.NO_CONTENT) code = 204;
            if (result instanceof Raw raw) {
                type = raw.type;
                out = raw.bytes;
            } else {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            code = e.http;
            out = GSON.toJson(e.body()).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            out = GSON.toJson(new ApiError(500, "SERVER_ERROR", "Error", String.valueOf(e)).body()).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        log(ex.getRequestMethod() + " " + uri + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Request, error and raw answers

    static final class Raw {
        final String type;
        final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
        /** An answer with no body: HTTP 204. */
        static final Raw NO_CONTENT = new Raw("application/json; charset=utf-8", new byte[0]);
        static Raw html(String s) { return new Raw("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        static final Raw PNG = new Raw("image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
    }

    /** A failure answered as the app's BaseResponseModel error shape. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final String code, header, msg;
        final Map<String, Object> extra = new LinkedHashMap<>();
        ApiError with(String k, Object v) { extra.put(k, v); return this; }
        ApiError(int http, String code, String header, String msg) {
            super(code + ": " + msg);
            this.http = http; this.code = code; this.header = header; this.msg = msg;
        }
        Map<String, Object> body() {
            Map<String, Object> err = J.o("code", code, "description", msg, "displayMsg", msg,
                    "displayOnCart", false, "header", header, "btnMsg", "OK");
            Map<String, Object> b = J.o("status", "error", "code", code, "header", header, "displayMsg", msg, "btnMsg", "OK",
                    "errors", J.a(err));
            b.putAll(extra);
            return b;
        }
    }

    static ApiError bad(String code, String header, String msg) { return new ApiError(400, code, header, msg); }
    static ApiError notFound(String what) { return new ApiError(404, "NOT_FOUND", "Not found", what + " not found"); }

    static final class Req {
        final String method, path, base, raw;
        final Map<String, String> query = new HashMap<>(), headers = new HashMap<>(), params = new HashMap<>();
        private JsonObject body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                raw = b.toString(StandardCharsets.UTF_8);
            }
        }

        static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String h(String name) { String v = headers.get(name.toLowerCase(Locale.ROOT)); return v == null ? "" : v.trim(); }
        String q(String name) { String v = query.get(name); return v == null ? "" : v.trim(); }
        String p(String name) { return params.getOrDefault(name, ""); }

        /** First non-empty of query parameters and body fields with these names. */
        String any(String... names) {
            for (String n : names) { String v = q(n); if (!v.isEmpty()) return v; }
            for (String n : names) { String v = J.s(body(), n); if (!v.isEmpty()) return v; }
            return "";
        }

        /** The JSON body (or the form fields) as an object; an empty object when there is none. */
        JsonObject body() {
            if (body != null) return body;
            body = new JsonObject();
            String t = raw.trim();
            if (t.startsWith("{")) {
                try { body = JsonParser.parseString(t).getAsJsonObject(); } catch (RuntimeException ignored) { }
            } else if (!t.isEmpty() && t.contains("=")) {
                Map<String, String> f = new LinkedHashMap<>();
                parseForm(t, f);
                f.forEach(body::addProperty);
            }
            return body;
        }
    }

    // ---------------------------------------------------------------------------------------
    // JSON helpers

    static final class J {
        private J() {}

        /** An ordered map from key/value pairs; null values are left out of the JSON. */
        static Map<String, Object> o(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            return m;
        }

        static List<Object> a(Object... v) { return new ArrayList<>(Arrays.asList(v)); }

        static String s(JsonObject o, String k) {
            if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
            JsonElement e = o.get(k);
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        static double d(JsonObject o, String k, double def) {
            try { String s = s(o, k); return s.isEmpty() ? def : Double.parseDouble(s); } catch (NumberFormatException e) { return def; }
        }

        static boolean b(JsonObject o, String k) { return "true".equalsIgnoreCase(s(o, k)); }

        static JsonObject obj(JsonObject o, String k) {
            return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
        }

        static JsonArray arr(JsonObject o, String k) {
            return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
        }

        static List<JsonObject> objs(JsonObject o, String k) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : arr(o, k)) if (e.isJsonObject()) l.add(e.getAsJsonObject());
            return l;
        }

        static List<String> strs(JsonArray a) {
            List<String> l = new ArrayList<>();
            for (JsonElement e : a) if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) l.add(e.getAsString());
            return l;
        }

        /** Money as the app's string fields carry it: "239" or "9.45". */
        static String money(double v) {
            double r = Math.round(v * 100) / 100.0;
            return r == Math.rint(r) ? String.valueOf((long) r) : String.format(Locale.ROOT, "%.2f", r);
        }

        static double round2(double v) { return Math.round(v * 100) / 100.0; }

        /** A copy of a data element with every "{BASE}" in its strings replaced by the base URL. */
        static JsonElement withBase(JsonElement e, String base) {
            if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
            if (e.isJsonObject()) {
                JsonObject o = new JsonObject();
                e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), withBase(en.getValue(), base)));
                return o;
            }
            if (e.isJsonArray()) {
                JsonArray a = new JsonArray();
                e.getAsJsonArray().forEach(x -> a.add(withBase(x, base)));
                return a;
            }
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && p.getAsString().contains("{BASE}") ? new JsonPrimitive(p.getAsString().replace("{BASE}", base)) : p;
        }

        static JsonObject tree(Object o) { return GSON.toJsonTree(o).getAsJsonObject(); }
    }
}
