// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small stand-in for the app's backend (szjt-server-api), which can't be had here. It is
 * written from the app's own calls (utils/DataUtils envelopes, UrlUtils/Retrofit paths and the
 * keys each screen reads) for tests and for the start command; it is not the real server.
 *
 * It listens on 127.0.0.1 only and serves every path under /szjt-server-api/: JSON-over-POST calls
 * whose body is the envelope {signKey, version, token, data} (signKey is not checked), multipart
 * uploads whose "data" part holds the envelope, and GET of uploaded files at the addresses the
 * upload returned. Every API reply is HTTP 200 with {code, msg, data|list|page}; code "0" means
 * success and "1030" a missing or unknown token. The data lives in memory (Store), loaded from
 * stubs/server/seed.json at start and changed by the calls.
 *
 * Each area of the API is one class implementing Api; they are listed in APIS.
 * Start: java -cp <classes>:<fastjson jar> standin.StandInServer [port]   (cwd = project dir)
 */
public class StandInServer {

    /** The context path every call goes under. */
    public static final String CONTEXT = "/szjt-server-api";

    /** One area of the API: registers its paths with handle()/handleOpen(). */
    public interface Api {
        void register(StandInServer s);
    }

    /** Computes the reply of one path. */
    public interface Handler {
        JSONObject handle(Request req) throws Exception;
    }

    /** The area classes, in one place. Add a new area here. */
    private static Api[] apis() {
        return new Api[]{
                new CoreApi(),
                new SuperviseApi(),
                new AuditApi(),
                new PerformanceApi(),
                new ProjectApi(),
                new CheckApi(),
                new CockpitApi(),
                new MessageApi(),
        };
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService executor;

    private StandInServer(Store store) {
        this.store = store;
        for (Api api : apis()) {
            api.register(this);
        }
    }

    /** Starts a server with a fresh copy of the seed on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(Store.loadSeed());
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext(CONTEXT + "/", s::exchange);
        // one thread: requests are answered in the order they arrive
        s.executor = Executors.newFixedThreadPool(1, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.getBaseUrl());
    }

    /** "http://127.0.0.1:<port>/szjt-server-api/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers a path (below /szjt-server-api) whose caller must hold a valid token. */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
        open.put(path, false);
    }

    /** Registers a path that answers without a token (req.user() is then null if none is sent). */
    public void handleOpen(String path, Handler handler) {
        handlers.put(path, handler);
        open.put(path, true);
    }

    /** {"code":"0","msg":"ok"} */
    public static JSONObject ok() {
        JSONObject reply = new JSONObject(true);
        reply.put("code", "0");
        reply.put("msg", "ok");
        return reply;
    }

    /** {"code":"0","msg":"ok",key:value}, e.g. ok("data", obj) or ok("list", array). */
    public static JSONObject ok(String key, Object value) {
        JSONObject reply = ok();
        reply.put(key, value);
        return reply;
    }

    /** {"code":code,"msg":msg} */
    public static JSONObject fail(String code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(1));
                return;
            }
            byte[] body = Store.readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String baseUrl = host == null ? getBaseUrl() : "http://" + host + CONTEXT + "/";
            JSONObject reply;
            synchronized (store) {
                reply = dispatch(path, ex.getRequestURI().getRawQuery(), baseUrl,
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
            }
            byte[] out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json;charset=UTF-8", out);
        } finally {
            ex.close();
        }
    }

    private JSONObject dispatch(String path, String query, String baseUrl, String contentType, byte[] body) {
        Handler handler = handlers.get(path);
        if (handler == null) {
            return fail("404", "stand-in has no " + path);
        }
        Request req;
        try {
            req = new Request(path, query, baseUrl, contentType, body, store);
        } catch (RuntimeException e) {
            return fail("1", "请求格式错误: " + e.getMessage());
        }
        String userId = store.tokenUser(req.token());
        JSONObject user = userId == null ? null : store.user(userId);
        if (user == null && !open.get(path)) {
            return fail("1030", "登录已失效，请重新登录");
        }
        req.user = user == null ? null : store.userInfo(user);
        try {
            return handler.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            return fail("500", "stand-in error: " + e);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Store.StoredFile file;
        synchronized (store) {
            file = store.file(path);
        }
        if (file == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.contentType;
        if (type == null || type.contains("*") || type.startsWith("application/octet-stream")
                || type.startsWith("multipart/")) {
            String guessed = URLConnection.guessContentTypeFromName(path);
            type = guessed != null ? guessed : "application/octet-stream";
        }
        send(ex, 200, type, file.bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || out.length == 0 ? -1 : out.length);
        if (!head) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
    }
}
