// Stand-in for the platform's web API (api, www, status page and password-breach hosts): a small
// HTTP server on 127.0.0.1 holding its state in memory, seeded from seed.json beside this file.
// It answers the endpoints the Retrofit interfaces in com.lannetec.app.api.interfaces declare,
// computed from each request and the state. The app reaches it through the system property
// "lannetec.server" (see app.api.serverUrl). Subscription and purchase endpoints answer
// "not subscribed" / unpaid; unknown paths answer 404 with an error body. Mail it would send (e-mail
// codes) is written to its log instead (printed, and read through log()).
package com.lannetec.stubserver;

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
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** Where the seed data lives, relative to the project directory (override: -Dlannetec.stub.seed). */
    public static final String SEED = "stubs/com/lannetec/stubserver/seed.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** User fields the API never sends back. */
    private static final Set<String> PRIVATE = Set.of("password", "totpCode", "emailOtpCode", "credits", "autoAcceptFriends", "email",
            "recoveryCodes", "pendingEmail", "emailVerified", "upgradeToken", "upgradeComplete");

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    // ---- state (reset() reloads it from the seed) ----
    private JsonObject seed;
    /** The image served for every image address: image.png beside seed.json, one solid colour. */
    private byte[] image;
    private Map<String, JsonObject> users, worlds, avatars, groups, instances, events, listings, products, files, feeds, storeProducts;
    private Map<String, Set<String>> friends, groupMembers;
    /** Group id -> the users who blocked it. */
    private Map<String, Set<String>> groupBlocks;
    /** Outgoing friend requests: sender -> targets. */
    private Map<String, Set<String>> requests;
    /** Session token -> user id; tokens whose 2FA step is done. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Set<String> verified = new LinkedHashSet<>();
    private List<JsonObject> notifications, favorites, favoriteGroups, reports, notes, feedbacks, moderations, themes, pushRegistrations, licenses, inventory, transactions;
    private Map<String, JsonObject> inviteMessages, profiles;
    /** User id -> that user's challenges and rewards. */
    private Map<String, JsonObject> challenges;
    /** Sign-in requests of devices: push approvals (to a user) and device codes (shown as a QR code, approved by whoever scans it). */
    private List<JsonObject> loginRequests, deviceCodes;
    /** What the server "sent" (mail), newest last; it is also printed. */
    private final List<String> log = new ArrayList<>();
    private int counter;
    /** While set, every connection is closed unanswered, as when the network is down. */
    public volatile boolean offline;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        defineRoutes();
        reset();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(0);
        server.http.start();
        return server;
    }

    /** The value for the "lannetec.server" property: "http://127.0.0.1:PORT". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The lines the server wrote to its log (the mail it "sent"), oldest first. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    private void log(String line) {
        log.add(line);
        System.out.println("StubServer: " + line);
    }

    /** "Sends" a new six-digit e-mail code to the address: it becomes the user's e-mail code and goes to the log. */
    private void mailCode(JsonObject u, String to) {
        String code = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1_000_000));
        u.addProperty("emailOtpCode", code);
        log("mail to " + to + ": your verification code is " + code);
    }

    /** Starts the server and prints its URL; it runs until the process ends. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    /** Drops every change and session and reloads the seed data. */
    public synchronized void reset() throws IOException {
        seed = JsonParser.parseString(Files.readString(Path.of(System.getProperty("lannetec.stub.seed", SEED)))).getAsJsonObject();
        image = Files.readAllBytes(Path.of(System.getProperty("lannetec.stub.seed", SEED)).resolveSibling("image.png"));
        users = index("users"); worlds = index("worlds"); avatars = index("avatars"); groups = index("groups");
        instances = index("instances"); events = index("events"); listings = index("listings");
        // Seed events lie relative to this start: startsInMinutes from now (negative: under way), lasting lastsMinutes, each in the
        // week it names (startsInMinutes / 10080 weeks on; weeks as the app counts them: from the locale's first day, local time):
        // one that would begin before that week begins halfway between its start and now, one after it halfway between now and its end.
        Instant start = Instant.now();
        ZonedDateTime now = start.atZone(ZoneId.systemDefault()), week = now.truncatedTo(ChronoUnit.DAYS)
                .with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault(Locale.Category.FORMAT)).getFirstDayOfWeek()));
        for (JsonObject e : events.values()) if (e.has("startsInMinutes")) {
            long in = e.remove("startsInMinutes").getAsLong(), weeks = in / 10080;
            Instant from = week.plusWeeks(weeks).toInstant(), to = week.plusWeeks(weeks + 1).toInstant(), at = now.plusWeeks(weeks).toInstant();
            Instant startsAt = at.plusSeconds(60 * (in % 10080));
            if (startsAt.isBefore(from)) startsAt = from.plus(Duration.between(from, at).dividedBy(2));
            if (!startsAt.isBefore(to)) startsAt = to.minus(Duration.between(at, to).dividedBy(2));
            e.addProperty("startsAt", time(startsAt));
            e.addProperty("endsAt", time(startsAt.plusSeconds(60L * e.remove("lastsMinutes").getAsLong())));
        }
        products = index("products"); files = index("files"); storeProducts = index("storeProducts"); feeds = new LinkedHashMap<>();
        for (JsonElement e : arr(seed, "feeds")) feeds.put(str(e.getAsJsonObject(), "name"), e.getAsJsonObject());
        friends = new HashMap<>(); groupMembers = new HashMap<>(); requests = new HashMap<>(); groupBlocks = new HashMap<>();
        for (JsonObject u : users.values()) for (JsonElement f : arr(u, "friends")) befriend(str(u, "id"), f.getAsString());
        for (JsonObject g : groups.values()) for (JsonElement m : arr(g, "members")) members(str(g, "id")).add(m.getAsString());
        notifications = list("notifications"); favorites = list("favorites"); favoriteGroups = list("favoriteGroups");
        // A seeded friend request notification stands for a pending request of its sender.
        for (JsonObject n : notifications) if ("friendRequest".equals(str(n, "type"))) requestsOf(str(n, "senderUserId")).add(str(n, "receiverUserId"));
        reports = new ArrayList<>(); notes = new ArrayList<>(); feedbacks = new ArrayList<>(); moderations = new ArrayList<>();
        themes = new ArrayList<>(); pushRegistrations = new ArrayList<>(); licenses = new ArrayList<>(); inventory = list("inventory"); transactions = new ArrayList<>();
        inviteMessages = new HashMap<>(); profiles = new HashMap<>();
        challenges = new HashMap<>();
        for (JsonElement e : arr(seed, "challenges")) challenges.put(str(e.getAsJsonObject(), "userId"), e.getAsJsonObject().deepCopy());
        sessions.clear(); verified.clear(); log.clear();
        loginRequests = list("loginRequests"); deviceCodes = list("deviceCodes");
        for (JsonObject r : loginRequests) r.addProperty("expiresAt", start.toEpochMilli() + 60_000L * r.remove("expiresInMinutes").getAsLong());
        for (JsonObject c : deviceCodes) {
            c.addProperty("createdAt", start.toEpochMilli());
            c.addProperty("expiresAt", start.toEpochMilli() + 60_000L * c.remove("expiresInMinutes").getAsLong());
        }
        counter = 0;
        offline = false;
    }

    // ---- HTTP plumbing ----

    /** One request as the handlers see it. */
    static final class Req {
        String method, path, body, user, token;
        Map<String, String> query = new HashMap<>();
        /** Every value of each query key (a repeated key, e.g. require=a&require=b). */
        Map<String, List<String>> queries = new HashMap<>();
        Map<String, List<String>> headers;
        List<String> params = new ArrayList<>();

        String param(int i) { return params.get(i); }
        /** A query value; an empty one counts as absent. */
        String q(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? null : v;
        }
        int qInt(String key, int fallback) {
            try { return Integer.parseInt(query.get(key)); } catch (RuntimeException e) { return fallback; }
        }
        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: status, body, content type and extra headers. */
    static final class Res {
        final int status; final String body; final String type;
        /** A body of bytes (an image), sent in place of the text body. */
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();
        Res(int status, String body, String type) { this.status = status; this.body = body; this.type = type; }
        final List<String> cookies = new ArrayList<>();
        Res cookie(String c) { cookies.add(c); return this; }
    }

    private record Route(String method, Pattern pattern, boolean open, Function<Req, Res> handler) {}

    private void on(String method, String template, Function<Req, Res> handler) {
        routes.add(new Route(method, compile(template), false, handler));
    }

    /** A route that answers without a session. */
    private void open(String method, String template, Function<Req, Res> handler) {
        routes.add(new Route(method, compile(template), true, handler));
    }

    private static Pattern compile(String template) {
        return Pattern.compile(Pattern.quote(template).replaceAll("\\{[a-zA-Z]+\\}", "\\\\E([^/]+?)\\\\Q"));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        Res res;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.headers = ex.getRequestHeaders();
            req.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawPath();
            // The api and www hosts serve /api/1/, the status page /api/v2/; the breach check /range/.
            req.path = raw.startsWith("/api/1/") ? raw.substring(7) : raw.substring(1);
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) req.query.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
                if (eq > 0) req.queries.computeIfAbsent(dec(kv.substring(0, eq)), k -> new ArrayList<>()).add(dec(kv.substring(eq + 1)));
            }
            req.token = cookie(ex, "auth");
            String userId = req.token == null ? null : sessions.get(req.token);
            // A session whose 2FA step is pending is not signed in yet.
            if (userId != null && (!twoFactor(users.get(userId)).isEmpty() && !verified.contains(cookie(ex, "twoFactorAuth")))) userId = null;
            req.user = userId;
            res = route(req);
        } catch (RuntimeException e) {
            res = error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = res.bytes != null ? res.bytes : res.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.type);
        res.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        res.cookies.forEach(c -> ex.getResponseHeaders().add("Set-Cookie", c));
        ex.sendResponseHeaders(res.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Res route(Req req) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) req.params.add(dec(m.group(i)));
            if (!r.open && req.user == null) return error(401, "Missing Credentials");
            return r.handler.apply(req);
        }
        return pathKnown ? error(405, "Method not allowed") : error(404, "Not found: " + req.path);
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) return kv[1];
            }
        return null;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Res json(Object body) { return new Res(200, GSON.toJson(body), "application/json"); }
    static Res ok(String message) { return json(obj("message", message, "status_code", 200)); }
    static Res error(int status, String message) {
        return new Res(status, GSON.toJson(obj("error", obj("message", message, "status_code", status))), "application/json");
    }
    /** An error that names its reason with a code, as the account endpoints answer. */
    static Res errorCode(int status, String code, String message) {
        return new Res(status, GSON.toJson(obj("error", obj("code", code, "message", message, "status_code", status))), "application/json");
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
    private Map<String, JsonObject> index(String key) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : arr(seed, key)) map.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        return map;
    }
    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(seed, key)) l.add(e.getAsJsonObject().deepCopy());
        return l;
    }
    private static <T> List<T> page(List<T> all, Req req, String countKey) {
        int offset = Math.max(0, req.qInt("offset", 0));
        int n = Math.max(0, req.qInt(countKey, 60));
        return all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + n));
    }
    private String newId(String prefix) {
        return prefix + "_" + UUID.randomUUID();
    }
    private static String now() {
        return time(Instant.now());
    }
    private static String time(Instant t) {
        // As the real server writes times: UTC with milliseconds ("2025-06-04T08:00:00.000Z").
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(t);
    }
    private static boolean contains(JsonObject o, String key, String needle) {
        String v = str(o, key);
        return needle == null || needle.isEmpty() || (v != null && v.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT)));
    }

    // ---- users, sessions, friends ----

    private static List<String> twoFactor(JsonObject user) {
        List<String> methods = new ArrayList<>();
        for (JsonElement e : arr(user, "twoFactor")) methods.add(e.getAsString());
        return methods;
    }

    private Set<String> friendsOf(String id) { return friends.computeIfAbsent(id, k -> new LinkedHashSet<>()); }
    private Set<String> requestsOf(String id) { return requests.computeIfAbsent(id, k -> new LinkedHashSet<>()); }
    private Set<String> members(String groupId) { return groupMembers.computeIfAbsent(groupId, k -> new LinkedHashSet<>()); }

    private void befriend(String a, String b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
        requestsOf(a).remove(b);
        requestsOf(b).remove(a);
    }

    /** A user as another user (viewer) sees it. */
    private JsonObject publicUser(JsonObject u, String viewer) {
        JsonObject o = u.deepCopy();
        for (String key : PRIVATE) o.remove(key);
        o.remove("twoFactor"); o.remove("friends");
        String id = str(u, "id");
        o.addProperty("isFriend", friendsOf(viewer).contains(id));
        o.addProperty("friendRequestStatus", requestsOf(viewer).contains(id) ? "outgoing" : requestsOf(id).contains(viewer) ? "incoming" : "");
        return o;
    }

    /** The signed-in user's own view: friends and 2FA state included. */
    private JsonObject currentUser(String id) {
        JsonObject u = users.get(id);
        JsonObject o = publicUser(u, id);
        o.remove("isFriend"); o.remove("friendRequestStatus");
        JsonArray fs = new JsonArray();
        friendsOf(id).forEach(fs::add);
        o.add("friends", fs);
        o.addProperty("twoFactorAuthEnabled", !twoFactor(u).isEmpty());
        o.addProperty("hasEmail", str(u, "email") != null);
        o.addProperty("emailVerified", emailVerified(u));
        o.addProperty("hasPendingEmail", str(u, "pendingEmail") != null);
        o.addProperty("obfuscatedEmail", obfuscated(str(u, "email")));
        o.addProperty("obfuscatedPendingEmail", obfuscated(str(u, "pendingEmail")));
        return o;
    }

    /** An address has been verified unless it was registered (or added) and its code not yet entered. */
    private static boolean emailVerified(JsonObject u) {
        return str(u, "email") != null && (!u.has("emailVerified") || u.get("emailVerified").getAsBoolean());
    }

    private static String obfuscated(String email) {
        return email == null ? "" : email.charAt(0) + "******@" + email.substring(email.indexOf('@') + 1);
    }

    private JsonObject findUser(String login) {
        for (JsonObject u : users.values())
            if (login.equalsIgnoreCase(str(u, "username")) || login.equalsIgnoreCase(str(u, "email")) || login.equalsIgnoreCase(str(u, "displayName"))) return u;
        return null;
    }

    private Res login(Req req) {
        String header = req.headers.getOrDefault("Authorization", List.of()).stream().findFirst().orElse(null);
        if (header != null && header.startsWith("Basic ")) {
            // The app URL-encodes both parts before joining them with ':'.
            String[] parts = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            JsonObject u = parts.length == 2 ? findUser(dec(parts[0])) : null;
            if (u == null || !dec(parts[1]).equals(str(u, "password"))) return error(401, "Invalid Username/Email or Password");
            String token = "authcookie_" + UUID.randomUUID();
            sessions.put(token, str(u, "id"));
            // E-mail two-factor: a new code is mailed to the user's address, as registration codes are.
            if (twoFactor(u).contains("emailOtp")) mailCode(u, str(u, "email"));
            Res res = twoFactor(u).isEmpty() ? json(currentUser(str(u, "id"))) : json(obj("requiresTwoFactorAuth", twoFactor(u)));
            return res.cookie("auth=" + token + "; Path=/; HttpOnly");
        }
        String id = req.token == null ? null : sessions.get(req.token);
        if (id == null) return error(401, "Missing Credentials");
        if (req.user == null) return json(obj("requiresTwoFactorAuth", twoFactor(users.get(id))));
        return json(currentUser(id));
    }

    /**
     * A 2FA code check: the user's code of the method (totpCode, emailOtpCode), or with no key one of
     * the user's recovery codes, each of which works once. A right e-mail code also verifies the
     * address it was sent to.
     */
    private Res verify(Req req, String codeKey) {
        String id = req.token == null ? null : sessions.get(req.token);
        if (id == null) return error(401, "Missing Credentials");
        JsonObject u = users.get(id);
        String code = str(req.json(), "code");
        if (codeKey == null) {
            JsonArray codes = arr(u, "recoveryCodes");
            JsonElement used = code == null ? null : codes.asList().stream()
                    .filter(c -> c.getAsString().replace("-", "").equalsIgnoreCase(code.replace("-", ""))).findFirst().orElse(null);
            if (used == null) return error(400, "Invalid 2FA code");
            codes.remove(used);
        } else if (code == null || !code.equals(str(u, codeKey))) return error(400, "Invalid 2FA code");
        if ("emailOtpCode".equals(codeKey)) {
            if (str(u, "pendingEmail") != null) u.add("email", u.remove("pendingEmail"));
            u.addProperty("emailVerified", true);
            if (!twoFactor(u).contains("emailOtp")) u.remove("emailOtpCode");
        }
        String token = "twofactor_" + UUID.randomUUID();
        verified.add(token);
        return json(obj("verified", true, "ticket", (Object) null)).cookie("twoFactorAuth=" + token + "; Path=/; HttpOnly");
    }

    /** A login request as answered: without its user and the requesting session. */
    private JsonObject loginRequest(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("userId"); o.remove("token");
        return o;
    }

    /** The user whose account upgrade the mailed token belongs to. */
    private JsonObject upgrading(String token) {
        return token == null ? null : users.values().stream().filter(u -> token.equals(str(u, "upgradeToken"))).findFirst().orElse(null);
    }

    private static boolean pending(JsonObject r) {
        return "pending".equals(str(r, "status")) && Instant.now().toEpochMilli() < r.get("expiresAt").getAsLong();
    }

    /** The unexpired device code a user typed or scanned (dashes, spaces and case do not count). */
    private JsonObject deviceCode(String userCode) {
        String code = userCode == null ? "" : userCode.replace("-", "").replace(" ", "").toUpperCase(Locale.ROOT);
        return deviceCodes.stream().filter(c -> code.equals(str(c, "userCode")) && Instant.now().toEpochMilli() < c.get("expiresAt").getAsLong()).findFirst().orElse(null);
    }

    private JsonObject notify(String receiver, String sender, String type, String message, JsonObject details) {
        JsonObject n = obj("id", newId("not"), "senderUserId", sender, "senderUsername", sender == null ? null : str(users.get(sender), "displayName"),
                "receiverUserId", receiver, "type", type, "message", message, "details", details == null ? "{}" : details.toString(),
                "seen", false, "version", 1, "created_at", now(), "createdAt", now(), "updatedAt", now());
        notifications.add(n);
        return n;
    }

    private Res friendRequest(Req req) {
        String me = req.user, target = req.param(0);
        if (!users.containsKey(target)) return error(404, "User not found");
        if (friendsOf(me).contains(target)) return error(400, "Already friends");
        if (requestsOf(target).contains(me) || users.get(target).has("autoAcceptFriends") && users.get(target).get("autoAcceptFriends").getAsBoolean()) {
            // Accepting: the other side asked first (or accepts every request).
            befriend(me, target);
            notifications.removeIf(n -> "friendRequest".equals(str(n, "type")) && me.equals(str(n, "receiverUserId")) && target.equals(str(n, "senderUserId")));
            return json(obj("type", "friendRequest", "message", "Friend request accepted", "seen", true));
        }
        // A request already pending keeps its notification.
        JsonObject n = requestsOf(me).add(target) ? notify(target, me, "friendRequest", "", null) : notifications.stream()
                .filter(o -> "friendRequest".equals(str(o, "type")) && target.equals(str(o, "receiverUserId")) && me.equals(str(o, "senderUserId"))).findFirst()
                .orElseGet(() -> notify(target, me, "friendRequest", "", null));
        return json(obj("id", str(n, "id"), "senderUserId", me, "senderUsername", str(users.get(me), "displayName"),
                "type", "friendRequest", "message", "", "seen", false, "created_at", str(n, "created_at")));
    }

    // ---- routes ----

    private void defineRoutes() {
        // auth
        open("GET", "auth/user", this::login);
        open("PUT", "logout", req -> {
            if (req.token != null) sessions.remove(req.token);
            return ok("Ok!").cookie("auth=; Max-Age=0; Path=/");
        });
        open("POST", "auth/twofactorauth/totp/verify", req -> verify(req, "totpCode"));
        open("POST", "auth/twofactorauth/otp/verify", req -> verify(req, null));
        open("POST", "auth/twofactorauth/emailotp/verify", req -> verify(req, "emailOtpCode"));
        on("POST", "auth/stepupauth/password/verify", req -> json(obj("verified", str(req.json(), "password") != null
                && str(req.json(), "password").equals(str(users.get(req.user), "password")), "ticket", "stepup_" + UUID.randomUUID())));
        on("POST", "auth/stepupauth/totp/verify", req -> json(obj("verified", str(req.json(), "code") != null && str(req.json(), "code").equals(str(users.get(req.user), "totpCode")), "ticket", "stepup_" + UUID.randomUUID())));
        on("POST", "auth/stepupauth/emailotp/verify", req -> json(obj("verified", str(req.json(), "code") != null && str(req.json(), "code").equals(str(users.get(req.user), "emailOtpCode")), "ticket", "stepup_" + UUID.randomUUID())));
        open("GET", "auth/exists", req -> {
            String name = req.q("username") != null ? req.q("username") : req.q("displayName");
            if (req.q("email") != null) return json(obj("userExists", findUser(req.q("email")) != null));
            boolean exists = name != null && findUser(name) != null;
            return json(obj("userExists", exists, "nameOk", !exists && name != null && name.length() >= 4));
        });
        open("POST", "auth/register", req -> {
            JsonObject b = req.json();
            if (findUser(str(b, "username")) != null || findUser(str(b, "email")) != null) return error(400, "Username or email already taken");
            String id = newId("usr");
            JsonObject u = obj("id", id, "username", str(b, "username"), "displayName", str(b, "username"), "password", str(b, "password"),
                    "email", str(b, "email"), "state", "offline", "status", "active", "statusDescription", "", "tags", List.of(), "date_joined", now());
            // A new account starts in the config's default avatar.
            JsonObject avatar = avatars.get(str(seed.getAsJsonObject("config"), "defaultAvatar"));
            u.addProperty("currentAvatar", str(avatar, "id"));
            u.addProperty("currentAvatarImageUrl", str(avatar, "imageUrl"));
            u.addProperty("currentAvatarThumbnailImageUrl", str(avatar, "thumbnailImageUrl"));
            // The policy versions accepted on the form, and the address, which waits for the code mailed to it.
            u.add("acceptedTOSVersion", b.get("acceptedTOSVersion"));
            u.add("acceptedPrivacyVersion", b.get("acceptedPrivacyVersion"));
            u.addProperty("emailVerified", false);
            mailCode(u, str(b, "email"));
            users.put(id, u);
            String token = "authcookie_" + UUID.randomUUID();
            sessions.put(token, id);
            return json(currentUser(id)).cookie("auth=" + token + "; Path=/; HttpOnly");
        });
        // Push sign-in approval: the device signing in (a session, its 2FA step maybe pending) asks its
        // user to approve; the user's app looks the request up and answers it; the device sees the
        // answer on its own lookup and, once approved, gets past its 2FA step.
        open("POST", "auth/twofactorauth/push/requests", req -> {
            String id = req.token == null ? null : sessions.get(req.token);
            if (id == null) return error(401, "Missing Credentials");
            JsonObject b = req.json();
            JsonObject r = obj("requestId", newId("lrq"), "userId", id, "token", req.token, "status", "pending",
                    "platform", b.has("platform") ? str(b, "platform") : "standalonewindows", "geolocation", b.has("geolocation") ? b.get("geolocation") : new JsonObject(),
                    "expiresAt", Instant.now().toEpochMilli() + 5 * 60_000L);
            loginRequests.add(r);
            return json(loginRequest(r));
        });
        on("GET", "auth/twofactorauth/push/requests", req -> json(loginRequests.stream()
                .filter(r -> req.user.equals(str(r, "userId")) && pending(r)).map(this::loginRequest).toList()));
        open("GET", "auth/twofactorauth/push/requests/{id}", req -> {
            JsonObject r = loginRequests.stream().filter(o -> req.param(0).equals(str(o, "requestId"))).findFirst().orElse(null);
            if (r != null && req.token != null && req.token.equals(str(r, "token"))) {
                Res res = json(loginRequest(r));
                if (!"approved".equals(str(r, "status"))) return res;
                String token = "twofactor_" + UUID.randomUUID();
                verified.add(token);
                return res.cookie("twoFactorAuth=" + token + "; Path=/; HttpOnly");
            }
            if (req.user == null) return error(401, "Missing Credentials");
            return r != null && req.user.equals(str(r, "userId")) && pending(r) ? json(loginRequest(r)) : error(404, "Login request not found");
        });
        on("POST", "auth/twofactorauth/push/requests/{id}/respond", req -> {
            JsonObject r = loginRequests.stream().filter(o -> req.param(0).equals(str(o, "requestId")) && req.user.equals(str(o, "userId"))).findFirst().orElse(null);
            if (r == null) return error(404, "Login request not found");
            if (!pending(r)) return error(400, "This login request has expired or was answered");
            String answer = str(req.json(), "response");
            if (!"approve".equals(answer) && !"deny".equals(answer)) return error(400, "Response must be approve or deny");
            r.addProperty("status", "approve".equals(answer) ? "approved" : "denied");
            return ok("Login request " + str(r, "status"));
        });
        // Device codes: a device that wants to sign in shows a code (as a QR code); a signed-in user
        // scans it and approves it; the device then signs in as that user.
        open("POST", "auth/device/code", req -> {
            JsonObject b = req.json();
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(java.util.concurrent.ThreadLocalRandom.current().nextInt(32)));
            JsonObject c = obj("userCode", code.toString(), "deviceCode", newId("dvc"), "status", "pending",
                    "platform", b.has("platform") ? str(b, "platform") : "standalonewindows", "geolocation", b.has("geolocation") ? b.get("geolocation") : new JsonObject(),
                    "createdAt", Instant.now().toEpochMilli(), "expiresAt", Instant.now().toEpochMilli() + 10 * 60_000L);
            deviceCodes.add(c);
            String shown = code.substring(0, 4) + "-" + code.substring(4);
            return json(obj("userCode", shown, "deviceCode", str(c, "deviceCode"), "verificationUri", "https://service.example/device?code=" + shown, "expiresAt", c.get("expiresAt")));
        });
        open("GET", "auth/device/code/{deviceCode}", req -> {
            JsonObject c = deviceCodes.stream().filter(o -> req.param(0).equals(str(o, "deviceCode")) && Instant.now().toEpochMilli() < o.get("expiresAt").getAsLong())
                    .findFirst().orElse(null);
            if (c == null) return error(404, "Unknown device code");
            if (!"approved".equals(str(c, "status"))) return error(400, "Authorization pending");
            deviceCodes.remove(c);
            String token = "authcookie_" + UUID.randomUUID();
            sessions.put(token, str(c, "approvedBy"));
            String twoFactor = "twofactor_" + UUID.randomUUID();
            verified.add(twoFactor);
            return json(currentUser(str(c, "approvedBy"))).cookie("auth=" + token + "; Path=/; HttpOnly").cookie("twoFactorAuth=" + twoFactor + "; Path=/; HttpOnly");
        });
        on("GET", "auth/device/info", req -> {
            JsonObject c = deviceCode(req.q("userCode"));
            if (c == null) return error(404, "Unknown device code");
            if (!"pending".equals(str(c, "status"))) return error(403, "This device was already approved");
            return json(obj("platform", str(c, "platform"), "geolocation", c.get("geolocation"), "createdAt", c.get("createdAt")));
        });
        on("POST", "auth/device/approve", req -> {
            JsonObject c = deviceCode(str(req.json(), "userCode"));
            if (c == null) return error(404, "Unknown device code");
            if (!"pending".equals(str(c, "status"))) return error(403, "This device was already approved");
            c.addProperty("status", "approved");
            c.addProperty("approvedBy", req.user);
            return json(obj("success", true));
        });
        // Every token is refused, unlike the real endpoint, which confirms an address from its
        // mailed link; here addresses are confirmed only by the mailed codes that verify checks.
        open("GET", "auth/confirmEmail", req -> error(400, "Invalid email verification token"));
        // Provider sign-ins need the provider's own servers: no token is valid here.
        for (String p : List.of("steam/openid", "steam/callback", "oculus/web", "google", "discord", "discord/v2", "apple", "steam"))
            for (String suffix : List.of("", "/link", "/unlinked", "/access", "/unlink"))
                for (String m : List.of("GET", "POST")) open(m, "auth/" + p + suffix, req -> error(401, "Invalid provider token"));
        for (String p : List.of("google", "discord", "discord/v2", "apple", "steam"))
            open("POST", "auth/" + p + "/{continueToken}/finalize", req -> error(401, "Invalid provider token"));
        on("PUT", "auth/user/unplayermoderate", req -> {
            JsonObject b = req.json();
            moderations.removeIf(m -> req.user.equals(str(m, "sourceUserId")) && str(b, "moderated").equals(str(m, "targetUserId")) && str(b, "type").equals(str(m, "type")));
            return ok("Unmoderated");
        });
        on("GET", "auth/user/playermoderations", req -> json(moderations.stream().filter(m -> req.user.equals(str(m, "sourceUserId"))).toList()));
        on("POST", "auth/user/playermoderations", req -> {
            JsonObject b = req.json();
            String target = str(b, "moderated");
            if (!users.containsKey(target)) return error(404, "User not found");
            JsonObject m = obj("id", newId("pmod"), "type", str(b, "type"), "sourceUserId", req.user, "sourceDisplayName", str(users.get(req.user), "displayName"),
                    "targetUserId", target, "targetDisplayName", str(users.get(target), "displayName"), "created", now());
            moderations.add(m);
            if ("block".equals(str(b, "type"))) { friendsOf(req.user).remove(target); friendsOf(target).remove(req.user); }
            return json(m);
        });
        on("POST", "auth/user/resendEmail", req -> {
            JsonObject u = users.get(req.user);
            String to = str(u, "pendingEmail") != null ? str(u, "pendingEmail") : emailVerified(u) ? null : str(u, "email");
            if (to == null) return error(400, "There is no e-mail address to verify");
            mailCode(u, to);
            return ok("Email sent");
        });
        on("POST", "auth/user/moderations/contest", req -> ok("Contest submitted"));

        // users and profiles
        on("GET", "users", req -> json(page(users.values().stream().filter(u -> contains(u, "displayName", req.q("search")))
                .map(u -> publicUser(u, req.user)).toList(), req, "n")));
        on("GET", "users/{id}", req -> users.containsKey(req.param(0)) ? json(req.param(0).equals(req.user) ? currentUser(req.user) : publicUser(users.get(req.param(0)), req.user)) : error(404, "User not found"));
        on("PUT", "users/{id}", req -> {
            if (!req.param(0).equals(req.user)) return error(403, "You can only edit yourself");
            JsonObject b = req.json();
            for (String key : b.keySet()) if (!PRIVATE.contains(key) && !key.equals("id")) users.get(req.user).add(key, b.get(key));
            return json(currentUser(req.user));
        });
        on("POST", "users/{id}/boop", req -> {
            if (!users.containsKey(req.param(0))) return error(404, "User not found");
            notify(req.param(0), req.user, "boop", "", req.json());
            return ok("Booped");
        });
        on("POST", "users/{id}/addTags", req -> tags(req, true));
        on("POST", "users/{id}/removeTags", req -> tags(req, false));
        on("POST", "presence/{platform}/ping", req -> ok("pong"));
        on("GET", "users/{id}/mutuals/friends", req -> json(page(friendsOf(req.user).stream().filter(friendsOf(req.param(0))::contains)
                .map(id -> publicUser(users.get(id), req.user)).toList(), req, "n")));
        on("GET", "users/{id}/mutuals/groups", req -> json(page(groups.values().stream().filter(g -> members(str(g, "id")).contains(req.user)
                && members(str(g, "id")).contains(req.param(0))).map(this::group).toList(), req, "n")));
        on("GET", "profile/themes", req -> json(themes.stream().filter(t -> req.user.equals(str(t, "ownerId"))).toList()));
        on("POST", "profile/theme", req -> {
            JsonObject t = req.json();
            t.addProperty("id", newId("thm"));
            t.addProperty("ownerId", req.user);
            themes.add(t);
            return json(t);
        });
        on("PUT", "profile/theme/{id}", req -> {
            for (JsonObject t : themes) if (req.param(0).equals(str(t, "id"))) { req.json().entrySet().forEach(e -> t.add(e.getKey(), e.getValue())); return json(t); }
            return error(404, "Theme not found");
        });
        on("DELETE", "profile/theme/{id}", req -> themes.removeIf(t -> req.param(0).equals(str(t, "id"))) ? ok("Deleted") : error(404, "Theme not found"));
        on("GET", "profile/{id}/private", req -> profile(req.param(0)) == null ? error(404, "User not found") : json(privateProfile(req.user, req.param(0))));
        on("GET", "profile/{id}", req -> profile(req.param(0)) == null ? error(404, "User not found") : json(profile(req.param(0))));
        on("PUT", "profile/{id}", req -> {
            if (!req.param(0).equals(req.user)) return error(403, "You can only edit yourself");
            JsonObject p = profile(req.user);
            req.json().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            return json(p);
        });
        on("POST", "userNotes", req -> {
            JsonObject b = req.json();
            String target = str(b, "targetUserId");
            notes.removeIf(n -> req.user.equals(str(n, "userId")) && target.equals(str(n, "targetUserId")));
            JsonObject n = obj("id", newId("unt"), "userId", req.user, "targetUserId", target, "note", str(b, "note"), "createdAt", now());
            if (!str(b, "note").isEmpty()) notes.add(n);
            return json(n);
        });

        // friends
        on("GET", "auth/user/friends", req -> {
            boolean offline = "true".equals(req.q("offline"));
            return json(page(friendsOf(req.user).stream().map(users::get)
                    .filter(u -> offline == "offline".equals(str(u, "state"))).map(u -> publicUser(u, req.user)).toList(), req, "n"));
        });
        on("DELETE", "auth/user/friends/{id}", req -> {
            if (!friendsOf(req.user).remove(req.param(0))) return error(404, "Not friends");
            friendsOf(req.param(0)).remove(req.user);
            return ok("Friendship destroyed");
        });
        on("POST", "user/{id}/friendRequest", this::friendRequest);
        on("DELETE", "user/{id}/friendRequest", req -> {
            String other = req.param(0);
            // Cancels my outgoing request, or declines the other's request (notificationId given).
            boolean done = requestsOf(req.user).remove(other) | requestsOf(other).remove(req.user);
            notifications.removeIf(n -> "friendRequest".equals(str(n, "type")) && (str(n, "id").equals(req.q("notificationId"))
                    || other.equals(str(n, "receiverUserId")) && req.user.equals(str(n, "senderUserId"))
                    || req.user.equals(str(n, "receiverUserId")) && other.equals(str(n, "senderUserId"))));
            return done ? ok("Friend request deleted") : error(404, "No friend request");
        });
        on("POST", "auth/discord/users", req -> json(List.of()));

        // worlds, instances, avatars
        on("GET", "worlds", req -> json(page(worlds.values().stream().filter(w -> contains(w, "name", req.q("search")))
                .filter(w -> req.q("userId") == null || req.q("userId").equals(str(w, "authorId")))
                .filter(w -> !"true".equals(req.q("featured")) || w.has("featured") && w.get("featured").getAsBoolean())
                .filter(w -> req.q("tag") == null || arr(w, "tags").contains(new JsonPrimitive(req.q("tag")))).map(this::withImages).toList(), req, "n")));
        on("GET", "worlds/recent", req -> json(page(worlds.values().stream().map(this::withImages).toList(), req, "n")));
        on("GET", "worlds/favorites", req -> json(favorites.stream().filter(f -> (req.q("userId") == null ? req.user : req.q("userId")).equals(str(f, "ownerId"))
                && "world".equals(str(f, "type"))).map(f -> worlds.get(str(f, "favoriteId"))).filter(w -> w != null).map(this::withImages).toList()));
        on("GET", "worlds/{id}", req -> worlds.containsKey(req.param(0)) ? json(withImages(worlds.get(req.param(0)))) : error(404, "World not found"));
        on("POST", "instances", req -> {
            JsonObject b = req.json();
            JsonObject w = worlds.get(str(b, "worldId"));
            if (w == null) return error(404, "World not found");
            String name = String.valueOf(10000 + (++counter));
            String type = str(b, "type") == null ? "public" : str(b, "type");
            String instanceId = name + ("public".equals(type) ? "" : "~" + type + "(" + req.user + ")") + "~region(" + (str(b, "region") == null ? "us" : str(b, "region")) + ")";
            String location = str(w, "id") + ":" + instanceId;
            // Each instance gets capacity 32 and stays at zero users, since nothing here changes
            // n_users or userCount when someone joins.
            JsonObject i = obj("id", location, "location", location, "instanceId", instanceId, "name", name, "type", type, "ownerId", req.user,
                    "tags", List.of(), "active", true, "n_users", 0, "userCount", 0, "capacity", 32, "recommendedCapacity", 16,
                    "hasCapacityForYou", true, "queueEnabled", false, "queueSize", 0, "world", w, "region", str(b, "region"));
            instances.put(location, i);
            return json(i);
        });
        on("GET", "instances/{id}", req -> {
            JsonObject i = instances.get(req.param(0));
            if (i == null) return error(404, "Instance not found");
            // The instance carries its world, as the real API answers it.
            JsonObject c = i.deepCopy();
            JsonObject w = worlds.get(req.param(0).split(":")[0]);
            if (w != null) c.add("world", withImages(w));
            return json(c);
        });
        on("GET", "avatars/{id}", req -> avatars.containsKey(req.param(0)) ? json(avatars.get(req.param(0))) : error(404, "Avatar not found"));
        on("PUT", "avatars/{id}/select", req -> {
            JsonObject a = avatars.get(req.param(0));
            if (a == null) return error(404, "Avatar not found");
            JsonObject u = users.get(req.user);
            u.addProperty("currentAvatar", str(a, "id"));
            u.addProperty("currentAvatarImageUrl", str(a, "imageUrl"));
            u.addProperty("currentAvatarThumbnailImageUrl", str(a, "thumbnailImageUrl"));
            return json(currentUser(req.user));
        });

        // favourites
        on("GET", "favorites", req -> json(page(favorites.stream().filter(f -> (req.q("ownerId") == null ? req.user : req.q("ownerId")).equals(str(f, "ownerId")))
                .filter(f -> req.q("type") == null || req.q("type").equals(str(f, "type")))
                .filter(f -> req.q("tag") == null || arr(f, "tags").contains(new JsonPrimitive(req.q("tag")))).map(this::favorite).toList(), req, "n")));
        on("GET", "favorites/groups/{type}", req -> {
            String owner = req.q("ownerId") == null ? req.user : req.q("ownerId");
            List<JsonObject> lists = favoriteGroups.stream().filter(g -> owner.equals(str(g, "ownerId")) && req.param(0).equals(str(g, "type")))
                    .map(g -> { JsonObject o = g.deepCopy(); o.addProperty("numFavorites", favoritesIn(owner, req.param(0), str(g, "name")).size()); return o; }).toList();
            return json(obj("maxFavoriteGroups", 4, "maxFavoritesPerGroup", 100, "favoriteGroups", lists));
        });
        on("GET", "favorites/groups/{type}/{name}", req -> {
            List<JsonObject> in = favoritesIn(req.q("ownerId") == null ? req.user : req.q("ownerId"), req.param(0), req.param(1));
            return json(obj("totalCount", in.size(), "favorites", in));
        });
        on("GET", "favorites/{id}", req -> favorites.stream().filter(f -> req.param(0).equals(str(f, "id"))).findFirst().<Res>map(StubServer::json).orElse(error(404, "Favorite not found")));
        on("POST", "favorites", req -> {
            JsonObject b = req.json();
            String type = str(b, "type"), target = str(b, "favoriteId");
            if (favorites.stream().anyMatch(f -> req.user.equals(str(f, "ownerId")) && target.equals(str(f, "favoriteId")) && type.equals(str(f, "type"))))
                return error(400, "You already have that favorited");
            JsonObject f = obj("id", newId("fvrt"), "type", type, "favoriteId", target, "tags", b.get("tags"), "ownerId", req.user);
            favorites.add(f);
            return json(favorite(f));
        });
        on("DELETE", "favorites/{id}", req -> favorites.removeIf(f -> req.user.equals(str(f, "ownerId")) && (req.param(0).equals(str(f, "id")) || req.param(0).equals(str(f, "favoriteId"))))
                ? ok("Favorite removed") : error(404, "Favorite not found"));
        on("DELETE", "favorite/group/{type}/{name}/{ownerId}", req -> {
            favorites.removeIf(f -> req.user.equals(str(f, "ownerId")) && req.param(0).startsWith(str(f, "type")) && arr(f, "tags").contains(new JsonPrimitive(req.param(1))));
            return ok("Favorite group cleared");
        });
        on("PUT", "favorite/group/{type}/{name}/{ownerId}", req -> {
            for (JsonObject g : favoriteGroups)
                if (req.user.equals(str(g, "ownerId")) && req.param(1).equals(str(g, "name"))) {
                    JsonObject b = req.json();
                    for (String key : List.of("displayName", "visibility")) if (b.has(key)) g.add(key, b.get(key));
                    return ok("Favorite group updated");
                }
            return error(404, "Favorite group not found");
        });

        // groups
        on("GET", "groups", req -> json(page(groups.values().stream().filter(g -> contains(g, "name", req.q("query"))).map(this::group).toList(), req, "n")));
        on("GET", "groups/{id}", req -> groups.containsKey(req.param(0)) ? json(groupFor(req.param(0), req.user)) : error(404, "Group not found"));
        on("POST", "groups/{id}/join", req -> {
            if (!groups.containsKey(req.param(0))) return error(404, "Group not found");
            groupBlocks.computeIfAbsent(req.param(0), k -> new LinkedHashSet<>()).remove(req.user);
            members(req.param(0)).add(req.user);
            return json(membership(req.param(0), req.user));
        });
        on("POST", "groups/{id}/leave", req -> members(req.param(0)).remove(req.user) ? ok("Left group") : error(404, "Not a member"));
        // Blocking a group ends the membership; removing the member record (the user's own) lifts the block.
        on("POST", "groups/{id}/block", req -> {
            if (!groups.containsKey(req.param(0))) return error(404, "Group not found");
            members(req.param(0)).remove(req.user);
            groupBlocks.computeIfAbsent(req.param(0), k -> new LinkedHashSet<>()).add(req.user);
            return ok("Group blocked");
        });
        on("DELETE", "groups/{id}/members/{userId}", req -> {
            members(req.param(0)).remove(req.param(1));
            groupBlocks.computeIfAbsent(req.param(0), k -> new LinkedHashSet<>()).remove(req.param(1));
            return ok("Member removed");
        });
        on("DELETE", "groups/{id}/requests", req -> groups.containsKey(req.param(0)) ? ok("Request cancelled") : error(404, "Group not found"));
        on("GET", "groups/{id}/galleries/{galleryId}", req -> json(arr(groups.get(req.param(0)), "galleryItems")));
        on("GET", "groups/{id}/posts", req -> {
            JsonArray posts = arr(groups.get(req.param(0)), "posts");
            return json(obj("total", posts.size(), "posts", posts));
        });
        on("GET", "users/{id}/groups", req -> json(groups.values().stream().filter(g -> members(str(g, "id")).contains(req.param(0))).map(this::group).toList()));
        on("GET", "users/{id}/groups/permissions", req -> json(new JsonObject()));
        on("GET", "users/{id}/instances/groups", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : instances.values())
                if (str(i, "groupId") != null && members(str(i, "groupId")).contains(req.param(0)))
                    list.add(obj("instanceId", str(i, "instanceId"), "location", str(i, "location"), "world", withImages(worlds.get(str(i, "worldId"))), "n_users", i.get("n_users"), "full", false));
            return json(obj("fetchedAt", now(), "instances", list));
        });

        // events (calendar)
        open("GET", "calendar.ics", req -> ics(new ArrayList<>(events.values())));
        on("GET", "calendar", req -> events(req, new ArrayList<>(events.values())));
        on("GET", "calendar/featured", req -> events(req, events.values().stream().filter(e -> e.has("featured") && e.get("featured").getAsBoolean()).toList()));
        on("GET", "calendar/discover", req -> events(req, events.values().stream().filter(e -> inScope(e, req.q("scope"))).toList()));
        on("GET", "calendar/following", req -> events(req, events.values().stream().filter(e -> following(e, req.user)).toList()));
        on("GET", "calendar/search", req -> events(req, events.values().stream().filter(e -> contains(e, "title", req.q("searchTerm")))
                .filter(e -> req.q("category") == null || req.q("category").equalsIgnoreCase(str(e, "category"))).toList()));
        on("GET", "calendar/{groupId}.ics", req -> ics(events.values().stream().filter(e -> req.param(0).equals(str(e, "ownerId"))).toList()));
        on("GET", "calendar/{groupId}/next", req -> events.values().stream().filter(e -> req.param(0).equals(str(e, "ownerId")) && !inScope(e, "past"))
                .min(Comparator.comparing((JsonObject e) -> str(e, "startsAt")))
                .<Res>map(e -> json(event(e, req.user))).orElse(error(404, "No upcoming event")));
        on("GET", "calendar/{groupId}/{eventId}.ics", req -> {
            JsonObject e = events.get(req.param(1));
            return e == null || !req.param(0).equals(str(e, "ownerId")) ? error(404, "Event not found") : ics(List.of(e));
        });
        on("GET", "calendar/{groupId}/{eventId}", req -> {
            JsonObject e = events.get(req.param(1));
            return e == null || !req.param(0).equals(str(e, "ownerId")) ? error(404, "Event not found") : json(event(e, req.user));
        });
        on("POST", "calendar/{groupId}/{eventId}/follow", req -> {
            JsonObject e = events.get(req.param(1));
            if (e == null) return error(404, "Event not found");
            JsonObject followers = e.has("followers") ? e.getAsJsonObject("followers") : new JsonObject();
            followers.addProperty(req.user, req.json().has("isFollowing") && req.json().get("isFollowing").getAsBoolean());
            e.add("followers", followers);
            return json(event(e, req.user).get("userInterest"));
        });
        on("GET", "calendar/{groupId}", req -> events(req, events.values().stream().filter(e -> req.param(0).equals(str(e, "ownerId"))).toList()));

        // notifications
        // Version 1 notifications (details as a string); the version 2 ones carry a title.
        on("GET", "auth/user/notifications", req -> json(page(mine(req).stream().filter(n -> !n.has("title")).filter(n -> req.q("type") == null || "all".equals(req.q("type")) || req.q("type").equals(str(n, "type")))
                .filter(n -> "true".equals(req.q("hidden")) == (n.has("hidden") && n.get("hidden").getAsBoolean())).toList(), req, "n")));
        on("GET", "notifications", req -> json(page(mine(req).stream().filter(n -> n.has("title") && !(n.has("hidden") && n.get("hidden").getAsBoolean())).toList(), req, "limit")));
        on("DELETE", "notifications", req -> { notifications.removeAll(mine(req)); return ok("All notifications deleted"); });
        on("DELETE", "auth/user/notifications/{id}", req -> notifications.removeIf(n -> req.param(0).equals(str(n, "id")) && req.user.equals(str(n, "receiverUserId")))
                ? ok("Notification deleted") : error(404, "Notification not found"));
        on("PUT", "auth/user/notifications/{id}/hide", req -> markNotification(req, "hidden"));
        on("PUT", "auth/user/notifications/{id}/see", req -> markNotification(req, "seen"));
        on("POST", "notifications/{id}/see", req -> markNotification(req, "seen"));
        on("PUT", "auth/user/notifications/{id}/accept", req -> {
            JsonObject n = notification(req);
            if (n == null) return error(404, "Notification not found");
            if ("friendRequest".equals(str(n, "type"))) befriend(req.user, str(n, "senderUserId"));
            notifications.remove(n);
            return ok("Notification accepted");
        });
        on("POST", "notifications/{id}/respond", req -> {
            JsonObject n = notification(req);
            if (n == null) return error(404, "Notification not found");
            notifications.remove(n);
            return new Res(200, GSON.toJson(str(req.json(), "responseType")), "application/json");
        });
        on("POST", "notifications/{id}/reply", req -> {
            JsonObject n = notification(req);
            if (n == null) return error(404, "Notification not found");
            notify(str(n, "senderUserId"), req.user, "boop", "", req.json());
            return new Res(200, GSON.toJson("Boop returned"), "application/json");
        });
        on("GET", "users/{userId}/push", req -> json(pushRegistrations.stream().filter(p -> req.user.equals(str(p, "userId"))).toList()));
        on("POST", "users/{userId}/push", req -> {
            JsonObject p = req.json();
            p.addProperty("id", newId("push"));
            p.addProperty("userId", req.user);
            pushRegistrations.add(p);
            return json(p);
        });
        on("DELETE", "users/{userId}/push", req -> { pushRegistrations.removeIf(p -> req.user.equals(str(p, "userId"))); return ok("Deleted"); });
        on("DELETE", "users/{userId}/push/{pushId}", req -> pushRegistrations.removeIf(p -> req.param(1).equals(str(p, "id"))) ? ok("Deleted") : error(404, "Registration not found"));
        on("PUT", "users/{userId}/push/{pushId}/upgrade", req -> ok("Upgraded"));
        on("GET", "users/{userId}/push/{service}/{token}", req -> pushRegistrations.stream().filter(p -> req.user.equals(str(p, "userId")) && req.param(2).equals(str(p, "token")))
                .findFirst().<Res>map(StubServer::json).orElse(error(404, "Registration not found")));

        // invites
        on("POST", "invite/myself/to/{location}", req -> instances.containsKey(req.param(0)) ? json(notify(req.user, req.user, "invite", "", obj("worldId", req.param(0)))) : error(404, "Instance not found"));
        on("POST", "requestInvite/{userId}", req -> users.containsKey(req.param(0)) ? json(notify(req.param(0), req.user, "requestInvite", "", req.json())) : error(404, "User not found"));
        // The answer goes to the inviter; the invite stays until its receiver hides it.
        on("POST", "invite/{notificationId}/response", req -> {
            JsonObject n = notification(req);
            if (n == null || !List.of("invite", "requestInvite").contains(str(n, "type"))) return error(404, "Notification not found");
            return json(notify(str(n, "senderUserId"), req.user, "invite".equals(str(n, "type")) ? "inviteResponse" : "requestInviteResponse", "", req.json()));
        });
        on("GET", "message/{userId}/{messageType}", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (int slot = 0; slot < 12; slot++) l.add(inviteMessage(req.param(0), req.param(1), slot));
            return json(l);
        });
        on("GET", "message/{userId}/{messageType}/{slot}", req -> json(inviteMessage(req.param(0), req.param(1), Integer.parseInt(req.param(2)))));
        on("PUT", "message/{userId}/{messageType}/{slot}", req -> {
            JsonObject m = inviteMessage(req.param(0), req.param(1), Integer.parseInt(req.param(2)));
            m.addProperty("message", str(req.json(), "message"));
            m.addProperty("updatedAt", now());
            return json(List.of(m));
        });

        // reports, feedback, files
        on("GET", "moderationReports", req -> {
            List<JsonObject> mine = reports.stream().filter(r -> req.user.equals(str(r, "reportingUserId"))).toList();
            return json(obj("hasNext", false, "results", mine, "totalCount", mine.size()));
        });
        on("POST", "moderationReports", req -> {
            JsonObject r = req.json();
            r.addProperty("id", newId("rpt"));
            r.addProperty("reportingUserId", req.user);
            reports.add(r);
            return json(obj("evidenceRequired", false, "supportRequired", false));
        });
        on("DELETE", "moderationReports/{id}", req -> reports.removeIf(r -> req.param(0).equals(str(r, "id"))) ? ok("Report deleted") : error(404, "Report not found"));
        for (String path : List.of("feedbacks/{contentType}/{contentId}", "feedbacks/{contentType}/{contentId}/{version}", "feedbacks/group/{groupId}"))
            on("POST", path, req -> { JsonObject f = req.json(); f.addProperty("userId", req.user); f.addProperty("contentId", req.param(req.params.size() > 1 ? 1 : 0)); feedbacks.add(f); return json(f); });
        on("POST", "app-feedback", req -> {
            JsonObject f = req.json();
            f.addProperty("id", newId("afb"));
            f.addProperty("userId", req.user);
            f.addProperty("createdAt", now());
            feedbacks.add(f);
            return json(f);
        });
        on("GET", "app-feedback/latest", req -> feedbacks.stream().filter(f -> req.user.equals(str(f, "userId")) && str(f, "sentiment") != null)
                .reduce((a, b) -> b).<Res>map(StubServer::json).orElse(error(404, "No feedback")));
        on("GET", "app-feedback/{id}", req -> feedbacks.stream().filter(f -> req.param(0).equals(str(f, "id"))).findFirst().<Res>map(StubServer::json).orElse(error(404, "Feedback not found")));
        on("GET", "file/{id}", req -> files.containsKey(req.param(0)) ? json(files.get(req.param(0))) : error(404, "File not found"));
        on("DELETE", "file/{id}", req -> {
            JsonObject f = files.get(req.param(0));
            if (f == null || !req.user.equals(str(f, "ownerId"))) return error(404, "File not found");
            return json(files.remove(req.param(0)));
        });
        on("GET", "files", req -> json(page(files.values().stream().filter(f -> req.user.equals(str(f, "ownerId")))
                .filter(f -> req.q("tag") == null || arr(f, "tags").contains(new JsonPrimitive(req.q("tag")))).toList(), req, "n")));
        on("POST", "file/image", req -> {
            Matcher m = Pattern.compile("name=\"tag\"\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").matcher(req.body);
            String id = newId("file");
            JsonObject f = obj("id", id, "name", "image", "extension", ".png", "mimeType", "image/png", "ownerId", req.user,
                    "tags", m.find() ? List.of(m.group(1)) : List.of(), "versions", List.of(obj("version", 1, "status", "complete", "created_at", now(),
                            "file", obj("category", "simple", "fileName", "image.png", "sizeInBytes", req.body.length(), "status", "complete", "uploadId", "", "url", "/file/" + id))));
            files.put(id, f);
            return json(f);
        });

        // feed, config, status, breach check
        for (String prefix : List.of("feed", "auth/feed")) {
            open("GET", prefix, req -> json(new ArrayList<>(feeds.values())));
            open("GET", prefix + "/{collectionName}", req -> feeds.containsKey(req.param(0)) ? json(feeds.get(req.param(0))) : feedCollection(req.param(0), req));
        }
        // The www host's front page: the app's connectivity probe sends it a HEAD.
        open("HEAD", "", req -> new Res(200, "", "text/html"));
        open("GET", "", req -> new Res(200, "<html><body>Stand-in web API</body></html>", "text/html"));
        open("GET", "config", req -> json(seed.getAsJsonObject("config")));
        open("GET", "ping", req -> new Res(200, GSON.toJson("pong"), "application/json"));
        // Image addresses (imageUrl): the image loaders ask without the session cookie.
        open("GET", "image/{id}", req -> {
            Res res = new Res(200, "", "image/png");
            res.bytes = image;
            return res;
        });
        // An item has every "require" tag and, when any are given, one of the "include" tags.
        open("GET", "infoPush", req -> json(arr(seed, "infoPush").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(i -> req.queries.getOrDefault("require", List.of()).stream().allMatch(t -> arr(i, "tags").contains(new JsonPrimitive(t))))
                .filter(i -> !req.queries.containsKey("include") || req.queries.get("include").stream().anyMatch(t -> arr(i, "tags").contains(new JsonPrimitive(t)))).toList()));
        // Always the all-clear; a status page's status.json reports the current indicator, one of
        // none, minor, major or critical, with its description.
        open("GET", "api/v2/status.json", req -> json(obj("page", obj("id", "status", "name", "Status", "url", "/", "updated_at", now()),
                "status", obj("indicator", "none", "description", "All Systems Operational"))));
        open("GET", "range/{prefix}", req -> new Res(200, breachRange(req.param(0)), "text/plain"));
        // The experiment flag service's remote evaluation: the variants seed.json assigns to the user.
        open("GET", "v1/vardata", req -> {
            String key = req.headers.getOrDefault("Authorization", List.of()).stream().findFirst().orElse("");
            if (!key.startsWith("Api-Key ")) return error(401, "Missing deployment key");
            JsonObject variants = new JsonObject();
            JsonObject assigned = req.q("user_id") == null ? null : seed.getAsJsonObject("flagAssignments").getAsJsonObject(req.q("user_id"));
            if (assigned != null) for (String flag : assigned.keySet())
                variants.add(flag, obj("key", str(assigned, flag), "value", str(assigned, flag)));
            return json(variants);
        });

        // economy: credits are spent on listings; store purchases and subscriptions stay unpaid
        on("GET", "listing/{id}", req -> listings.containsKey(req.param(0)) ? json(listing(req.param(0), "true".equals(req.q("hydrateProducts")))) : error(404, "Listing not found"));
        on("GET", "listing/{id}/products", req -> listings.containsKey(req.param(0)) ? json(listing(req.param(0), true).get("hydratedProducts")) : error(404, "Listing not found"));
        on("GET", "products/{id}", req -> products.containsKey(req.param(0)) ? json(products.get(req.param(0))) : error(404, "Product not found"));
        on("GET", "economy/store", req -> {
            for (JsonElement e : arr(seed, "stores")) {
                JsonObject s = e.getAsJsonObject();
                if (req.q("storeId") == null || req.q("storeId").equals(str(s, "id"))) {
                    JsonObject o = s.deepCopy();
                    o.add("listings", listings(arr(s, "listingIds")));
                    // Each shelf carries its listings and its highlighted one.
                    for (JsonElement shelf : arr(o, "shelves")) {
                        JsonObject sh = shelf.getAsJsonObject();
                        sh.add("listings", listings(arr(sh, "listingIds")));
                        String highlight = str(sh, "highlightListingId");
                        sh.add("highlightListing", highlight != null && listings.containsKey(highlight) ? listing(highlight, true) : JsonNull.INSTANCE);
                    }
                    return json(o);
                }
            }
            return error(404, "Store not found");
        });
        on("GET", "economy/licenses/active", req -> json(licenses.stream().filter(l -> req.user.equals(str(l, "holderId"))).map(l -> str(l, "productId")).toList()));
        on("POST", "economy/productPurchaseStatus", req -> json(obj("purchased", false)));
        on("POST", "economy/purchase/listing", req -> {
            JsonObject b = req.json();
            JsonObject l = listings.get(str(b, "listingId"));
            if (l == null) return error(404, "Listing not found");
            int quantity = b.has("quantity") ? b.get("quantity").getAsInt() : 1;
            int price = l.get("priceTokens").getAsInt() * quantity;
            if (b.has("totalPrice") && b.get("totalPrice").getAsInt() != price) return error(400, "Price has changed");
            JsonObject u = users.get(req.user);
            int balance = u.has("credits") ? u.get("credits").getAsInt() : 0;
            if (balance < price) return error(400, "Not enough credits");
            List<JsonObject> items = arr(l, "productIds").asList().stream().map(p -> products.get(p.getAsString()))
                    .filter(p -> p != null && str(p, "inventoryItemTemplateId") != null).toList();
            if (!l.get("quantifiable").getAsBoolean() && !items.isEmpty() && items.stream().allMatch(p -> owns(req.user, str(p, "inventoryItemTemplateId"))))
                return error(400, "You already own this listing");
            u.addProperty("credits", balance - price);
            for (JsonElement p : arr(l, "productIds")) licenses.add(obj("holderId", req.user, "productId", p.getAsString(), "listingId", str(l, "id")));
            // Each product that is an inventory item is delivered to the buyer's inventory.
            for (JsonObject p : items)
                inventory.add(obj("id", newId("inv"), "holderId", req.user, "name", str(p, "displayName"), "description", str(p, "description"),
                        "itemType", str(p, "inventoryItemType"), "itemTypeLabel", str(p, "productTypeLabel"), "templateId", str(p, "inventoryItemTemplateId"),
                        "acquisition", "purchase", "collections", List.of(), "flags", List.of(), "tags", List.of(), "equipSlot", "", "equipSlots", List.of(),
                        "imageUrl", "", "metadata", new JsonObject(), "defaultAttributes", new JsonObject(), "userAttributes", new JsonObject(),
                        "validateUserAttributes", false, "last_equipped", new JsonObject(), "last_equipped_at", null, "dropStatus", "", "templateStatus", "approved",
                        "publishedListings", List.of(str(l, "id")), "expiryDate", null, "template_created_at", str(p, "created"), "template_updated_at", str(p, "updated"),
                        "isArchived", false, "isSeen", false, "quantifiable", false, "created_at", now(), "updated_at", now()));
            return json(obj("listingId", str(l, "id"), "quantity", quantity, "totalPrice", price, "balance", balance - price));
        });
        on("GET", "user/{userId}/economy/balance", req -> {
            JsonObject u = users.get(req.param(0));
            return u == null ? error(404, "User not found") : json(obj("balance", u.has("credits") ? u.get("credits").getAsInt() : 0));
        });
        on("GET", "user/{userId}/economy/eligibility/credits", req -> {
            JsonObject p = storeProducts.get(req.q("subscriptionId"));
            return json(p != null && "token".equals(str(p, "productType")) && p.get("enabled").getAsBoolean() ? obj("eligible", true) : obj("eligible", false, "reason", "No such credit pack"));
        });
        on("GET", "subsAndTokens", req -> json(storeProducts.values()));
        on("GET", "gplay/transactions/pending", req -> json(transactions.stream().filter(t -> req.user.equals(str(t, "userId"))).toList()));
        // A store purchase opens as a pending transaction at its product's endpoint; one that names a store purchase
        // cannot be verified here, so none is ever accepted.
        on("POST", "gplay/transactions/{endpoint}", req -> {
            JsonObject b = req.json(), p = storeProducts.get(str(b, "subscriptionId"));
            if (str(b, "purchaseToken") != null) return error(402, "Purchase not verified");
            if (p == null || !req.param(0).equals(str(p, "endpoint"))) return error(404, "Product not found");
            JsonObject t = obj("id", newId("txn"), "userId", req.user, "userDisplayName", str(users.get(req.user), "displayName"), "status", "initialized",
                    "isGift", false, "isTokens", "token".equals(str(p, "productType")), "created_at", now(), "updated_at", now());
            transactions.add(t);
            return json(t);
        });
        on("PUT", "gplay/transactions/{endpoint}", req -> error(402, "Purchase not verified"));
        on("DELETE", "gplay/transactions/{transactionId}", req -> transactions.removeIf(t -> req.param(0).equals(str(t, "id")) && req.user.equals(str(t, "userId")))
                ? ok("Transaction deleted") : error(404, "Transaction not found"));
        on("GET", "vendor/{vendorId}/transactions/{transactionId}", req -> error(404, "Transaction not found"));
        on("GET", "users/{userId}/vendor/{vendorId}/transactions", req -> json(List.of()));
        on("GET", "users/{userId}/subscription/eligible", req -> json(obj("giftEligible", false, "purchaseEligible", true, "subscriptionEligible", true,
                "subscriptionOnAltAccount", false, "activeCancelledSubscription", false, "nonExtendVendorWillLoseGiftTime", false)));
        on("GET", "auth/user/subscription", req -> json(List.of()));

        // inventory, challenges, account upgrade
        on("GET", "inventory", req -> {
            List<JsonObject> items = inventory.stream().filter(i -> req.user.equals(str(i, "holderId"))).toList();
            return json(obj("data", page(items, req, "n"), "totalCount", items.size()));
        });
        on("GET", "inventory/{id}", req -> inventory.stream().filter(i -> req.param(0).equals(str(i, "id")) && req.user.equals(str(i, "holderId"))).findFirst()
                .<Res>map(StubServer::json).orElse(error(404, "Item not found")));
        // The cosmetics of a type, and those a user holds in the inventory (by template id).
        on("GET", "cosmetics/index/{type}", req -> json(cosmetics(req.param(0)).stream().map(this::cosmetic).toList()));
        on("GET", "user/{id}/cosmetics", req -> json(cosmetics(req.q("type")).stream().flatMap(c -> inventory.stream()
                .filter(i -> req.param(0).equals(str(i, "holderId")) && str(c, "id").equals(str(i, "templateId"))))
                .map(i -> obj("id", str(i, "id"), "templateId", str(i, "templateId"), "itemType", str(i, "itemType"), "acquisition", str(i, "acquisition"),
                        "acquiredOn", str(i, "created_at"), "equipSlot", str(i, "equipSlot") == null ? "" : str(i, "equipSlot"), "userAttributes", new JsonObject())).toList()));
        on("GET", "user/{id}/challenges", req -> {
            JsonObject c = challenges.get(req.param(0));
            return json(obj("challenges", c == null ? new JsonArray() : arr(c, "challenges"), "rewards", c == null ? new JsonArray() : arr(c, "rewards")));
        });
        // Claiming turns every claimable reward of the user into a claimed one and answers those.
        on("POST", "user/{id}/challenges/claim", req -> {
            if (!req.param(0).equals(req.user)) return error(403, "You can only claim your own rewards");
            JsonArray claimed = new JsonArray();
            JsonObject c = challenges.get(req.param(0));
            if (c != null) for (JsonElement e : arr(c, "rewards")) {
                JsonObject r = e.getAsJsonObject();
                if ("claimable".equals(str(r, "status"))) {
                    r.addProperty("status", "claimed");
                    claimed.add(r);
                }
            }
            return json(obj("claimed", claimed));
        });
        on("GET", "account/upgrade", req -> json(obj("isUpgrading", str(users.get(req.user), "pendingEmail") != null, "subscribedToMarketingEmails", false, "hasEmail", str(users.get(req.user), "email") != null,
                "emailVerified", emailVerified(users.get(req.user)), "isUpgradable", str(users.get(req.user), "email") == null, "platformAccountWithEmail", false,
                "upgradeComplete", users.get(req.user).has("upgradeComplete"))));
        // Upgrading an account without an e-mail: the address gets a mailed token, which the
        // verify/redirect steps check and finalize turns into the account's address and password.
        on("POST", "account/upgrade", req -> {
            JsonObject u = users.get(req.user);
            String email = str(req.json(), "email");
            if (email == null || findUser(email) != null) return errorCode(400, "EMAIL_ALREADY_EXISTS", "That e-mail address is taken");
            u.addProperty("pendingEmail", email);
            u.addProperty("upgradeToken", newId("upg"));
            log("mail to " + email + ": confirm your account upgrade with token " + str(u, "upgradeToken"));
            return ok("Verification email sent");
        });
        // An address added to an account waits for the code mailed to it.
        on("POST", "account/upgrade/email", req -> {
            JsonObject u = users.get(req.user);
            String email = str(req.json(), "email");
            if (str(u, "pendingEmail") != null) return errorCode(400, "ACCOUNT_PENDING_EMAIL", "A verification is already pending");
            if (email == null || findUser(email) != null) return errorCode(400, "EMAIL_ALREADY_EXISTS", "That e-mail address is taken");
            u.addProperty("pendingEmail", email);
            mailCode(u, email);
            return ok("Verification email sent");
        });
        on("GET", "account/upgrade/verify", req -> {
            JsonObject u = upgrading(req.q("emailToken"));
            return u == null ? error(400, "Invalid email token")
                    : json(obj("displayName", str(u, "displayName"), "platforms", List.of(str(u, "last_platform")), "email", str(u, "pendingEmail")));
        });
        on("GET", "account/upgrade/redirect", req -> upgrading(req.q("emailToken")) == null ? error(400, "Invalid email token") : ok("Email token verified"));
        on("POST", "account/upgrade/finalize", req -> {
            JsonObject b = req.json();
            JsonObject u = upgrading(str(b, "emailToken"));
            if (u == null) return error(400, "Invalid email token");
            u.add("email", u.remove("pendingEmail"));
            u.remove("upgradeToken");
            u.addProperty("emailVerified", true);
            u.addProperty("upgradeComplete", true);
            if (str(b, "displayName") != null && !str(b, "displayName").isEmpty()) u.addProperty("displayName", str(b, "displayName"));
            if (str(b, "password") != null && !str(b, "password").isEmpty()) u.addProperty("password", str(b, "password"));
            return ok("Account upgraded");
        });
    }

    // ---- helpers of the routes ----

    private Res tags(Req req, boolean add) {
        if (!req.param(0).equals(req.user)) return error(403, "You can only edit yourself");
        JsonArray tags = arr(users.get(req.user), "tags");
        for (JsonElement t : arr(req.json(), "tags")) { tags.remove(t); if (add) tags.add(t); }
        users.get(req.user).add("tags", tags);
        return ok("Tags updated");
    }

    private JsonObject profile(String id) {
        JsonObject u = users.get(id);
        if (u == null) return null;
        JsonObject p = profiles.computeIfAbsent(id, k -> obj("id", id, "displayName", str(u, "displayName"), "status", str(u, "status"),
                "statusDescription", str(u, "statusDescription"), "bio", str(u, "bio") == null ? "" : str(u, "bio"),
                "bioLinks", List.of(), "languages", List.of(), "badges", List.of(), "trustTags", List.of(), "currentAvatarTags", List.of(),
                "hasVrcPlus", false, "isEconomyCreator", false, "ageVerified", false, "ageVerificationStatus", "hidden",
                "iconType", "default", "iconUrl", "", "iconFrame", "", "profileEffect", "", "nameplateEffect", "", "bannerType", "default",
                "backgroundType", "default", "currentAvatarImageUrl", str(u, "currentAvatarImageUrl") == null ? "" : str(u, "currentAvatarImageUrl"),
                "currentAvatarThumbnailImageUrl", str(u, "currentAvatarThumbnailImageUrl") == null ? "" : str(u, "currentAvatarThumbnailImageUrl")));
        // What the user is and wears now: presence, pronouns, the avatar (changed by avatars/{id}/select) and the user's themes.
        for (String key : List.of("state", "platform", "pronouns", "currentAvatar", "currentAvatarImageUrl", "currentAvatarThumbnailImageUrl"))
            p.addProperty(key, str(u, key) == null ? "" : str(u, key));
        p.add("themes", GSON.toJsonTree(themes.stream().filter(t -> id.equals(str(t, "ownerId"))).toList()));
        return p;
    }

    /** The private part of a profile as the viewer sees it: friendship, request state, the viewer's note, status. */
    private JsonObject privateProfile(String viewer, String id) {
        JsonObject u = users.get(id);
        String note = notes.stream().filter(n -> viewer.equals(str(n, "userId")) && id.equals(str(n, "targetUserId")))
                .map(n -> str(n, "note")).findFirst().orElse(null);
        return obj("id", id, "isFriend", friendsOf(viewer).contains(id),
                "friendRequestStatus", requestsOf(viewer).contains(id) ? "outgoing" : requestsOf(id).contains(viewer) ? "incoming" : "",
                "note", note, "status", str(u, "status"), "statusDescription", str(u, "statusDescription"));
    }

    private JsonObject group(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("members"); o.remove("posts"); o.remove("galleryItems");
        o.addProperty("memberCount", members(str(g, "id")).size());
        // A seed group without images gets this server's image addresses, as worlds do.
        for (String key : List.of("iconUrl", "bannerUrl"))
            if (str(o, key) == null || str(o, key).isEmpty()) o.addProperty(key, imageUrl(str(g, "id") + "_" + key.replace("Url", "")));
        return o;
    }

    private JsonObject groupFor(String id, String viewer) {
        JsonObject o = group(groups.get(id));
        boolean member = members(id).contains(viewer);
        o.addProperty("membershipStatus", member ? "member" : groupBlocks.getOrDefault(id, Set.of()).contains(viewer) ? "userblocked" : "inactive");
        o.add("myMember", member ? membership(id, viewer) : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject membership(String groupId, String userId) {
        return obj("id", "gmem_" + groupId + "_" + userId, "groupId", groupId, "userId", userId, "isRepresenting", false,
                "roleIds", List.of(), "mRoleIds", List.of(), "joinedAt", now(), "membershipStatus", "member", "visibility", "visible",
                "isSubscribedToAnnouncements", true);
    }

    /**
     * The home feed's collections that the seed does not hold, computed from the worlds and groups:
     * trendingWorlds (by heat, 20 a page), recentWorlds (last updated first), mobileSpotlight (the
     * featured worlds) and groupInstances (the signed-in user's groups with their instances).
     */
    private Res feedCollection(String name, Req req) {
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(worlds.values());
        switch (name) {
            case "trendingWorlds" -> {
                all.sort(Comparator.comparingInt((JsonObject w) -> w.get("heat").getAsInt()).reversed());
                int page = Math.max(0, req.qInt("page", 0));
                for (JsonObject w : all.subList(Math.min(all.size(), page * 20), Math.min(all.size(), page * 20 + 20))) items.add(worldItem(w));
            }
            case "recentWorlds" -> {
                all.sort(Comparator.comparing((JsonObject w) -> str(w, "updated_at")).reversed());
                for (JsonObject w : all) items.add(worldItem(w));
            }
            case "mobileSpotlight" -> {
                for (JsonObject w : all) if (w.get("featured").getAsBoolean()) items.add(worldItem(w));
            }
            case "groupInstances" -> {
                for (JsonObject g : groups.values()) {
                    if (req.user == null || !members(str(g, "id")).contains(req.user)) continue;
                    JsonArray rows = new JsonArray();
                    for (JsonObject i : instances.values())
                        if (str(g, "id").equals(str(i, "groupId")))
                            rows.add(obj("id", str(i, "location"), "type", "instance", "onClick", "instance:" + str(i, "location"), "title", str(i, "name"),
                                    "detailSet", List.of(obj("icon", "people", "text", String.valueOf(i.get("n_users").getAsInt())),
                                            obj("icon", "region_" + str(i, "region"), "text", str(i, "region")))));
                    if (!rows.isEmpty())
                        items.add(obj("id", str(g, "id"), "type", "group", "title", str(g, "name"), "onClick", "group:" + str(g, "id"),
                                "imageUrl", imageUrl(str(g, "id")), "iconUrl", imageUrl(str(g, "id")), "detailedRowSet", rows));
                }
            }
            default -> { return error(404, "Feed not found"); }
        }
        return json(obj("name", name, "title", name, "localizationKey", "", "feedLayout", "row", "expandedLayout", "grid",
                "infiniteScroll", "trendingWorlds".equals(name), "items", items));
    }
    private JsonObject worldItem(JsonObject w) {
        String image = str(w, "imageUrl");
        return obj("id", str(w, "id"), "type", "world", "title", str(w, "name"), "onClick", "world:" + str(w, "id"),
                "imageUrl", image == null || image.isEmpty() ? imageUrl(str(w, "id")) : image);
    }
    /** A world as the server sends it: a seed world without images gets this server's image addresses. */
    private JsonObject withImages(JsonObject w) {
        JsonObject c = w.deepCopy();
        for (String key : List.of("imageUrl", "thumbnailImageUrl"))
            if (str(c, key) == null || str(c, key).isEmpty()) c.addProperty(key, imageUrl(str(w, "id")));
        return c;
    }
    /** An image address on this server (it answers with the plain image.png). */
    private String imageUrl(String id) {
        return url() + "/api/1/image/" + id;
    }

    private boolean following(JsonObject event, String user) {
        return event.has("followers") && event.getAsJsonObject("followers").has(user) && event.getAsJsonObject("followers").get(user).getAsBoolean();
    }

    /** Whether an event is in a discover scope: "live" (under way), "upcoming" (not begun), "past" (ended); any other scope takes all. */
    private static boolean inScope(JsonObject e, String scope) {
        Instant now = Instant.now(), startsAt = Instant.parse(str(e, "startsAt")), endsAt = Instant.parse(str(e, "endsAt"));
        return switch (scope == null ? "" : scope) {
            case "live" -> !now.isBefore(startsAt) && !now.isAfter(endsAt);
            case "upcoming" -> now.isBefore(startsAt);
            case "past" -> now.isAfter(endsAt);
            default -> true;
        };
    }

    private JsonObject event(JsonObject e, String user) {
        JsonObject o = e.deepCopy();
        o.remove("followers");
        o.add("userInterest", obj("isFollowing", following(e, user), "createdAt", now(), "updatedAt", now()));
        return o;
    }

    private Res events(Req req, List<JsonObject> list) {
        List<JsonObject> shown = page(list, req, "n").stream().map(e -> event(e, req.user)).toList();
        return json(obj("results", shown, "totalCount", list.size(), "hasNext", req.qInt("offset", 0) + shown.size() < list.size()));
    }

    private Res ics(List<JsonObject> list) {
        StringBuilder sb = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//stub//calendar//EN\r\n");
        for (JsonObject e : list)
            sb.append("BEGIN:VEVENT\r\nUID:").append(str(e, "id")).append("\r\nSUMMARY:").append(str(e, "title"))
              .append("\r\nDTSTART:").append(str(e, "startsAt").replaceAll("[-:]|\\.\\d+", "")).append("\r\nDTEND:")
              .append(str(e, "endsAt").replaceAll("[-:]|\\.\\d+", "")).append("\r\nEND:VEVENT\r\n");
        return new Res(200, sb.append("END:VCALENDAR\r\n").toString(), "text/calendar");
    }

    private List<JsonObject> mine(Req req) {
        return notifications.stream().filter(n -> req.user.equals(str(n, "receiverUserId"))).toList();
    }

    private JsonObject notification(Req req) {
        return mine(req).stream().filter(n -> req.param(0).equals(str(n, "id"))).findFirst().orElse(null);
    }

    private Res markNotification(Req req, String flag) {
        JsonObject n = notification(req);
        if (n == null) return error(404, "Notification not found");
        n.addProperty(flag, true);
        return json(n);
    }

    private List<JsonObject> favoritesIn(String owner, String type, String name) {
        return favorites.stream().filter(f -> owner.equals(str(f, "ownerId")) && type.startsWith(str(f, "type"))
                && arr(f, "tags").contains(new JsonPrimitive(name))).map(this::favorite).toList();
    }

    /** A favourite as answered: a world favourite carries its world. */
    private JsonObject favorite(JsonObject f) {
        JsonObject o = f.deepCopy();
        if (worlds.containsKey(str(f, "favoriteId"))) o.add("world", worlds.get(str(f, "favoriteId")));
        return o;
    }

    private JsonObject inviteMessage(String userId, String type, int slot) {
        return inviteMessages.computeIfAbsent(userId + "/" + type + "/" + slot, k -> obj("id", "invm_" + slot, "message", "Slot " + slot,
                "messageType", type, "slot", slot, "canBeUpdated", true, "remainingCooldownMinutes", 0, "updatedAt", now()));
    }

    private JsonArray listings(JsonArray ids) {
        JsonArray hydrated = new JsonArray();
        for (JsonElement id : ids) if (listings.containsKey(id.getAsString())) hydrated.add(listing(id.getAsString(), true));
        return hydrated;
    }

    private boolean owns(String user, String templateId) {
        return inventory.stream().anyMatch(i -> user.equals(str(i, "holderId")) && templateId.equals(str(i, "templateId")));
    }

    /** The seeded cosmetics of a type (all when none is given). */
    private List<JsonObject> cosmetics(String type) {
        return arr(seed, "cosmetics").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> type == null || type.equalsIgnoreCase(str(c, "itemType"))).toList();
    }

    /** A cosmetic as answered: one without images gets this server's image address for itself and its assets. */
    private JsonObject cosmetic(JsonObject c) {
        JsonObject o = c.deepCopy();
        if (str(o, "imageUrl") == null || str(o, "imageUrl").isEmpty()) o.addProperty("imageUrl", imageUrl(str(c, "id")));
        for (JsonElement a : arr(o.getAsJsonObject("metadata"), "assets"))
            if (str(a.getAsJsonObject(), "url") == null || str(a.getAsJsonObject(), "url").isEmpty()) a.getAsJsonObject().addProperty("url", imageUrl(str(c, "id")));
        return o;
    }

    private JsonObject listing(String id, boolean hydrate) {
        JsonObject o = listings.get(id).deepCopy();
        if (hydrate) {
            JsonArray ps = new JsonArray();
            for (JsonElement p : arr(o, "productIds")) if (products.containsKey(p.getAsString())) ps.add(products.get(p.getAsString()));
            o.add("hydratedProducts", ps);
        }
        return o;
    }

    /** The breach check's range answer: "SUFFIX:COUNT" lines of the seeded breached passwords under a SHA-1 prefix. */
    private String breachRange(String prefix) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement p : arr(seed, "breachedPasswords")) {
            String hash = sha1(p.getAsString());
            // Each match is given the count 1000 and cut after five characters whatever the prefix
            // length, while the public range service takes only five-hex-digit prefixes and
            // returns how often each hash was really seen.
            if (hash.startsWith(prefix.toUpperCase(Locale.ROOT))) sb.append(hash.substring(5)).append(":").append(1000).append("\r\n");
        }
        return sb.toString();
    }

    private static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
