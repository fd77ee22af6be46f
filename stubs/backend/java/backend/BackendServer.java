// Part of the backend replacement for tests and the start command (not the real server).
package backend;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server, replaced: every path the app calls, answered from one in-memory {@link Model}
 * seeded from seed.json. Requests are BaseRequest envelopes (the "encrypt" field holds the
 * request's JSON), plain JSON, or multipart uploads; replies are HTTP 200 with {code,msg,data}.
 * Uploaded files are served back by GET /cms/files/{name}.
 */
public class BackendServer {
    /** One endpoint: computes the reply body from the model and the request. */
    interface Route {
        Map<String, Object> handle(Model m, Req r) throws Exception;
    }

    /** A refusal: becomes the reply {code, msg} (and "message", which one caller reads). */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON (the envelope's encrypt, or the plain body) or its multipart form. */
    static class Req {
        String path, baseUrl, trailer;
        JsonObject json = new JsonObject();
        Multipart form;

        /** The value under the key, trimmed; null when blank or absent. */
        String str(String key) {
            String v = null;
            JsonElement e = json.get(key);
            if (e != null && !e.isJsonNull()) {
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            } else if (form != null) {
                v = form.fields.get(key);
            }
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        int integer(int def, String key) {
            BigDecimal n = Model.num(str(key));
            return n == null ? def : n.intValue();
        }

        double dbl(String key) {
            BigDecimal n = Model.num(str(key));
            return n == null ? 0 : n.doubleValue();
        }

        /** Every top-level primitive value, as strings. */
        Map<String, String> map() {
            Map<String, String> out = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    out.put(e.getKey(), e.getValue().getAsString());
                }
            }
            return out;
        }

        String phone() {
            return str("mobileNumber");
        }
    }

    static final Gson OUT = new GsonBuilder().disableHtmlEscaping()
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Model.Hidden.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            }).create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Model model;
    private final Map<String, Route> routes = new HashMap<>();
    private volatile boolean verbose;

    private BackendServer(int port, Model model) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.model = model;
        AccountApi.register(this);
        CarApi.register(this);
        WaybillApi.register(this);
        OcrApi.register(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts on {@code port} (0 = a free one), seeded from seed.json on the class path. */
    public static BackendServer start(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            return new BackendServer(port, new Model(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Model model() {
        return model;
    }

    /** The last SMS code sent to the phone (any type), or null. */
    public String lastSmsCode(String phone) {
        synchronized (model) {
            List<Model.SmsCode> sent = model.smsSent;
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (sent.get(i).phone.equals(phone)) {
                    return sent.get(i).code;
                }
            }
            return null;
        }
    }

    /** The live (unused, unexpired) code for the phone and SMS type, or null. */
    public String smsCode(String phone, String type) {
        synchronized (model) {
            Model.SmsCode c = model.smsCodes.get(phone + "/" + type);
            return c == null || c.expiresAt < System.currentTimeMillis() ? null : c.code;
        }
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        s.setVerbose(true);
        System.out.println("Backend replacement serving on http://127.0.0.1:" + s.port() + "/ (every /cms/ path the app calls)");
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** A JSON object from alternating keys and values, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "成功");
    }

    static Map<String, Object> ok(Object data, String msg) {
        return obj("code", 200, "msg", msg, "data", data);
    }

    static Map<String, Object> reply(int code, String msg) {
        return obj("code", code, "msg", msg, "message", msg);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void log(String line) {
        if (verbose) {
            System.out.println("[backend] " + line);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String method = ex.getRequestMethod();
            if (("GET".equals(method) || "HEAD".equals(method)) && path.startsWith("/cms/files/")) {
                Model.StoredFile f;
                synchronized (model) {
                    f = model.files.get(path.substring("/cms/files/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, "HEAD".equals(method) ? null : f.bytes);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null || !"POST".equals(method)) {
                log(method + " " + path + " -> no such path");
                send(ex, 404, "application/json; charset=utf-8", OUT.toJson(reply(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = null;
            Map<String, Object> out;
            try {
                r = read(ex, path);
                synchronized (model) {
                    out = route.handle(model, r);
                }
            } catch (Fail f) {
                out = reply(f.code, f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out = reply(500, "服务器错误：" + e);
            }
            log("POST " + path + " " + (r == null ? "" : r.form != null ? r.form.fields : r.json) + " -> " + out.get("code") + " " + out.get("msg"));
            send(ex, 200, "application/json; charset=utf-8", OUT.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Req read(HttpExchange ex, String path) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            body = buf.toByteArray();
        }
        Req r = new Req();
        r.path = path;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.baseUrl = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            r.form = Multipart.parse(type, body);
            return r;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return r;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new Fail(400, "请求格式错误");
        }
        if (!root.isJsonObject()) {
            throw new Fail(400, "请求格式错误");
        }
        JsonObject o = root.getAsJsonObject();
        JsonElement enc = o.get("encrypt");
        if (enc != null && enc.isJsonPrimitive()) {
            String inner = enc.getAsString();
            JsonElement in;
            try {
                in = inner.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(inner);
            } catch (RuntimeException e) {
                throw new Fail(400, "请求格式错误");
            }
            r.json = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
            if (o.has("trailer") && !o.get("trailer").isJsonNull()) {
                r.trailer = o.get("trailer").getAsString();
            }
        } else {
            r.json = o;
        }
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
