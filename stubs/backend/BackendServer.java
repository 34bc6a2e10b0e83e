/*
 * Stand-in for the app's backend (the real server cannot be had here): an HTTP server on loopback.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Does the work of the seven calls of com.raldenia.cloud.api.RaldeniaApi with state of its own.
 *
 * Users and usages live in memory for the life of the server. Request bodies use the keys the
 * app's LoginActivity, RegisterActivity and ScreenStateService put in their maps ("EMail", "PassWord", "Name", ...).
 */
public class BackendServer {

    private static final Gson GSON = new Gson();

    private final int latestVersion;
    private final int minimumVersion;
    private final int blacklistVersion;
    private final List<String> blacklist;

    /** Registered users by lower-cased e-mail. */
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Usage> usages = new ArrayList<>();
    private int nextUserId = 1;
    private HttpServer server;

    public BackendServer(int latestVersion, int minimumVersion, int blacklistVersion, List<String> blacklist) {
        this.latestVersion = latestVersion;
        this.minimumVersion = minimumVersion;
        this.blacklistVersion = blacklistVersion;
        this.blacklist = new ArrayList<>(blacklist);
    }

    /** Binds 127.0.0.1 only; port 0 picks a free port. */
    public synchronized void start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int getPort() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        // Outside the lock: stopping waits for the dispatcher, which may be waiting for the lock.
        if (running != null) running.stop(0);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String route = exchange.getRequestMethod() + " " + path;
            if (route.startsWith("GET /Settings/Blacklist/")) {
                reply = blacklist(path.substring("/Settings/Blacklist/".length()));
            } else {
                switch (route) {
                    case "POST /User/Register": reply = withBody(exchange, this::register); break;
                    case "POST /User/Login": reply = withBody(exchange, this::login); break;
                    case "POST /Usage/Add": reply = withBody(exchange, this::addUsage); break;
                    case "GET /User/ForgetPass": reply = forgetPass(query.get("email")); break;
                    case "GET /User/Rank": reply = rank(query.get("userId"), query.get("uuid")); break;
                    case "GET /User/CheckVersion": reply = checkVersion(query.get("currentVersion")); break;
                    default: reply = failure(404, "Not found: " + route);
                }
            }
        } catch (RuntimeException e) {
            reply = failure(500, "Server error: " + e);
        }
        send(exchange, reply);
    }

    private interface BodyCall {
        Reply call(JsonObject body);
    }

    /** Parses the request body as a JSON object; anything else is a 400. */
    private static Reply withBody(HttpExchange exchange, BodyCall call) throws IOException {
        JsonElement body;
        try {
            body = new JsonParser().parse(readAll(exchange.getRequestBody()));
        } catch (JsonParseException e) {
            body = null;
        }
        if (body == null || !body.isJsonObject()) return failure(400, "The body must be a JSON object.");
        return call.call(body.getAsJsonObject());
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        try {
            if (reply.body == null) {
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(reply.status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!query.containsKey(name)) query.put(name, value);
        }
        return query;
    }

    // ---- The seven calls ----

    /** Keys: EMail, PassWord (required); Name, Surname, GoogleId, FacebookId (kept); others ignored. */
    private synchronized Reply register(JsonObject body) {
        String email = text(body, "EMail");
        String password = text(body, "PassWord");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return result(false, "E-posta adresi ve şifre gereklidir.");
        }
        String socialId = text(body, "GoogleId", "FacebookId");
        User known = users.get(key(email));
        if (known != null) {
            // The app signs a social user in by registering again and then logging in; the same
            // social id on the same e-mail is that user coming back, not a second account.
            boolean sameSocialUser = socialId != null && socialId.equals(known.socialId);
            return sameSocialUser ? result(true, null) : result(false, "Bu e-posta adresi zaten kayıtlı.");
        }
        User user = new User(nextUserId++, text(body, "Name"), text(body, "Surname"), email.trim(), password, socialId);
        users.put(key(email), user);
        return result(true, null);
    }

    /** Keys: EMail, PassWord (a social user's password is the social id it registered with). */
    private synchronized Reply login(JsonObject body) {
        String email = text(body, "EMail");
        String password = text(body, "PassWord");
        User user = email == null ? null : users.get(key(email));
        if (user == null || !user.password.equals(password)) {
            return result(false, "E-posta adresi veya şifre hatalı.");
        }
        Reply reply = result(true, null);
        reply.body.getAsJsonObject().add("userDto", user.toJson());
        return reply;
    }

    private synchronized Reply forgetPass(String email) {
        if (email == null || email.trim().isEmpty()) return failure(400, "E-posta adresi gereklidir.");
        if (!users.containsKey(key(email))) {
            return failure(404, "Bu e-posta adresiyle kayıtlı kullanıcı bulunamadı.");
        }
        return new Reply(200, new JsonObject());
    }

    /**
     * Keys as ScreenStateService sends them: UserId (a logged-in user's id, else absent), UUID (the
     * device) and Duration (milliseconds). The usage counts for the user id, else for the device.
     * Several posts by one user on one day add up.
     */
    private synchronized Reply addUsage(JsonObject body) {
        String user = text(body, "UserId", "UUID");
        Long millis = number(body, "Duration");
        usages.add(new Usage(LocalDate.now(), user, millis == null ? 0 : Math.max(0, millis)));
        return new Reply(200, null);
    }

    /**
     * currentBottomRank: 1 + the number of users whose usage today is less than this user's, so
     * 1 is the lightest user (the app shows it as the place "among those who used the phone
     * least"); a user with no usage today counts as 0 ms. The user is found by userId, else by
     * uuid. averageUsage: mean of today's per-user totals, in seconds. totalUser: registered users.
     */
    private synchronized Reply rank(String userId, String uuid) {
        Map<String, Long> today = new HashMap<>();
        LocalDate day = LocalDate.now();
        for (Usage usage : usages) {
            if (usage.day.equals(day) && usage.user != null) {
                Long sum = today.get(usage.user);
                today.put(usage.user, (sum == null ? 0 : sum) + usage.millis);
            }
        }
        Long mine = userId == null ? null : today.get(userId);
        if (mine == null && uuid != null) mine = today.get(uuid);
        long own = mine == null ? 0 : mine;
        long lighter = 0;
        long total = 0;
        for (long millis : today.values()) {
            if (millis < own) lighter++;
            total += millis;
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalUser", users.size());
        json.addProperty("currentBottomRank", lighter + 1);
        json.addProperty("averageUsage", today.isEmpty() ? 0 : total / today.size() / 1000);
        return new Reply(200, json);
    }

    /** The whole list when the client's version is older (or unreadable), else an empty one. */
    private Reply blacklist(String clientVersion) {
        JsonArray list = new JsonArray();
        if (parseInt(clientVersion, 0) < blacklistVersion) {
            for (String packageName : blacklist) list.add(packageName);
        }
        JsonObject json = new JsonObject();
        json.add("List", list);
        json.addProperty("CurrentVersion", blacklistVersion);
        return new Reply(200, json);
    }

    private Reply checkVersion(String currentVersion) {
        Integer version = parseInt(currentVersion, null);
        if (version == null) return failure(400, "currentVersion must be a number.");
        JsonObject json = new JsonObject();
        json.addProperty("needUpdate", version < latestVersion);
        json.addProperty("forceUpdate", version < minimumVersion);
        return new Reply(200, json);
    }

    // ---- Helpers and state ----

    private static Reply result(boolean success, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        if (message != null) json.addProperty("message", message);
        return new Reply(200, json);
    }

    private static Reply failure(int status, String message) {
        Reply reply = result(false, message);
        return new Reply(status, reply.body);
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    /** The first of the keys holding a string or number, as text (whole numbers without ".0"). */
    private static String text(JsonObject body, String... keys) {
        for (String name : keys) {
            JsonElement value = body.get(name);
            if (value == null || !value.isJsonPrimitive()) continue;
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isNumber() && primitive.getAsDouble() == Math.rint(primitive.getAsDouble())) {
                return String.valueOf(primitive.getAsLong());
            }
            return primitive.getAsString();
        }
        return null;
    }

    /** The key's number or numeric string, rounded to a long; null when it holds neither. */
    private static Long number(JsonObject body, String key) {
        String value = text(body, key);
        try {
            return value == null ? null : Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer parseInt(String value, Integer fallback) {
        try {
            return value == null ? fallback : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body; // null: no body

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class User {
        final int id;
        final String name;
        final String surname;
        final String email;
        final String password;
        final String socialId;

        User(int id, String name, String surname, String email, String password, String socialId) {
            this.id = id;
            this.name = name;
            this.surname = surname;
            this.email = email;
            this.password = password;
            this.socialId = socialId;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("name", name);
            json.addProperty("surname", surname);
            json.addProperty("email", email);
            return json;
        }
    }

    private static final class Usage {
        final LocalDate day;
        final String user;
        final long millis;

        Usage(LocalDate day, String user, long millis) {
            this.day = day;
            this.user = user;
            this.millis = millis;
        }
    }

    /** Runs on the port given as the first argument (default 8080) until the process is killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(5, 1, 1,
                Arrays.asList("com.example.games.puzzle", "com.example.social.feed", "com.example.video.player"));
        backend.start(port);
        // The server's dispatcher thread is not a daemon, so the process stays up after main returns.
        System.out.println(backend.baseUrl());
    }
}
