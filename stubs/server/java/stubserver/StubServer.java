// Stand-in backend for the app's tests and start command (not the real service): a small HTTP
// server on 127.0.0.1 that keeps its data in memory, from stubs/server/seed.json.
// Start (from stubs/server, gson 2.8.6 on the class path):
//   javac -cp gson-2.8.6.jar -d /tmp/srv $(find java -name '*.java')
//   java -cp /tmp/srv:gson-2.8.6.jar stubserver.StubServer [port, default 18080]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Routes each POST path to its handler and wraps the answer in the app's envelope
 * {success, errorMsg, data}. GET /files/<name> serves uploads, the seed's images (drawn on demand)
 * and the update package.
 */
public class StubServer {

    interface Handler {
        Object handle(Req r);
    }

    /** A refused request: answered with success=false and this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** A handler's answer sent as is, without the envelope. */
    static class Bare {
        final Object bean;

        Bare(Object bean) {
            this.bean = bean;
        }
    }

    /** One request: form and query fields, headers, the decrypted JSON of the signed calls, an uploaded file. */
    static class Req {
        HttpExchange ex;
        Map<String, String> params = new HashMap<>();
        String json, fileName;
        byte[] file;

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String get(String name) {
            return params.get(name);
        }

        int getInt(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** The user of the token header; requests without a valid token are refused. */
        Store.User user() {
            Store.User u = Store.byToken(header("token"));
            if (u == null) throw new Fail("请先登录");
            return u;
        }

        String base() {
            return "http://127.0.0.1:" + port + "/";
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Set<String> ENCRYPTED = Set.of("/post/ad/getInfo", "/post/myMood", "/post/yucOp/myYuc");
    static int port;
    static String seedText;
    HttpServer server;

    static {
        UserApi.register(ROUTES);
        MoodApi.register(ROUTES);
        ForestApi.register(ROUTES);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stub server on http://127.0.0.1:" + s.server.getAddress().getPort() + "/");
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        StubServer.port = s.server.getAddress().getPort();
        reset();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets every user, post and upload and reloads the seed. */
    public static synchronized void reset() throws IOException {
        Path p = Files.exists(Path.of("seed.json")) ? Path.of("seed.json") : Path.of("stubs/server/seed.json");
        seedText = Files.readString(p).replace("{base}", "http://127.0.0.1:" + port + "/");
        Store.load(seedText);
        Store.files.put("forest.apk", apk());
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
            byte[] data = file(path.substring(7));
            if (data == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.endsWith(".png") ? "image/png" : "image/jpeg", data);
            }
            return;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Object data;
        synchronized (StubServer.class) {
            try {
                Handler h = ROUTES.get(path);
                if (h == null) throw new Fail("no such path: " + path);
                data = h.handle(read(ex, path, body));
            } catch (Fail f) {
                data = null;
                out.put("success", false);
                out.put("errorMsg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                data = null;
                out.put("success", false);
                out.put("errorMsg", String.valueOf(e));
            }
        }
        if (data instanceof Bare) {
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(((Bare) data).bean).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (out.isEmpty()) {
            out.put("success", true);
            out.put("errorMsg", null);
        }
        out.put("data", data);
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** Query and form fields, the `file` part of a multipart body, or the checked JSON of a signed call. */
    static Req read(HttpExchange ex, String path, byte[] body) {
        Req r = new Req();
        r.ex = ex;
        parseForm(r.params, ex.getRequestURI().getRawQuery());
        String type = r.header("Content-Type");
        if (ENCRYPTED.contains(path)) {
            try {
                r.json = decrypt(new String(body, StandardCharsets.UTF_8).trim(), Store.seed.aesKey);
            } catch (Exception e) {
                throw new Fail("decrypt error");
            }
            String sign = md5(r.header("token") + r.header("channelId") + r.header("deviceId") + r.header("deviceType")
                    + r.header("timestamp") + r.header("versionName") + r.json + Store.seed.versionKey);
            if (!sign.equals(r.header("sign"))) throw new Fail("sign error");
        } else if (type.startsWith("multipart/")) {
            readFile(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            parseForm(r.params, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    static void parseForm(Map<String, String> params, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Finds the part named "file"; ISO-8859-1 keeps every byte as one char. */
    static void readFile(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) continue;
            String head = part.substring(0, end);
            int f = head.indexOf("filename=\"");
            r.fileName = f < 0 ? "file" : head.substring(f + 10, head.indexOf('"', f + 10));
            r.file = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        }
        if (r.file == null) throw new Fail("no file");
    }

    /** Keeps an upload and answers its URL. */
    static String store(Req r) {
        String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : "";
        String name = "u" + Store.nextId() + ext;
        Store.files.put(name, r.file);
        return r.base() + "files/" + name;
    }

    /** An upload or the update package; any other .png name is one of the seed's images, drawn once. */
    static synchronized byte[] file(String name) throws IOException {
        byte[] data = Store.files.get(name);
        if (data != null || !name.endsWith(".png")) return data;
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.45f, 0.9f)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Store.files.put(name, out.toByteArray());
        return out.toByteArray();
    }

    /** A small zip standing in for the update APK. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.ixrivex.forest\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** AES/ECB/PKCS5Padding, key = the key string's UTF-8 bytes in 16 bytes; the text is lowercase hex. */
    static String decrypt(String hex, String key) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        byte[] k = new byte[16];
        byte[] kb = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(kb, 0, k, 0, Math.min(16, kb.length));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
        return new String(c.doFinal(data), StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** The page pageNumber (from 1) of pageSize items. */
    static <T> List<T> slice(Req r, List<T> all, int size) {
        int pageSize = r.getInt("pageSize", size);
        int from = Math.max(0, (r.getInt("pageNumber", 1) - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    /** A page bean: pageSize, pageNum, totalSize, content. */
    static Map<String, Object> page(Req r, List<?> all) {
        return m("pageSize", r.getInt("pageSize", 20), "pageNum", r.getInt("pageNumber", 1),
                "totalSize", all.size(), "content", slice(r, all, 20));
    }
}
