// Stand-in for the shop backend, for tests and local runs: the JDK's HTTP server on 127.0.0.1 answering
// the app's endpoints under /shop/ with the {code, message, data} envelope, and taking image uploads
// (PUT of any other path, as the Aliyun OSS SDK sends for an IP endpoint: /<bucket>/<key>) that it
// keeps in a temp folder and serves back with GET. Start: ShopServer.start(port) or main(port).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    static final String PREFIX = "/shop/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final ShopData data;
    private final AccountApi accounts;
    private final GoodsApi goods;
    private final OrderApi orders;
    private final File objectDir;

    private ShopServer(HttpServer http, ExecutorService pool) throws IOException {
        this.http = http;
        this.pool = pool;
        this.data = ShopData.fromSeed();
        this.accounts = new AccountApi(data);
        this.goods = new GoodsApi(data);
        this.orders = new OrderApi(data);
        this.objectDir = Files.createTempDirectory("shop-stub-oss").toFile();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        ShopServer server = new ShopServer(http, pool);
        http.createContext("/", new Handler(server));
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's setting key_environment-ip (environment 1). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    /** The last SMS/voice code "sent" to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (data) {
            return data.smsCodes.get(phone);
        }
    }

    /** Folder holding the uploaded objects. */
    public File objectDir() {
        return objectDir;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = start(port);
        System.out.println("[shop-stub] serving " + server.baseUrl() + " (uploads: PUT http://127.0.0.1:"
                + server.port() + "/<bucket>/<key>, files in " + server.objectDir + ")");
    }

    /** Normalises a request path: drops /shop/, repeated slashes and trailing spaces or slashes. */
    static String apiPath(String rawPath) {
        String p = rawPath.replaceAll("/{2,}", "/");
        if (!p.startsWith(PREFIX)) {
            return null;
        }
        p = p.substring(PREFIX.length()).trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1).trim();
        }
        return p;
    }

    /** Runs one API call and returns the envelope. */
    JsonObject call(String path, JsonObject body, String token) {
        JsonObject env = new JsonObject();
        Object result;
        int code = 0;
        String message = "success";
        synchronized (data) {
            try {
                result = accounts.handle(path, body, token);
                if (result == ShopData.NONE) {
                    result = goods.handle(path, body, token);
                }
                if (result == ShopData.NONE) {
                    result = orders.handle(path, body, token);
                }
                if (result == ShopData.NONE) {
                    code = 404;
                    message = "unknown path: " + path;
                    result = null;
                }
            } catch (ShopData.ApiError e) {
                code = e.code;
                message = e.getMessage();
                result = null;
            }
        }
        if (result instanceof ShopData.Reply) {
            ShopData.Reply reply = (ShopData.Reply) result;
            code = reply.code;
            message = reply.message;
            result = reply.data;
        }
        env.addProperty("code", code);
        env.addProperty("message", message);
        if (result instanceof ShopData.TopLevel) {
            for (Map.Entry<String, JsonElement> e : ((ShopData.TopLevel) result).fields.entrySet()) {
                env.add(e.getKey(), e.getValue());
            }
        } else {
            env.add("data", result == null ? JsonNull.INSTANCE : (JsonElement) result);
        }
        return env;
    }

    /** The one HTTP entry: API posts under /shop/, object PUT/GET elsewhere. */
    static class Handler implements HttpHandler {
        private final ShopServer server;

        Handler(ShopServer server) {
            this.server = server;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String raw = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
                String path = apiPath(raw);
                byte[] in = readAll(ex.getRequestBody());
                if (path != null && ("POST".equals(ex.getRequestMethod()) || "GET".equals(ex.getRequestMethod()))) {
                    JsonObject body = new JsonObject();
                    String text = new String(in, StandardCharsets.UTF_8).trim();
                    if (!text.isEmpty()) {
                        JsonElement parsed = JsonParser.parseString(text);
                        if (parsed.isJsonObject()) {
                            body = parsed.getAsJsonObject();
                        }
                    }
                    JsonObject env = server.call(path, body, ex.getRequestHeaders().getFirst("X-AccessToken"));
                    send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
                } else if (path == null && "PUT".equals(ex.getRequestMethod())) {
                    server.putObject(ex, raw, in);
                } else if (path == null && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
                    server.getObject(ex, raw);
                } else {
                    send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
                }
            } catch (RuntimeException e) {
                JsonObject env = new JsonObject();
                env.addProperty("code", 500);
                env.addProperty("message", "stand-in error: " + e);
                env.add("data", JsonNull.INSTANCE);
                send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        }
    }

    private File objectFile(String raw) {
        String rel = raw.replaceAll("/{2,}", "/").replace("..", "_");
        return new File(objectDir, rel.startsWith("/") ? rel.substring(1) : rel);
    }

    /**
     * Writes the body without checking the Authorization header or whether the bucket exists,
     * unlike OSS, which verifies the request signature and rejects unknown buckets. The uploaded
     * Content-Type and x-oss-meta headers are dropped.
     */
    void putObject(HttpExchange ex, String raw, byte[] bytes) throws IOException {
        File f = objectFile(raw);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        ex.getResponseHeaders().set("ETag", "\"" + md5Hex(bytes) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", "stub-" + System.nanoTime());
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
        System.out.println("[shop-stub] stored object " + raw + " (" + bytes.length + " bytes)");
        send(ex, 200, null, new byte[0]);
    }

    void getObject(HttpExchange ex, String raw) throws IOException {
        File f = objectFile(raw);
        if (!f.isFile()) {
            // A missing key gives a plain-text 404 here, whereas OSS answers 404 with an XML error
            // whose code is NoSuchKey.
            send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The type is guessed from the file name, unlike OSS, which returns the Content-Type
        // stored at upload.
        String type = URLConnection.guessContentTypeFromName(f.getName());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, body.length == 0 || head ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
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

    static String md5Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma. */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= (b & 0xff);
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
