// Stand-in for the app's backend (see stubs/server): the HTTP server, its transport rules and its file store.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's backend, SMS gateway and OSS file store, on 127.0.0.1.
 * <ul>
 * <li>API under /health/ (OkGo RequestTool, Retrofit RetorfitTools), /platform/ (RetorfitToolsMAFA) and /mafa/.
 * Requests are opened with the stand-in's private key (plain text is accepted too: a Retrofit
 * {@code decrypt: 0} header, a GET query with "=" pairs, a POST body starting with "{"); the answer is
 * {"code":1,"msg":…,"data":…} with data sealed by the AES-EAX key, plain when {@code decrypt: 0}.
 * A missing or unknown {@code token} gives {"code":0,"msg":"未登录"} except on open routes.</li>
 * <li>Everything else is the object store: PUT of an object (as the OSS SDK sends it to an IP endpoint:
 * //&lt;key&gt; with the Host &lt;bucket&gt;.&lt;ip&gt;:&lt;port&gt;, and an STS token from aliyunOss/getSTSToken) and
 * GET /&lt;bucket&gt;/&lt;key&gt; of any stored object, seed pictures included (/files/&lt;name&gt;); a PDF comes as an
 * attachment under its name less .pdf (the app adds it).</li>
 * </ul>
 * Handlers are looked up by path: first with the prefix ("platform/user/selectHiresearch"), then without.
 */
public final class StandInServer {

    /** An API endpoint: returns the response data (null for none) or throws {@link Call.Fail}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final String[] PREFIXES = {"health/", "platform/", "mafa/"};
    private static final String NOT_LOGGED_IN = "未登录";

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Set<String> open = ConcurrentHashMap.newKeySet();
    private final Gson gson = new Gson();
    private final Store store;
    private final Crypto crypto;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StandInServer(int port, Store store) throws IOException, GeneralSecurityException {
        this.store = store;
        this.crypto = new Crypto();
        AppRoutes.register(this);
        TeamRoutes.register(this);
        AfRoutes.register(this);
        GradeRoutes.register(this);
        FormRoutes.register(this);
        DrugRoutes.register(this);
        MessageRoutes.register(this);
        AccountRoutes.register(this);
        ProfileRoutes.register(this);
        MainRoutes.register(this);
        PatientRoutes.register(this);
        LabelRoutes.register(this);
        FollowRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on the port (0 = any free port) with the seed of {@link #seedPath()}. */
    public static StandInServer start(int port) throws IOException, GeneralSecurityException {
        return start(port, seedPath());
    }

    public static StandInServer start(int port, Path seed) throws IOException, GeneralSecurityException {
        return new StandInServer(port, Store.load(seed));
    }

    /** System property server.seed, else stubs/server/seed.json of the working directory (the repo root). */
    public static Path seedPath() {
        return Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's server.host setting, e.g. http://127.0.0.1:8089 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** An endpoint that needs a logged-in doctor. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** An endpoint the app calls before login: no token needed. */
    public void openRoute(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(Integer.getInteger("server.port", 8089));
        System.out.println("[stand-in] backend on port " + s.port() + ": run the app with -Dserver.host=" + s.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            for (String prefix : PREFIXES) {
                if (path.startsWith(prefix)) {
                    api(ex, prefix, path.substring(prefix.length()));
                    return;
                }
            }
            objects(ex, objectKey(ex));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, status(0, "stand-in error: " + e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String prefix, String path) throws Exception {
        Headers h = ex.getRequestHeaders();
        String key = routes.containsKey(prefix + path) ? prefix + path : path;
        // a path ending in an id ("timeSeries/removeTimeSeries/12") is served by its route "…/{id}"
        if (!routes.containsKey(key) && path.matches(".*/\\d+")) key = path.replaceAll("\\d+$", "{id}");
        Handler handler = routes.get(key);
        boolean plain = "0".equals(h.getFirst("decrypt"));
        if (handler == null) {
            System.out.println("[stand-in] no handler for /" + prefix + path);
            reply(ex, 404, status(0, "no such endpoint: /" + prefix + path));
            return;
        }
        boolean get = "GET".equals(ex.getRequestMethod());
        JsonObject params;
        try {
            params = params(get ? ex.getRequestURI().getRawQuery() : new String(readAll(ex.getRequestBody()),
                    StandardCharsets.UTF_8), get, plain);
        } catch (GeneralSecurityException | RuntimeException e) {
            reply(ex, 400, status(0, "请求无法解密或解析 (" + e + ")"));
            return;
        }
        String token = h.getFirst("token") == null ? "" : h.getFirst("token").trim();
        String lang = h.getFirst("lang") != null ? h.getFirst("lang") : h.getFirst("language");
        boolean english = "1".equals(lang);
        String host = h.getFirst("Host");
        JsonObject answer;
        synchronized (store) {
            Store.Doctor doctor = store.doctorByToken(token);
            if (doctor == null && !open.contains(key)) {
                answer = status(0, NOT_LOGGED_IN);
            } else {
                Call call = new Call(store, path, params, doctor, token, english, host == null ? url() : "http://" + host);
                try {
                    answer = ok(english ? "success" : "成功", handler.handle(call), plain);
                } catch (Call.Fail f) {
                    answer = status(0, f.getMessage());
                    answer.add("data", com.google.gson.JsonNull.INSTANCE);
                }
            }
        }
        reply(ex, 200, answer);
    }

    /** The request's parameters: decrypted unless plain, then parsed as k=v pairs (GET) or JSON (POST). */
    private JsonObject params(String raw, boolean get, boolean plain) throws GeneralSecurityException {
        String text = raw == null ? "" : raw.trim();
        // Base64 holds "=" only as trailing padding, so an inner "=" marks a plain query.
        plain |= text.isEmpty() || text.startsWith("{") || (get && text.replaceAll("=+$", "").contains("="));
        if (!plain) {
            text = crypto.decryptRequest(text);
        }
        JsonObject o = new JsonObject();
        if (!get) {
            if (text.trim().isEmpty()) return o;
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
            o.add("body", e);
            return o;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            // A plain query went through the client's URL encoding (spaces as %20); ciphertext did not.
            o.addProperty(plain ? unescape(k) : k, plain ? unescape(v) : v);
        }
        return o;
    }

    private static String unescape(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static JsonObject status(int code, String msg) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        return env;
    }

    /** A success: code 1 and the data, sealed unless plain. */
    private JsonObject ok(String msg, Object data, boolean plain) throws GeneralSecurityException {
        JsonObject env = status(1, msg);
        JsonElement tree = data == null ? null : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        if (tree != null && !tree.isJsonNull()) {
            // A string is sealed as itself, anything else as its JSON text.
            boolean isString = tree.isJsonPrimitive() && tree.getAsJsonPrimitive().isString();
            String text = isString ? tree.getAsString() : tree.toString();
            if (plain || text.isEmpty()) {
                env.add("data", tree);
            } else {
                env.addProperty("data", crypto.encryptResponse(text));
            }
        } else {
            // "data":null rather than none (here and for a business error): the app's Retrofit
            // converter, finding no data, falls back to BaseData<Any> and keeps that type for the
            // endpoint's later answers.
            env.add("data", com.google.gson.JsonNull.INSTANCE);
        }
        return env;
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The stored object's key, "<bucket>/<key>". The OSS SDK sends a request for an IP endpoint as "//<key>" with the
     * bucket's host name ("<bucket>.<ip>:<port>") in the Host header; other requests name "/<bucket>/<key>".
     */
    private static String objectKey(HttpExchange ex) {
        String raw = ex.getRequestURI().toString();
        if (raw.indexOf('?') >= 0) raw = raw.substring(0, raw.indexOf('?'));
        String key = unescape(raw.replaceFirst("^/+", ""));
        String host = ex.getRequestHeaders().getFirst("Host");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+)\\.\\d+\\.\\d+\\.\\d+\\.\\d+(:\\d+)?").matcher(host == null ? "" : host);
        return m.matches() ? m.group(1) + "/" + key : key;
    }

    /** The file store: OSS object PUT (needs a live STS token) and GET/HEAD of any stored object. */
    private void objects(HttpExchange ex, String key) throws Exception {
        String method = ex.getRequestMethod();
        Headers out = ex.getResponseHeaders();
        out.set("x-oss-request-id", store.randomHex(12));
        if ("PUT".equals(method)) {
            String sts = ex.getRequestHeaders().getFirst("x-oss-security-token");
            byte[] data = readAll(ex.getRequestBody());
            synchronized (store) {
                Long expiry = sts == null ? null : store.stsTokens.get(sts);
                if (expiry == null || expiry < System.currentTimeMillis()) {
                    ossError(ex, 403, "InvalidSecurityToken", "no valid STS token (aliyunOss/getSTSToken)");
                    return;
                }
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                store.objects.put(key, new Store.StoredObject(data, type != null ? type : Store.contentType(key)));
            }
            out.set("ETag", etag(data));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            ossError(ex, 405, "MethodNotAllowed", method);
            return;
        }
        Store.StoredObject o;
        synchronized (store) {
            o = store.objects.get(key);
        }
        if (o == null) {
            ossError(ex, 404, "NoSuchKey", key);
            return;
        }
        out.set("Content-Type", o.contentType);
        // a document is a download, under its own name (the app adds the extension of its type)
        if (key.endsWith(".pdf")) out.set("Content-Disposition", "attachment; filename=\"" + key.replaceAll(".*/|\\.pdf$", "") + "\"");
        out.set("ETag", etag(o.data));
        boolean head = "HEAD".equals(method);
        ex.sendResponseHeaders(200, head ? -1 : o.data.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(o.data);
            }
        }
    }

    private static void ossError(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</Message></Error>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String etag(byte[] data) throws GeneralSecurityException {
        StringBuilder sb = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b & 0xff));
        return sb.append('"').toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
