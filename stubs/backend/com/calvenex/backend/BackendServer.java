// Stand-in for the app's REST backend, for tests and the start command: serves the endpoints of
// CalvenexService under /api/ on 127.0.0.1 with the JDK's HTTP server, on state kept in memory.
package com.calvenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendServer {
    /** Route access: no token, a verified account's token, or also the token of an unverified account. */
    static final int OPEN = 0, TOKEN = 1, PENDING = 2;

    interface Handler { Object handle(Call call); }

    private record Route(String method, String[] parts, int access, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    final Store store;

    private BackendServer(int port) throws IOException {
        store = new Store(Path.of("stubs", "backend", "data.json"));
        new AccountRoutes(this);
        new VehicleRoutes(this);
        new CarCareRoutes(this);
        new TelemetryRoutes(this);
        on("GET", "files/{}", OPEN, c -> {
            JsonObject file = store.byId("files", c.param(0));
            if (file == null) throw new Fault(404, "No such file");
            return Base64.getDecoder().decode(Store.str(file, "content"));
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::serve);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1, seeded from stubs/backend/data.json. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The one-time password last sent to this email by forgotPassword, or null. */
    public synchronized String otpFor(String email) {
        return Store.str(store.userByEmail(email), "otp");
    }

    /** Does what the link in the verification mail does. */
    public synchronized void verifyEmail(String email) {
        store.userByEmail(email).addProperty("verified", true);
    }

    /**
     * Copies of what the server holds in one collection: users, sessions, vehicles, shares,
     * products, services, refuels, expenses, reminders, notifications, readings, trips, hdbEvents,
     * hudDebug, commands, files, vehicleTypes, manufacturers, models, dealers, districts.
     */
    public synchronized List<JsonObject> held(String collection) {
        return store.all(collection).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    void on(String method, String path, int access, Handler handler) {
        routes.add(new Route(method, path.split("/"), access, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object reply;
            synchronized (this) {
                reply = dispatch(exchange);
            }
            if (reply instanceof byte[]) type = "application/octet-stream";
            out = reply instanceof byte[] bytes ? bytes : reply.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Fault fault) {
            status = fault.status;
            out = fault.body().toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = new Fault(400, "Bad request: " + e).body().toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/api/".length());
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String[] segments = path.split("/", -1);
        for (Route route : routes) {
            if (!route.method.equals(exchange.getRequestMethod()) || route.parts.length != segments.length) continue;
            List<String> params = new ArrayList<>();
            for (int i = 0; i < segments.length && params != null; i++) {
                String segment = decode(segments[i].replace("+", "%2B"));
                if (route.parts[i].equals("{}")) params.add(segment);
                else if (!route.parts[i].equals(segment)) params = null;
            }
            if (params == null) continue;
            Call call = new Call(exchange, params);
            if (route.access != OPEN) call.user = authorize(call.token, route.access == PENDING);
            return route.handler.handle(call);
        }
        throw new Fault(404, "No endpoint " + exchange.getRequestMethod() + " " + path);
    }

    private JsonObject authorize(String token, boolean unverifiedToo) {
        JsonObject session = store.first("sessions", s -> Store.same(s, "token", token));
        JsonObject user = session == null ? null : store.byId("users", Store.str(session, "userId"));
        if (user == null) throw new Fault(401, "Invalid or missing token");
        if (!unverifiedToo && !user.get("verified").getAsBoolean()) throw new Fault(401, "Account not verified");
        return user;
    }

    /** Keeps an uploaded file so that the URL returned for it serves it back. */
    String saveFile(Call call, String kind) {
        if (call.file == null) throw Fault.refuse("400", "No file in the request");
        JsonObject file = new JsonObject();
        file.addProperty("kind", kind);
        file.addProperty("userId", Store.str(call.user, "_id"));
        file.addProperty("fileName", call.fileName);
        file.addProperty("size", call.file.length);
        file.addProperty("content", Base64.getEncoder().encodeToString(call.file));
        file.addProperty("receivedAt", Store.now());
        return baseUrl() + "files/" + Store.str(store.insert("files", file), "_id");
    }

    static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", message);
        return reply;
    }

    static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject reply = ok(message);
        reply.add(key, value);
        return reply;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> pairs(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    /** A reply that is not a success: HTTP status 200 with success false, or an HTTP error. */
    static final class Fault extends RuntimeException {
        final int status;
        final String code;

        Fault(int status, String message) {
            this(status, String.valueOf(status), message);
        }

        private Fault(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        /** The request was understood but its work can't be done: the app reads message and errorCode. */
        static Fault refuse(String code, String message) {
            return new Fault(200, code, message);
        }

        JsonObject body() {
            JsonObject body = new JsonObject();
            body.addProperty("success", false);
            body.addProperty("message", getMessage());
            if (status == 200) body.addProperty("errorCode", code);
            else body.addProperty("errorCode", status);
            return body;
        }
    }

    /** One request: path parameters, query, form fields, JSON body or uploaded file, and the caller. */
    static final class Call {
        final List<String> params;
        final Map<String, String> query, form;
        final String token;
        JsonElement json;
        String fileName;
        byte[] file;
        JsonObject user;

        Call(HttpExchange exchange, List<String> params) throws IOException {
            this.params = params;
            query = pairs(exchange.getRequestURI().getRawQuery());
            token = exchange.getRequestHeaders().getFirst("x-access-token");
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            form = type.startsWith("application/x-www-form-urlencoded")
                    ? pairs(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
            if (type.startsWith("multipart/form-data")) readFile(body, type.substring(type.indexOf("boundary=") + 9));
            else if (form.isEmpty() && body.length > 0) json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        private void readFile(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                if (!name.find()) continue;
                fileName = name.group(1);
                file = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }

        String param(int i) {
            return params.get(i);
        }

        String form(String key) {
            return form.getOrDefault(key, "");
        }

        int number(String key) {
            String value = form(key);
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        boolean flag(String key) {
            return Boolean.parseBoolean(form(key));
        }

        JsonObject object() {
            return json.getAsJsonObject();
        }

        JsonArray array() {
            return json.getAsJsonArray();
        }

        String userId() {
            return Store.str(user, "_id");
        }
    }
}
