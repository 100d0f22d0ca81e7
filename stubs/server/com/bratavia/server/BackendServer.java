// Stand-in for the app's backend (which cannot be had): a small HTTP server on this machine, answering the
// paths the app calls (/app/...) in the envelope HttpUtil reads: {"code", "message", "json"}. Its data lives in
// memory, loaded from stubs/server/data.json; every answer is computed from that data and the request.
// Start: java ... com.bratavia.server.BackendServer [port] (default 8089), or BackendServer.start(port) in tests.
package com.bratavia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class BackendServer {
    /** What a path answers: the "json" payload of a success envelope; throw Fail for a "failure" one. */
    public interface Route {
        Object handle(Req req);
    }

    /** A refused request: code "failure" (or the given code) with the message. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String message) {
            this("failure", message);
        }

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path under /app/, its parameters (query, form or multipart), files, and the caller. */
    public static class Req {
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JSONObject user;
        /** Keys the answer carries beside code/message/json (e.g. a scanned code's "qrKey"). */
        public final Map<String, Object> extra = new LinkedHashMap<>();
        /** Keys answered beside code, message and json. */
        public final Map<String, Object> top = new LinkedHashMap<>();

        public String get(String key) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new Fail("缺少参数" + key);
            }
            return value;
        }

        public String opt(String key, String def) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? def : value;
        }

        public int num(String key, int def) {
            String value = params.get(key);
            try {
                return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Fail("参数" + key + "有误");
            }
        }

        /** The signed-in user (by the vbossUser header), or the "newlogin" answer when there is none. */
        public JSONObject me() {
            if (user == null) {
                throw new Fail("newlogin", "请重新登录");
            }
            return user;
        }
    }

    public final JSONObject data;
    public final Map<String, Route> routes = new LinkedHashMap<>();
    /** SMS codes by phone: kept here and printed, not sent anywhere. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private int nextId = 100000;

    public BackendServer(JSONObject data) {
        this.data = data;
        Routes.register(this);
    }

    public static JSONObject loadData() throws IOException {
        File file = new File("stubs/server/data.json");
        return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(loadData());
        backend.listen(port);
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public JSONArray table(String name) {
        JSONArray rows = data.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            data.put(name, rows);
        }
        return rows;
    }

    public synchronized int newId() {
        return nextId++;
    }

    public String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The row of a table with this id, or the failure "不存在". */
    public JSONObject byId(String table, Object id) {
        JSONObject row = find(table, "id", id);
        if (row == null) {
            throw new Fail("内容不存在");
        }
        return row;
    }

    /** One page of rows, by the request's pageNo (from 1) and pageSize (10 when not given). */
    public static JSONArray page(JSONArray rows, Req req) {
        int size = req.num("pageSize", 10);
        int from = Math.max(0, (req.num("pageNo", 1) - 1) * size);
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The rows of a table whose field equals the value (compared as text). */
    public JSONArray where(String table, String field, Object value) {
        JSONArray out = new JSONArray();
        for (Object o : table(table)) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(field))) {
                out.add(o);
            }
        }
        return out;
    }

    private void exchange(HttpExchange ex) throws IOException {
        JSONObject out = new JSONObject(true);
        try {
            Req req = read(ex);
            Route route = routes.get(req.path);
            int slash = req.path.lastIndexOf('/');
            if (route == null && slash > 0) {
                // "group/12" answers by the route "group/", with the last segment as the parameter "pathId".
                route = routes.get(req.path.substring(0, slash + 1));
                req.params.put("pathId", req.path.substring(slash + 1));
            }
            if (route == null) {
                throw new Fail("未知的接口: " + req.path);
            }
            Object json;
            synchronized (this) {
                json = route.handle(req);
            }
            out.put("code", "success");
            out.put("message", "成功");
            out.put("json", json);
            out.putAll(req.extra);
            out.putAll(req.top);
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("code", "failure");
            out.put("message", "服务器错误");
        }
        // The same row may sit twice in an answer (e.g. "datas" and "list"): write it out both times, never as a "$ref".
        byte[] body = JSON.toJSONString(out, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        int app = path.indexOf("/app/");
        req.path = app >= 0 ? path.substring(app + 5) : path.replaceFirst("^/+", "");
        if (req.path.endsWith("/") && !routes.containsKey(req.path)) {
            req.path = req.path.substring(0, req.path.length() - 1);
        }
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, req.params, req.files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        String token = ex.getRequestHeaders().getFirst("vbossUser");
        if (token != null && !token.isEmpty()) {
            req.user = find("users", "vbossUser", token);
        }
        return req;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new Fail("参数有误");
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
