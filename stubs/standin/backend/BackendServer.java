/*
 * Stand-in for the app's backend server (api.dubbing.example and the other hosts the app's OkHttp
 * clients call) and for the watch-account server (api.watch.okii.com). A small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver): the app's clients send every request here when the system
 * property genius.backend.url is set (FZBackendRedirect adds the X-Original-Host header). It answers
 * the app's API paths (Api), stores uploads (PUT/POST /upload/{key}) and serves them and the shipped
 * media (GET /files/{key}); GET /stub/device-account/code gives the device account stand-in
 * (com.brirevan.setting.AuthCenterActivity) an auth code of the seeded watch account. The methods
 * below the "test hooks" line are for tests and the device
 * stand-ins that run in the same process; nothing in the app calls them.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static volatile BackendServer current;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Api api;

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort();
        InputStream in = BackendServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("standin/backend/data.json is not on the class path");
        }
        try (InputStream data = in) {
            api = new Api(url, files, new String(data.readAllBytes(), StandardCharsets.UTF_8));
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(
                    HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
            server.http.start();
            current = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    /** The base URL, e.g. http://127.0.0.1:8080 (the value for genius.backend.url). */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    /** The server started last in this process and not stopped yet, or null. */
    public static BackendServer current() {
        return current;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.sleep(Long.MAX_VALUE);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()), method.equals("HEAD"));
            } else if (path.startsWith("upload/")) {
                upload(ex, path.substring("upload/".length()), method, body);
            } else if (path.equals("dictvoice")) {
                // the dictionary's pronunciation of a word: a tone whose pitch follows the word
                String word = String.valueOf(params(ex, body).get("audio"));
                send(ex, 200, "audio/wav", Media.toneWav(600, word.hashCode()), method.equals("HEAD"));
            } else if (path.equals("stub/device-account/code")) {
                // the device account app (its stand-in) asks for a code of the watch's signed-in account
                json(ex, 200, Api.obj("code", issueAuthCode()));
            } else {
                Map<String, String> params = params(ex, body);
                JsonObject reply;
                if (path.equals("oauth/token") || path.equals("resource-service/resource/getUserInfo")) {
                    reply = api.watch(path, params);
                } else if (path.equals("sns/oauth2/access_token") || path.equals("sns/userinfo")) {
                    reply = api.wechat(path, params);
                } else {
                    reply = api.call(path, params);
                }
                if (reply == null) {
                    json(ex, 404, Api.envelope(Api.FAIL, "未知接口 " + path, null));
                } else {
                    json(ex, 200, reply);
                }
            }
        } catch (RuntimeException e) {
            json(ex, 500, Api.envelope(Api.FAIL, "服务器错误 " + e, null));
        } finally {
            ex.close();
        }
    }

    /** Query, then a JSON object or form body; uid and auth_token headers fill in when no parameter has them. */
    static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException e) {
                // not JSON after all: no body parameters
            }
        } else if (!text.isEmpty()) {
            form(text, p);
        }
        for (String h : new String[]{"uid", "auth_token"}) {
            if (p.get(h) == null && ex.getRequestHeaders().getFirst(h) != null) {
                p.put(h, ex.getRequestHeaders().getFirst(h));
            }
        }
        return p;
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // not form text: the pair is skipped
            }
        }
    }

    private static void json(HttpExchange ex, int code, JsonObject o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8), false);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data, boolean headOnly) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headOnly) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private void serveFile(HttpExchange ex, String key, boolean headOnly) throws IOException {
        byte[] data = files.get(key);
        if (data == null) {
            json(ex, 404, Api.envelope(Api.FAIL, "文件不存在 " + key, null));
            return;
        }
        String type = key.endsWith(".wav") ? "audio/wav" : key.endsWith(".png") ? "image/png"
                : key.endsWith(".srt") ? "text/plain; charset=utf-8" : key.endsWith(".aac") ? "audio/aac"
                : key.endsWith(".zip") ? "application/zip" : key.endsWith(".json") ? "application/json" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int from, to;
            if (m.group(1).isEmpty()) { // suffix: the last n bytes
                from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
                to = data.length - 1;
            } else {
                from = Integer.parseInt(m.group(1));
                to = m.group(2).isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(m.group(2)));
            }
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0], false);
                return;
            }
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, part, headOnly);
            return;
        }
        send(ex, 200, type, data, headOnly);
    }

    private void upload(HttpExchange ex, String key, String method, byte[] body) throws IOException {
        if (!method.equals("PUT") && !method.equals("POST")) {
            json(ex, 405, Api.envelope(Api.FAIL, "上传只接受 PUT 或 POST", null));
            return;
        }
        if (key.isEmpty() || key.endsWith("/") || key.contains("..")) {
            json(ex, 400, Api.envelope(Api.FAIL, "文件名无效", null));
            return;
        }
        files.put(key, body);
        json(ex, 200, Api.obj("key", key, "hash", Api.sha1(body), "url", url + "/files/" + key));
    }

    // ---------------------------------------------------------------- test hooks

    /** An auth code for the seeded watch account, as the device account app hands it to the app. */
    public String issueAuthCode() {
        return api.issueAuthCode("watch-openid-0001", null);
    }

    /** An auth code for the given watch account (made on first use). Codes are good for one oauth/token. */
    public String issueAuthCode(String openId, String nickName) {
        return api.issueAuthCode(openId, nickName);
    }

    /** The last SMS code that user/mobile_code sent to this number (null if none is pending). */
    public String lastSmsCode(String mobile) {
        synchronized (api) {
            return api.smsCodes.get(mobile);
        }
    }

    /** Sets a work's review status (1 passed, 2 refused, other values: under review). */
    public void setJudgeStatus(String showId, int status) {
        synchronized (api) {
            Api.Show s = api.shows.get(Integer.parseInt(showId));
            if (s == null) {
                throw new IllegalArgumentException("no work " + showId);
            }
            s.judge = status;
        }
    }

    /** The user's auth_token stops working (status 403) until user/auth_login or a new login. */
    public void expireToken(String uid) {
        synchronized (api) {
            user(uid).expired = true;
        }
    }

    /** Makes the user VIP (svip false) or SVIP (svip true) until the given time in epoch seconds. */
    public void makeVip(String uid, boolean svip, long endTimeSeconds) {
        synchronized (api) {
            Api.User u = user(uid);
            if (svip) {
                u.svipEnd = endTimeSeconds;
            } else {
                u.vipEnd = endTimeSeconds;
            }
        }
    }

    /** The id of the user's last order made by funds/vipMember, or null. */
    public String lastOrderId(String uid) {
        synchronized (api) {
            String last = null;
            for (Api.Order o : api.orders.values()) {
                last = String.valueOf(o.uid).equals(uid) ? o.id : last;
            }
            return last;
        }
    }

    /** Marks an order paid, as the pay platform's notice would, and adds its days of SVIP. */
    public void markOrderPaid(String orderId) {
        synchronized (api) {
            Api.Order o = api.orders.get(orderId);
            if (o == null || o.paid) {
                throw new IllegalArgumentException("no unpaid order " + orderId);
            }
            o.paid = true;
            Api.User u = user(String.valueOf(o.uid));
            u.svipEnd = Math.max(u.svipEnd, Api.now()) + Long.parseLong(o.days) * 24 * 3600;
        }
    }

    /** The study records (uploadAlbumLearnRecord) of a user: {uid, album_id, course_id, time}. */
    public java.util.List<String[]> learnRecords(String uid) {
        synchronized (api) {
            java.util.List<String[]> out = new java.util.ArrayList<>();
            api.learnRecords.stream().filter(r -> r[0].equals(uid)).forEach(out::add);
            return out;
        }
    }

    /** A stored file (upload or shipped media) by key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    private Api.User user(String uid) {
        Api.User u = api.users.get(Integer.parseInt(uid));
        if (u == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        return u;
    }
}
