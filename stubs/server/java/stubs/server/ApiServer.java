/*
 * Stand-in for the app's API server, which can't be had here. A JDK com.sun.net.httpserver server on
 * 127.0.0.1 that answers every path the app calls (Constant.URL_*: only the path matters), keeping
 * real in-memory state: accounts, tokens, posts, comments, likes, collections,
 * history, reports, certifications and drafts, admins, uploaded files and (never paid) orders.
 * Fixed reference data (cities, categories, custom fields, bundles, prices, reasons, help, links,
 * hotlines, agreement texts) is read from stubs/server/data.json.
 *
 * Start on its own (needs gson on the class path):
 *   java -cp <classes>:gson.jar stubs.server.ApiServer [port] [data.json]
 * From a test: new ApiServer(0).start(); then System.setProperty("api.base", server.baseUrl()).
 *
 * Requests: POST (or GET) with form-encoded or multipart bodies; uploads are kept in memory and
 * served back at GET /uploads/<name>. Answers are JSON {code, message, data}:
 *   200 success, 204 no (more) data, 210 the same order is already waiting for payment,
 *   400 the request is refused (message says why), 401 not logged in, 404 no such record.
 * Auth: login/reg/CodeLogin/wxlogin/refreshToken answer data.access_token (and refresh_token).
 * Every later request carries it in the HTTP header "token" (a form field "token" also works).
 * Every /index/member/* path needs a valid token, else it answers code 401 with HTTP status 401
 * (HttpUtils maps that to onFailure(true)); /index/index/* and /index/login/* read the token only when given.
 * Paging: "limit" is the offset, "size" the page length (default 10); an empty page answers 204.
 * Test hooks: lastCode(phone), userId(phone), approve(userId), refuse(userId, reason).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;

public class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    interface Handler {
        Map<String, Object> handle(Req q) throws Exception;
    }

    /** One request: its form fields, uploaded files (field → stored URL) and the logged-in user. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();
        Model.Account user;

        String param(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int intParam(String k, int def) {
            try {
                return Integer.parseInt(param(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> list(String k) {
            if (param(k).isEmpty()) return new ArrayList<>();
            List<String> list = GSON.fromJson(param(k), new TypeToken<List<String>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        }
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    final Map<String, Object> data;
    final Model db = new Model();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    public ApiServer(int port) throws IOException {
        this(port, null);
    }

    public ApiServer(int port, String dataFile) throws IOException {
        String f = dataFile != null ? dataFile : System.getProperty("api.data", "stubs/server/data.json");
        data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() {
                }.getType());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        PostApi.register(this);
        PublishApi.register(this);
        CertApi.register(this);
        MineApi.register(this);
    }

    public ApiServer start() {
        http.start();
        System.out.println("[api] listening on " + baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null).start();
    }

    // ---- test / operator hooks ----

    /** The last SMS code sent to this phone (any type), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The id of the account with this phone, or -1. */
    public synchronized int userId(String phone) {
        Model.Account a = db.byMobile(phone);
        return a == null ? -1 : a.id;
    }

    /** The operator approves the user's submitted certification (status 2). */
    public synchronized void approve(int userId) {
        CertApi.review(this, userId, null);
    }

    /** The operator refuses the user's submitted certification (status 1, reason shown as err_info). */
    public synchronized void refuse(int userId, String reason) {
        CertApi.review(this, userId, reason);
    }

    // ---- routing ----

    void on(String path, boolean login, Handler handler) {
        routes.put(path, new Route(login, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("/uploads/") || path.startsWith("/static/"))) {
                byte[] b = file(path);
                send(ex, b == null ? 404 : 200, b == null ? new byte[0] : b, "image/png");
                return;
            }
            Route r = routes.get(path);
            Map<String, Object> out;
            if (r == null) {
                out = err(404, "接口不存在");
            } else {
                synchronized (this) {
                    Req q = parse(ex);
                    String token = ex.getRequestHeaders().getFirst("token");
                    q.user = db.tokens.get(token != null && !token.isEmpty() ? token : q.param("token"));
                    out = r.login && q.user == null ? err(401, "请先登录") : r.handler.handle(q);
                }
            }
            String json = GSON.toJson(out);
            System.out.println("[api] " + path + " -> " + (json.length() > 300 ? json.substring(0, 300) + "…" : json));
            send(ex, Integer.valueOf(401).equals(out.get("code")) ? 401 : 200, json.getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, q.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            multipart(body, ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1), q);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), q.params);
        }
        return q;
    }

    private static void form(String s, Map<String, String> p) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] b, byte[] boundary, Req q) {
        int at = indexOf(b, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2; // skip CRLF after the boundary
            int next = indexOf(b, boundary, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) q.files.put(name, store(content, fileName));
            else if (name != null) q.params.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- files ----

    /** Keeps an upload and answers the URL it is served at. */
    String store(byte[] content, String fileName) {
        int dot = fileName.lastIndexOf('.');
        String name = "/uploads/" + db.next() + (dot >= 0 ? fileName.substring(dot) : ".jpg");
        files.put(name, content);
        return baseUrl() + name;
    }

    /** Uploaded bytes, or for /static/<name>.png a plain one-colour placeholder picture. */
    private synchronized byte[] file(String path) throws IOException {
        if (path.startsWith("/uploads/")) return files.get(path);
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 120, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.setUseCache(false); // in memory: a test run's temporary folder may be gone
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Data-file picture paths ("/static/x.png") as full URLs on this server. */
    String absoluteUrl(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : baseUrl() + path;
    }

    // ---- SMS ----

    /** Makes, keeps and logs a random 4-6 digit code for this phone and type. */
    String newCode(String phone, String type) {
        int len = 4 + random.nextInt(3);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(random.nextInt(10));
        codes.put(phone + "#" + type, sb.toString());
        codes.put(phone, sb.toString());
        System.out.println("[api] SMS to " + phone + " (type " + type + "): code " + sb);
        return sb.toString();
    }

    boolean checkCode(String phone, String type, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone + "#" + type));
    }

    void useCode(String phone, String type) {
        codes.remove(phone + "#" + type);
    }

    // ---- data and JSON helpers ----

    @SuppressWarnings("unchecked")
    <T> T ref(String key) {
        return (T) data.get(key);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 200, "message", "success", "data", data);
    }

    static Map<String, Object> okMsg(String msg) {
        return map("code", 200, "message", msg);
    }

    static Map<String, Object> err(int code, String msg) {
        return map("code", code, "message", msg);
    }

    /** One page of rows: offset "limit", length "size"; an empty page answers 204. */
    static Map<String, Object> page(Req q, List<?> rows) {
        int from = Math.max(0, q.intParam("limit", 0)), size = Math.max(1, q.intParam("size", 10));
        List<?> pageRows = from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        if (pageRows.isEmpty()) return map("code", 204, "message", "暂无更多数据", "data", pageRows);
        return ok(pageRows);
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** "lng,lat" → {lng, lat}, or null. */
    static double[] point(String s) {
        if (s == null) return null;
        String[] a = s.split(",");
        if (a.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres, or -1 when either point is missing. */
    static double meters(String a, String b) {
        double[] p = point(a), r = point(b);
        if (p == null || r == null) return -1;
        double la1 = Math.toRadians(p[1]), la2 = Math.toRadians(r[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(r[0] - p[0]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String distance(String a, String b) {
        double d = meters(a, b);
        if (d < 0) return "";
        return d < 1000 ? Math.round(d) + "m" : String.format(Locale.US, "%.1fkm", d / 1000);
    }

    /** City names compare without the trailing 市 ("合肥市" = "合肥"). */
    static String city(String c) {
        c = orEmpty(c).trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
