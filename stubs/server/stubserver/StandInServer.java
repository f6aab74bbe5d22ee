/*
 * Answers the app's HTTP requests with JSON built from the lotteries, news and app data files. It
 * listens in three places: a plain HTTP server that also takes proxy-style requests, a TLS server,
 * and a socket on the next port (any free port when given 0) whose CONNECT tunnels pass bytes to
 * the TLS server. Both servers send every request to handle, which records it and asks answer for
 * a reply chosen by path. Replies go out with status 200, 404 when no path matches or answering
 * throws, or 503 while down is set. shared makes one instance on free ports and points the JVM's
 * http and https proxy properties at it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the three servers that the app calls and that can't be reached here: the lottery
 * API (api.jisuapi.com/caipiao/class, query and history), the news API
 * (c.m.163.com/nc/article/list or headline/channel/index-20.html) and the app server
 * (www.appserver.example/index.php). Every answer is computed from the request and the data files
 * of stubs/data (lotteries.json with their draws newest first, news.json, app.json). It also
 * serves requests sent to it as an HTTP proxy, so that http.proxyHost/http.proxyPort route the
 * addresses fixed in the app's code here. HTTPS addresses come through its CONNECT tunnels
 * (https.proxyHost/https.proxyPort) to the same answers over TLS, with the key that the build makes
 * in target/appserver.p12. Alone: StandInServer PORT.
 */
public class StandInServer {
    private static StandInServer shared;
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnels;
    public final JsonArray lotteries = read("lotteries.json").getAsJsonArray();
    public final JsonObject news = read("news.json").getAsJsonObject();
    public final JsonObject app = read("app.json").getAsJsonObject();
    /** The requests served, as their request lines name them. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** While set, every request is answered 503, as by a server that is down. */
    public volatile boolean down;

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        tls.createContext("/", this::handle);
        tls.start();
        tunnels = new ServerSocket(port == 0 ? 0 : port + 1, 50, server.getAddress().getAddress());
        daemon(() -> {
            while (true) {
                Socket client = tunnels.accept();
                daemon(() -> tunnel(client));
            }
        });
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]));
        System.out.println("stand-in server on 127.0.0.1:" + args[0] + ", HTTPS tunnels on " + server.tunnels.getLocalPort());
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream("target/appserver.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException e) {
                // the other side closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Reads a CONNECT request to its blank line, then passes the bytes both ways to the TLS server. */
    private void tunnel(Socket client) throws IOException {
        try (Socket target = new Socket("127.0.0.1", tls.getAddress().getPort()); client) {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                last = last << 8 | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> in.transferTo(target.getOutputStream()));
            target.getInputStream().transferTo(client.getOutputStream());
        }
    }

    /** One server for this JVM, with the JVM's HTTP and HTTPS proxies pointed at it. */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(shared.server.getAddress().getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(shared.tunnels.getLocalPort()));
        }
        return shared;
    }

    private static JsonElement read(String name) {
        return new JsonParser().parse(new InputStreamReader(
                StandInServer.class.getResourceAsStream("/stubdata/" + name), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(exchange instanceof HttpsExchange
                ? "https://" + exchange.getRequestHeaders().getFirst("Host") + uri : uri.toString());
        Object answer = null;
        try {
            answer = down ? null : answer(uri.getPath(), parameters(uri.getRawQuery()));
        } catch (RuntimeException e) {
            // a malformed request: answered like an unknown address
        }
        byte[] body = (answer == null ? "{}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(down ? 503 : answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> query) {
        if (path.equals("/index.php")) {
            return Collections.singletonMap("data", app);
        }
        if (path.startsWith("/nc/article/")) {
            String[] parts = path.split("/"); // "", nc, article, list or headline, channel, index-20.html
            int index = Integer.parseInt(parts[5].substring(0, parts[5].indexOf('-')));
            JsonArray items = news.has(parts[4]) ? news.getAsJsonArray(parts[4]) : new JsonArray();
            return Collections.singletonMap(parts[4], slice(items, index, 20));
        }
        if (path.equals("/caipiao/class")) {
            JsonArray result = new JsonArray();
            for (JsonElement lottery : lotteries) {
                JsonObject entry = new JsonObject();
                entry.add("caipiaoid", lottery.getAsJsonObject().get("caipiaoid"));
                entry.add("name", lottery.getAsJsonObject().get("name"));
                result.add(entry);
            }
            return ok(result);
        }
        String id = query.get("caipiaoid");
        JsonObject lottery = find(id);
        if (path.equals("/caipiao/query")) {
            if (lottery == null || lottery.getAsJsonArray("draws").size() == 0) {
                return error("caipiaoid " + id + " unknown");
            }
            JsonObject result = lottery.getAsJsonArray("draws").get(0).getAsJsonObject().deepCopy();
            result.addProperty("caipiaoid", id);
            return ok(result);
        }
        if (path.equals("/caipiao/history")) {
            if (id == null || id.isEmpty()) {
                return error("caipiaoid missing");
            }
            int start = Integer.parseInt(query.get("start"));
            int num = Integer.parseInt(query.get("num"));
            JsonArray draws = lottery == null ? new JsonArray() : lottery.getAsJsonArray("draws");
            JsonObject result = new JsonObject();
            result.addProperty("caipiaoid", id);
            result.addProperty("start", String.valueOf(start));
            result.addProperty("num", String.valueOf(num));
            result.addProperty("total", String.valueOf(draws.size()));
            if (start < draws.size()) {
                result.add("list", slice(draws, start, num));
            }
            return ok(result);
        }
        return null;
    }

    private JsonObject find(String id) {
        for (JsonElement lottery : lotteries) {
            if (lottery.getAsJsonObject().get("caipiaoid").getAsString().equals(id)) {
                return lottery.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray slice(JsonArray items, int from, int count) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(from, 0); i < items.size() && i < from + count; i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    private static Map<String, Object> ok(Object result) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", 0);
        answer.put("msg", "ok");
        answer.put("result", result);
        return answer;
    }

    private static Map<String, Object> error(String msg) {
        Map<String, Object> answer = ok("");
        answer.put("status", 201);
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    parameters.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return parameters;
    }
}
