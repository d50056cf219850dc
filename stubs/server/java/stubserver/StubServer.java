// Stand-in for the app's own backend servers (legacy PHP API, new API, passport, update, cashier, WebSocket, web pages):
// an in-process replacement on a loopback port, seeded from stubs/server/seed.json, state kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * {@code StubServer s = StubServer.start();} starts the server on a free 127.0.0.1 port and sets the system
 * property {@code chengdueye.server} (read by ServiceFactory.serverUrl) to {@link #url()}.
 * One server answers every original host: dispatch is on the path prefix (v8/, api/v2/, api/v1/, logout,
 * android/, cashier/, geocoder/v2/, websocket/, files/, *.html pages) plus the action/act parameters.
 */
public class StubServer {
    public static final String PROPERTY = "chengdueye.server";
    static final Gson G = new Gson();
    static final String NEED_LOGIN = "请您先登录";
    private static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    /** The app's host of the web pages it opens (ChengDuYanApi.Base_Url's), whose v8/ pages the server serves. */
    static final String PAGE_HOST = "http://api-legacy.example";
    /** The private half (Base64 PKCS#8) of the key pair whose public half is the app's RSAUtils.PUBLIC_KEY. */
    private static final String PAGE_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQDZcxBe6S+SnH7UPjAVpsr9Bd1QQW5cSRB/oMTTT1Fm8t8aL+GhpO8L3XGXjlHDey8K6dqCVQEDyq7BovRkJ/2YHQ/tuFCZbvWXrq+z4rGy4UKp5YeMgunfcQcInpcMyq3crqBiEpGdV1RBl18zoIFqZwLaNgoz/yeKpHCnvXj+DGfE9U8+bSnlfrcWsj6P8AXj5PZseWBafVKNhVWQK62mrLTclSNDW2qT8aTpFaDWdV/oMpmjoJt2GSaxwDMxHqcqixPUNhFQ72vccdwxd6FkjP9YaFxAgEVZEUvfJZwai6wF7+r+ymPI9C+LCzIA1znVFoCQK+mYtaCa3W6LpkHDAgMBAAECggEACqJS6aFTv0LB/RUxes2WXbtcsGESyZaVJPiyx3a4j2VPPdOboDEVs6nXtUazfvDWQx1en0MS8qGF3FhgxUkjYL4DGmgKIQbJIercEtsCP7I+dVqRP3DjiRbY9jXzQx/iUsmDdGheEKjFqRODB15RFegFvrAn3ZUb1O7nx3w/n4TaswEAVqmryAjmQRvh7U+qevJTr01NnRG9HHpIR0rcum16+7Klq8gVdDZSIeCz6Xk4aAtqU0LrChMVfp8TT3ZgQV9h9lLeCpgx1nzlLLOrw0Jdb+v4/i4J2u5Os/O9dGtiwGEe12FJqfpZ1ZytdiyGlrUNglzcMzPOyHadtT9oaQKBgQD0Uq927BiQkM97awNQTNJgpsl3oJATy1DCDoistBH3dzNCKC6Ob6TjR178Y5oBh6NQk6Q5xuIQk5jUYmp9Qk3Jdp2HtCBsCqMsos1zs4bYIH4ww5pHzzSKwTEK08sNGElbE2iO/xifl5gBMEwYPg2UG1VdDpyiCTJgb/i3euTCnQKBgQDj15QYaIj2K1WrfshUAfhcQ4NIWe4tnimYOgXx0d177usoU58agPtcs7WyK6LwDDGuGdyz1kFGMVQGc7Zdd9OvJ9sRx60jwpCV6kSBSRNVxZruqw60qPdgvHIiq8mh7S9K0NTmitOhRCErFSJhLmFt38293yTXQEagZUAUIYU33wKBgCh3tZZl/p+bTLJthCv9vW7C0WXeE18j8ulhjOPGI5+wf636h9ORzGbUwHffa3fLZpKHEdF8Dp+eQtcSwf6jR80Rt3/tpt0eWe6fvJXoa3JK13vuOhSgzlwZKa1YbS5rEmNicJQWzpZIfqXbwQ7W4FriuB3kuK7iBRUSFskVMuTFAoGAPtziDYH6GAGI15JZb2RDxCEUfcfiQU/cJhYMQdYnh+Q5mZzIzyU7NS6YORp1EEotAt472JqK0/UUO9t9O3iuPSt/8/3ltXIfNl22nP0uioHE54jmu83KwzP7QbmoHjc0zy2jMCCpl1sW0643GB0V4JzZRUPmBEXFtsd40JUXDn0CgYAFEpgnEkMpbz0A9hgO+JuY9S51BwaCxJgEkxFG/43F9BP/QG+19C4WaQAplvzaXLI8MFLLBmg5uqE7n0DRHVk5CIuQGjf/h5nVacbyl3jKUJpUYzESZHes87QkcvTcfsh5KqUPpC2WnQUK8bhEogQ8cxDF9bYWCDcQ76+To40eCQ==";
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    final MockWebServer web = new MockWebServer();
    final JsonObject db;
    final Map<String, String[]> tokens = new HashMap<>();       // token -> {uid, expires}
    final Map<String, String> smsCodes = new HashMap<>();       // mobile + "|" + type -> code
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    final Legacy legacy = new Legacy(this);
    final NewApi newApi = new NewApi(this);
    final Passport passport = new Passport(this);
    final Sockets sockets = new Sockets(this);
    String base;
    int nextId = 100000;

    private StubServer(JsonObject seed) {
        db = seed;
    }

    /** Starts on a free loopback port, seeded from stubs/server/seed.json, and installs the chengdueye.server setting. */
    public static StubServer start() {
        try {
            QUIET.setLevel(java.util.logging.Level.WARNING);
            StubServer s = new StubServer(loadSeed());
            s.web.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return s.answer(request);
                }
            });
            s.web.start(InetAddress.getByName("127.0.0.1"), 0);
            s.base = "http://127.0.0.1:" + s.web.getPort();
            s.absolutise(s.db);
            s.legacy.init();
            System.setProperty(PROPERTY, s.base);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed is read from stubs/server/seed.json under the working directory (the project root), else from the class path. */
    static JsonObject loadSeed() throws IOException {
        File f = new File("stubs/server/seed.json");
        try (InputStream in = f.exists() ? Files.newInputStream(f.toPath()) : StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("stubs/server/seed.json not found");
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String url() {
        return base;
    }

    public void shutdown() {
        if (base.equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
        try {
            web.shutdown();
        } catch (IOException ignored) {
        }
    }

    // ---- test accessors ----

    /** The last SMS code issued for this phone (any type), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile + "|last");
    }

    /** Test-only: marks a goods order (oid) or a card order (bid) paid, as the payment provider's callback would. */
    public synchronized void markPaid(String orderId) {
        legacy.markPaid(orderId);
    }

    /** Test-only: the version the update check reports. */
    public synchronized void setUpdateVersion(int serverVersion) {
        db.getAsJsonObject("update").addProperty("serverVersion", serverVersion);
    }

    /** A record of the state: collection name (users, news, newsComments, threads, posts, stores, goods, orders, ...) and id value. */
    public synchronized JsonObject find(String collection, String id) {
        return byId(collection, id);
    }

    /** A whole collection of the state, e.g. "users", "orders". */
    public synchronized JsonArray all(String collection) {
        return arr(collection);
    }

    // ---- dispatch ----

    synchronized MockResponse answer(RecordedRequest rr) {
        Req r = new Req(rr);
        String p = r.path;
        try {
            if (p.startsWith("/websocket")) return sockets.upgrade(r);
            if (p.endsWith(".html")) return page();
            if (p.startsWith("/files/")) {
                byte[] b = files.get(p.substring(7));
                return new MockResponse().setHeader("Content-Type", p.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : "image/png").setBody(new Buffer().write(b != null ? b : PNG));
            }
            JsonObject out;
            if (p.startsWith("/v8/")) out = legacy.handle(r, p.substring(4));
            else if (p.startsWith("/api/v2/")) out = newApi.handle(r, p.substring(8));
            else if (p.startsWith("/api/v1/")) out = passport.handle(r, p.substring(8));
            else if (p.equals("/logout")) out = passport.logout(r);
            else if (p.equals("/android/apk_version.php")) out = db.getAsJsonObject("update");
            else if (p.equals("/cashier/useCode")) out = legacy.useCode(r);
            else if (p.startsWith("/geocoder/v2")) out = passport.geocoder(r);
            else out = null;
            if (out == null) return new MockResponse().setResponseCode(404).setBody("not found");
            return json(out);
        } catch (Fail f) {
            return json(o("status", f.status, "msg", f.getMessage(), "message", f.getMessage(), "url", f.url));
        }
    }

    /** A web page of the server: its script registers for the app's JS bridge with the prefix the app opens it at, signed with SHA1withRSA. */
    MockResponse page() {
        try {
            Signature sign = Signature.getInstance("SHA1withRSA");
            sign.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(PAGE_KEY))));
            sign.update(PAGE_HOST.getBytes(StandardCharsets.UTF_8));
            String register = G.toJson(o("url", PAGE_HOST, "sign", java.util.Base64.getEncoder().encodeToString(sign.sign())));
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script>WebViewJavascriptBridge.callHandler(\"register\", " + register + ", function () {});</script></head><body></body></html>");
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse json(JsonElement e) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(G.toJson(e));
    }

    // ---- requests ----

    /** One request: path without query, parameters from query, form or multipart fields, uploaded files. */
    static class Req {
        final String method;
        final String path;
        final Map<String, String> p = new HashMap<>();
        final List<String[]> fileNames = new ArrayList<>();   // {field name, file name}
        final List<byte[]> fileBytes = new ArrayList<>();
        final RecordedRequest raw;

        Req(RecordedRequest rr) {
            raw = rr;
            method = rr.getMethod();
            String full = rr.getPath();
            int q = full.indexOf('?');
            path = q < 0 ? full : full.substring(0, q);
            HttpUrl u = HttpUrl.parse("http://x" + full);
            if (u != null) for (String n : u.queryParameterNames()) p.put(n, u.queryParameter(n));
            String ct = rr.getHeader("Content-Type");
            if (ct == null || rr.getBodySize() == 0) return;
            byte[] body = rr.getBody().readByteArray();
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (kv.isEmpty()) continue;
                    int e = kv.indexOf('=');
                    p.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
                }
            } else if (ct.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
                if (m.find()) multipart(body, m.group(1));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String headers = part.substring(0, h);
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    fileNames.add(new String[]{name.group(1), file.group(1)});
                    fileBytes.add(bytes);
                } else {
                    p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        String get(String k) {
            return p.get(k);
        }

        String get(String k, String def) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(p.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        double dbl(String k, double def) {
            try {
                return Double.parseDouble(p.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        String header(String k) {
            return raw.getHeader(k);
        }

        static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    /** A business error: HTTP 200 with {status, msg, message[, url]}. */
    static class Fail extends RuntimeException {
        final String status;
        final String url;

        Fail(String status, String msg, String url) {
            super(msg);
            this.status = status;
            this.url = url;
        }
    }

    static Fail fail(String msg) {
        return new Fail("1", msg, null);
    }

    // ---- sessions and users ----

    String issueToken(String uid, long ttl) {
        String t = md5(uid + ":" + System.nanoTime() + ":" + random.nextInt());
        tokens.put(t, new String[]{uid, String.valueOf(now() + ttl)});
        return t;
    }

    int expiresOf(String token) {
        return Integer.parseInt(tokens.get(token)[1]);
    }

    /** The user of the request's token header (or token parameter), or null. */
    static String token(Req r) {
        String t = r.header("token");
        return t == null || t.isEmpty() ? r.get("token") : t;
    }

    JsonObject user(Req r) {
        String t = token(r);
        String[] s = t == null ? null : tokens.get(t);
        if (s == null || Long.parseLong(s[1]) < now()) return null;
        return byId("users", s[0]);
    }

    JsonObject me(Req r) {
        JsonObject u = user(r);
        if (u == null) throw new Fail("-1", NEED_LOGIN, null);
        return u;
    }

    JsonObject userByTel(String tel) {
        for (JsonObject u : list("users")) if (tel != null && tel.equals(str(u, "tel"))) return u;
        return null;
    }

    JsonObject brief(String uid) {
        JsonObject u = byId("users", uid);
        return u == null ? o("uid", uid, "nickname", "", "avatar", "") : o("uid", uid, "nickname", str(u, "nickname"), "avatar", str(u, "avatar"));
    }

    String nick(String uid) {
        return str(brief(uid), "nickname");
    }

    String avatar(String uid) {
        return str(brief(uid), "avatar");
    }

    /** Stores the uploaded files of the request and returns their public URLs. */
    List<String> saveFiles(Req r) {
        List<String> urls = new ArrayList<>();
        for (byte[] b : r.fileBytes) {
            if (b.length == 0) continue;
            String name = (++nextId) + ".png";
            files.put(name, b);
            urls.add(base + "/files/" + name);
        }
        return urls;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    // ---- state access ----

    JsonArray arr(String name) {
        JsonArray a = db.getAsJsonArray(name);
        if (a == null) db.add(name, a = new JsonArray());
        return a;
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Record whose first property (its id) equals id. */
    JsonObject byId(String name, String id) {
        if (id == null) return null;
        for (JsonObject x : list(name)) {
            Map.Entry<String, JsonElement> first = x.entrySet().iterator().next();
            if (id.equals(first.getValue().getAsString())) return x;
        }
        return null;
    }

    private void absolutise(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/files/"))
                    en.setValue(new JsonPrimitive(base + v.getAsString()));
                else absolutise(v);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/files/"))
                    a.set(i, new JsonPrimitive(base + v.getAsString()));
                else absolutise(v);
            }
        }
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject x = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) x.add((String) kv[i], j(kv[i + 1]));
        return x;
    }

    @SuppressWarnings("unchecked")
    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        JsonArray a = new JsonArray();
        if (v instanceof Collection) for (Object x : (Collection<Object>) v) a.add(j(x));
        else if (v instanceof Object[]) for (Object x : (Object[]) v) a.add(j(x));
        return a;
    }

    static JsonObject copy(JsonObject x) {
        return new JsonParser().parse(x.toString()).getAsJsonObject();
    }

    static String str(JsonObject x, String k) {
        JsonElement e = x == null ? null : x.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject x, String k) {
        try {
            return (int) Double.parseDouble(str(x, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray ja(JsonObject x, String k) {
        JsonArray a = x.getAsJsonArray(k);
        if (a == null) x.add(k, a = new JsonArray());
        return a;
    }

    static boolean has(JsonArray a, String v) {
        return a.contains(new JsonPrimitive(v));
    }

    /** Adds v if absent (true) or removes it (false); returns whether it is now present. */
    static boolean toggle(JsonArray a, String v) {
        if (a.remove(new JsonPrimitive(v))) return false;
        a.add(v);
        return true;
    }

    static boolean contains(String hay, String needle) {
        return needle != null && !needle.isEmpty() && hay != null && hay.toLowerCase().contains(needle.toLowerCase());
    }

    static final int PAGE_SIZE = 10;

    /** One page of items: {page, pageSize, pageCount, count, list}; page and pageSize come from the request. */
    static JsonObject page(Req r, List<? extends JsonElement> items) {
        int size = Math.max(1, r.num("pageSize", PAGE_SIZE));
        int page = Math.max(1, r.num("page", 1));
        int count = items.size();
        JsonArray l = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(count, page * size); i++) l.add(items.get(i));
        return o("page", page, "pageSize", size, "pageCount", Math.max(1, (count + size - 1) / size), "count", String.valueOf(count), "list", l);
    }

    static JsonObject ok(String msg) {
        return o("status", "0", "msg", msg, "message", msg);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long epoch) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(epoch * 1000));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Distance in km between two points (haversine), formatted like "1.2km". */
    static String km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return String.format("%.1fkm", 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
