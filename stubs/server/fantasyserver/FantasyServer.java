// Stand-in for the app's server (https://apps.fantasy.example): it serves the posts and images in
// stubs/server/data and keeps subscribers in memory.
// Run from the project's root: java stubs/server/fantasyserver/FantasyServer.java PORT
package fantasyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class FantasyServer {
    static final Path DATA = Path.of("stubs/server/data");

    static class Subscriber {
        int id, points;
        String username, password, referralCode;
    }

    private final List<Subscriber> subscribers = new ArrayList<>();
    private final String address;

    private FantasyServer(String address) {
        this.address = address;
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new FantasyServer("http://127.0.0.1:" + server.getAddress().getPort())::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Serving on http://127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort());
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(x.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
        }
        String username = form.get("username"), password = form.get("password");
        Matcher fetch = Pattern.compile("/subscribers/fetch/(\\d+)\\.json").matcher(path);
        Matcher setPoints = Pattern.compile("/subscribers/setpoints/(\\d+)/(\\d+)").matcher(path);
        Subscriber s = null;
        if (path.equals("/posts.json")) {
            send(x, 200, Files.readString(DATA.resolve("posts.json")).replace("https://apps.fantasy.example", address));
            return;
        } else if (path.matches("/images/\\w+\\.png")) {
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write(Files.readAllBytes(DATA.resolve(path.substring(8))));
            x.close();
            return;
        } else if (fetch.matches()) {
            s = find(fetch.group(1));
        } else if (setPoints.matches()) {
            s = find(setPoints.group(1));
            if (s != null) s.points = Integer.parseInt(setPoints.group(2));
        } else if (path.equals("/subscribers/login.json")) {
            s = byName(username);
            if (s == null || !s.password.equals(password)) {
                send(x, 200, "{\"message\":\"Wrong username or password\"}");
                return;
            }
        } else if (path.equals("/subscribers/add.json") && username != null && password != null) {
            if (byName(username) != null) {
                send(x, 200, "{\"message\":\"This username is taken\"}");
                return;
            }
            for (Subscriber friend : subscribers) {
                if (friend.referralCode.equals(form.get("referral_code"))) friend.points += 5;
            }
            s = new Subscriber();
            s.id = subscribers.size() + 1;
            s.username = username;
            s.password = password;
            s.referralCode = String.format("FT%04d", s.id);
            subscribers.add(s);
        }
        if (s == null) {
            send(x, 404, "{\"message\":\"Not found\"}");
        } else {
            send(x, 200, String.format("{\"subscriber\":{\"id\":%d,\"username\":\"%s\",\"referral_code\":\"%s\",\"points\":%d}}",
                    s.id, s.username.replace("\\", "\\\\").replace("\"", "\\\""), s.referralCode, s.points));
        }
    }

    private Subscriber find(String id) {
        int i = Integer.parseInt(id);
        return i >= 1 && i <= subscribers.size() ? subscribers.get(i - 1) : null;
    }

    private Subscriber byName(String username) {
        for (Subscriber s : subscribers) {
            if (s.username.equals(username)) return s;
        }
        return null;
    }

    private static void send(HttpExchange x, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
    }
}
