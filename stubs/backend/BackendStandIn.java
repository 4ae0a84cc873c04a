/*
 * Stand-in for the app's site HTTP API, which can't be had here: a plain HTTP server on a loopback port with
 * in-memory state. What one call stores, the next call reads; answers are computed from the request. Each area
 * registers the endpoints its screens call (see Endpoints). Answers use the API's envelope {ret, text, data}.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    /** The system property the app's host setting reads first. */
    public static final String BASE_URL_PROPERTY = "app.base.url";

    /** One endpoint: the request's parameters (and its "authorization" header, when sent) in, the envelope's data out (or an Error). */
    public interface Endpoint {
        Object handle(Map<String, Object> params, BackendStandIn backend) throws Exception;
    }

    /** A web page of the site: the request's path, parameters and Cookie header in, HTML out. */
    public interface Page {
        String html(String path, Map<String, Object> params, String cookie, BackendStandIn backend) throws Exception;
    }

    /** An answer with a non-zero ret. */
    public static final class Error extends RuntimeException {
        public final int ret;
        public final Object data;

        public Error(int ret, String text) {
            this(ret, text, null);
        }

        /** An answer with a non-zero ret that still carries data (what the app needs to go on). */
        public Error(int ret, String text, Object data) {
            super(text);
            this.ret = ret;
            this.data = data;
        }
    }

    public final Map<String, Object> state = new ConcurrentHashMap<>();
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final Map<String, String> files = new ConcurrentHashMap<>();
    private final ThreadLocal<HttpExchange> exchange = new ThreadLocal<>();
    private final HttpServer server;

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        Endpoints.register(this);
    }

    /** Starts a server on a free loopback port and points the app's base-URL setting at it. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn backend = new BackendStandIn();
        backend.server.start();
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The stored list under key, made empty on first use. */
    @SuppressWarnings("unchecked")
    public <T> List<T> list(String key) {
        return (List<T>) state.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The user of "users" whose token the request's authorization carries, or null. */
    public JSONObject signedIn(Map<String, Object> params) {
        Object auth = params.get("authorization");
        String token = auth == null ? "" : auth.toString().trim().replaceFirst("^Bearer ", "");
        List<JSONObject> users = list("users");
        synchronized (users) {
            for (JSONObject user : users) {
                if (!token.isEmpty() && token.equals(user.getString("token"))) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The signed-in user; else the site's "please log in" (50). */
    public JSONObject caller(Map<String, Object> params) {
        JSONObject user = signedIn(params);
        if (user == null) {
            throw new Error(50, "请先登录");
        }
        return user;
    }

    /** The caller's uid, by {@link #uidOf}; else the site's "please log in" (50). */
    public int callerId(Map<String, Object> params) {
        Object auth = params.get("authorization");
        String uid = uidOf(auth == null ? null : auth.toString());
        if (uid == null) {
            throw new Error(50, "请先登录");
        }
        return Integer.parseInt(uid);
    }

    /**
     * The uid an authorization's login token belongs to, in either user model: "tokens" (token -> uid, where
     * "users" holds the profiles by uid), or the token the login gave a user of the "users" list; else null.
     */
    public String uidOf(String authorization) {
        String token = authorization == null ? "" : authorization.trim().replaceFirst("^Bearer ", "");
        String uid = object("tokens").getString(token);
        if (uid != null || state.get("users") instanceof JSONObject) {
            return uid;
        }
        JSONObject user = signedIn(Collections.singletonMap("authorization", token));
        return user == null ? null : user.getString("user_id");
    }

    /** The user uid names in either user model ("users" by uid, or the "users" list), or null. */
    public JSONObject user(String uid) {
        if (state.get("users") instanceof JSONObject) {
            return object("users").getJSONObject(uid);
        }
        List<JSONObject> users = list("users");
        synchronized (users) {
            for (JSONObject user : users) {
                if (user.getString("user_id") != null && user.getString("user_id").equals(uid)) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The stored object under key, made empty on first use. */
    public JSONObject object(String key) {
        return (JSONObject) state.computeIfAbsent(key, k -> new JSONObject(true));
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint registered for path, or null (for an area that adds to another area's answer). */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    /** A header of the request being answered (on the answering thread), or null. */
    public String header(String name) {
        HttpExchange current = exchange.get();
        return current == null ? null : current.getRequestHeaders().getFirst(name);
    }

    /** Serves every path under prefix as a web page. */
    public void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** Serves the bytes stored under the state object stateKey (name -> byte[]) at prefix + name. */
    public void files(String prefix, String stateKey) {
        files.put(prefix, stateKey);
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        calls.add(path);
        for (Map.Entry<String, String> served : files.entrySet()) {
            if (path.startsWith(served.getKey())) {
                Object bytes = object(served.getValue()).get(path.substring(served.getKey().length()));
                byte[] out = bytes instanceof byte[] ? (byte[]) bytes : new byte[0];
                exchange.sendResponseHeaders(bytes instanceof byte[] ? 200 : 404, out.length == 0 ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
                return;
            }
        }
        Map<String, Object> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            params.putAll(Multipart.parse(raw, type));
        } else if (body.startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        } else {
            parseForm(body, params);
        }
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (path.startsWith(page.getKey())) {
                servePage(exchange, page.getValue(), path, params);
                return;
            }
        }
        String authorization = exchange.getRequestHeaders().getFirst("authorization");
        if (authorization != null) {
            params.put("authorization", authorization);
        }
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        JSONObject answer = new JSONObject(true);
        if (endpoint == null) {
            status = 404;
            answer.put("ret", 404);
            answer.put("text", "no such endpoint: " + path);
        } else {
            this.exchange.set(exchange);
            try {
                Object data = endpoint.handle(params, this);
                answer.put("ret", 0);
                answer.put("text", "");
                answer.put("data", data);
            } catch (Error e) {
                answer.put("ret", e.ret);
                answer.put("text", e.getMessage());
                if (e.data != null) {
                    answer.put("data", e.data);
                }
            } catch (Exception e) {
                status = 500;
                answer.put("ret", 500);
                answer.put("text", String.valueOf(e));
            } finally {
                this.exchange.remove();
            }
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void servePage(HttpExchange exchange, Page page, String path, Map<String, Object> params) throws IOException {
        int status = 200;
        String html;
        try {
            html = page.html(path, params, exchange.getRequestHeaders().getFirst("Cookie"), this);
        } catch (Exception e) {
            status = 500;
            html = "<html><body>" + e + "</body></html>";
        }
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }
}
