// Stand-in for the app's backend and the KYC backend, which can't be had here: a small
// HTTP server on localhost that keeps state in memory, seeded from the data files in
// stubs/server/data. Each part registers its endpoints in stubserver.routes.*Routes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public interface Handler { Response handle(Request request) throws Exception; }
    public interface Routes { void register(StubServer server); }

    static final String[] ROUTES = {"Core", "Accounts", "Home", "Commerce", "Earnings", "Selling", "Kyc"};
    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();
    /** Shared state of all parts: users, tokens, carts, orders, tickets ... */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** Every request and every OTP the server issues, in order. */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (String name : ROUTES) {
            try {
                ((Routes) Class.forName("stubserver.routes." + name + "Routes").getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("routes " + name, e);
            }
        }
        http.start();
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub backend on " + server.url());
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Registers a handler; pathRegex matches the whole path, its groups are the path parameters. */
    public void on(String method, String pathRegex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(pathRegex), handler});
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[stub] " + line);
    }

    /** The map kept in the shared state under key, made on first use. */
    @SuppressWarnings("unchecked")
    public <V> Map<String, V> map(String key) {
        return (Map<String, V>) state.computeIfAbsent(key, k -> new ConcurrentHashMap<String, V>());
    }

    /** The parsed data file stubs/server/data/NAME.json. */
    public static JsonElement data(String name) {
        try (InputStream in = Files.newInputStream(dataDir().resolve(name + ".json"))) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Path dataDir() {
        Path here = Paths.get("stubs/server/data");
        return Files.isDirectory(here) ? here : Paths.get(System.getProperty("stub.data", "stubs/server/data"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Response response = Response.json(404, error("not found: " + request.method + " " + request.path));
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(request.path);
            if (route[0].equals(request.method) && m.matches()) {
                request.matcher = m;
                try {
                    response = ((Handler) route[2]).handle(request);
                } catch (Exception e) {
                    response = Response.json(500, error(String.valueOf(e)));
                }
                break;
            }
        }
        log(request.method + " " + request.path + " -> " + response.status);
        byte[] body = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        }
        exchange.close();
    }

    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        o.addProperty("message", message);
        return o;
    }

    public static final class Request {
        public final String method, path, body;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        private final HttpExchange exchange;
        private Matcher matcher;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery(), query);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, form);
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        /** The undecoded query string (keys may repeat), or null. */
        public String rawQuery() { return exchange.getRequestURI().getRawQuery(); }

        /** Path parameter: group i of the route's regex. */
        public String param(int i) { return matcher.group(i); }

        /** The JSON body (an empty object when there is none). */
        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** A field from the query, the form or the JSON body, in that order. */
        public String get(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (body.startsWith("{")) {
                JsonElement e = json().get(name);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        /** The bearer token of the Authorization header, or null. */
        public String token() {
            String auth = header("Authorization");
            return auth == null ? null : auth.replaceFirst("(?i)^bearer\\s+", "");
        }
    }

    public static final class Response {
        public final int status;
        public final String body, contentType;

        private Response(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Response json(int status, Object body) {
            return new Response(status, body instanceof String ? (String) body : GSON.toJson(body), "application/json");
        }

        public static Response ok(Object body) { return json(200, body); }

        public static Response text(int status, String body) { return new Response(status, body, "text/plain"); }
    }
}
