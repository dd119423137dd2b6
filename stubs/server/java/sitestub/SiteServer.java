/*
 * Stand-in for the operator's web site, which can't be had here. It serves the site's files from
 * a data folder (text files with every {{BASE}} replaced by this server's own base URL) and does
 * the user API's work with users held in memory. Loopback only.
 *
 *   java stubs/server/java/sitestub/SiteServer.java [port, default 8765] [data folder, default stubs/server/data]
 */
package sitestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SiteServer {
    public static final int DEFAULT_PORT = 8765;
    public static final String USERS = "/api/users/";

    private static final Pattern USER_PATH = Pattern.compile("/api/users/(\\d+)/?");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final String base;
    private final Map<String, Reply> overrides = new ConcurrentHashMap<>();
    private final Map<Integer, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    private record Reply(int status, String text) {
    }

    private SiteServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "site-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static SiteServer start(int port, Path dataDir) throws IOException {
        if (!Files.isDirectory(dataDir)) {
            throw new IOException("no data folder: " + dataDir.toAbsolutePath());
        }
        SiteServer site = new SiteServer(port, dataDir);
        site.server.start();
        return site;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        SiteServer site = start(port, dataDir);
        System.out.println("Site stand-in at " + site.base() + "/ serving " + site.dataDir);
        System.out.println("  site_version: " + site.base() + "/const/version.txt");
        System.out.println("  site_const:   " + site.base() + "/const/site_const.json");
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** http://127.0.0.1:port, with no trailing slash. */
    public String base() {
        return base;
    }

    /** Serves text (with {{BASE}} replaced) at path, e.g. "/status/line.json", instead of the file. */
    public void put(String path, String text) {
        put(path, 200, text);
    }

    /** Answers path with the given status and text instead of the file. */
    public void put(String path, int status, String text) {
        overrides.put(path, new Reply(status, text));
    }

    /** Serves the file at path again. */
    public void remove(String path) {
        overrides.remove(path);
    }

    /** How many requests reached path (query left out). */
    public int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count != null ? count.get() : 0;
    }

    /** The users held, by id; each a copy of its JSON fields. */
    public Map<Integer, Map<String, Object>> users() {
        Map<Integer, Map<String, Object>> copy = new LinkedHashMap<>();
        users.forEach((id, user) -> {
            synchronized (user) {
                copy.put(id, new LinkedHashMap<>(user));
            }
        });
        return copy;
    }

    public int userCount() {
        return users.size();
    }

    public String tokenOf(int id) {
        Map<String, Object> user = users.get(id);
        if (user == null) {
            return null;
        }
        synchronized (user) {
            return (String) user.get("auth_token");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            Matcher userPath = USER_PATH.matcher(path);
            if (method.equals("POST") && (path.equals(USERS) || path.equals("/api/users"))) {
                createUser(exchange);
            } else if (method.equals("PUT") && userPath.matches()) {
                updateUser(exchange, Integer.parseInt(userPath.group(1)));
            } else if (method.equals("GET")) {
                serve(exchange, path);
            } else {
                send(exchange, 405, "text/plain", "method not allowed");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        }
    }

    private void serve(HttpExchange exchange, String path) throws IOException {
        Reply reply = overrides.get(path);
        if (reply != null) {
            send(exchange, reply.status(), contentType(path), reply.text().replace("{{BASE}}", base));
            return;
        }
        Path file = dataDir.resolve(path.substring(1)).normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found: " + path);
            return;
        }
        String type = contentType(path);
        if (type.startsWith("image/")) {
            send(exchange, 200, type, Files.readAllBytes(file));
        } else {
            send(exchange, 200, type, Files.readString(file).replace("{{BASE}}", base));
        }
    }

    private void createUser(HttpExchange exchange) throws IOException {
        Map<String, Object> fields = readObject(exchange);
        int id = lastId.incrementAndGet();
        String now = now();
        Map<String, Object> user = new LinkedHashMap<>(fields);
        user.put("id", id);
        user.put("auth_token", UUID.randomUUID().toString().replace("-", ""));
        user.put("created_at", now);
        user.put("updated_at", now);
        users.put(id, user);
        send(exchange, 201, "application/json", toJson(user));
    }

    private void updateUser(HttpExchange exchange, int id) throws IOException {
        Map<String, Object> fields = readObject(exchange);
        Map<String, Object> user = users.get(id);
        if (user == null) {
            send(exchange, 404, "application/json", "{\"detail\":\"not found\"}");
            return;
        }
        Object token = fields.get("auth_token");
        if (token == null || !token.equals(user.get("auth_token"))) {
            send(exchange, 401, "application/json", "{\"detail\":\"invalid token\"}");
            return;
        }
        synchronized (user) {
            fields.forEach((name, value) -> {
                if (!name.equals("id") && !name.equals("auth_token") && !name.equals("created_at") && !name.equals("updated_at")) {
                    user.put(name, value);
                }
            });
            user.put("updated_at", now());
            send(exchange, 200, "application/json", toJson(user));
        }
    }

    private static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private static String contentType(String path) {
        if (path.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (path.endsWith(".png")) {
            return "image/png";
        }
        return "text/plain; charset=utf-8";
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type.contains("charset") ? type : type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The user API's bodies are flat JSON objects of strings, numbers, booleans and nulls.

    private static Map<String, Object> readObject(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        if (text.isBlank()) {
            return object;
        }
        FlatJson json = new FlatJson(text);
        json.expect('{');
        if (!json.consume('}')) {
            do {
                String name = json.string();
                json.expect(':');
                object.put(name, json.value());
            } while (json.consume(','));
            json.expect('}');
        }
        return object;
    }

    private static final class FlatJson {
        private final String text;
        private int at;

        FlatJson(String text) {
            this.text = text;
        }

        private void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        boolean consume(char c) {
            skipSpace();
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!consume(c)) {
                throw new IllegalArgumentException("expected '" + c + "' at " + at + " in " + text);
            }
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (text.charAt(at) != '"') {
                char c = text.charAt(at++);
                if (c == '\\') {
                    char e = text.charAt(at++);
                    switch (e) {
                        case 'n' -> sb.append('\n');
                        case 't' -> sb.append('\t');
                        case 'r' -> sb.append('\r');
                        case 'b' -> sb.append('\b');
                        case 'f' -> sb.append('\f');
                        case 'u' -> {
                            sb.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                            at += 4;
                        }
                        default -> sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            at++;
            return sb.toString();
        }

        Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '"') {
                return string();
            }
            int start = at;
            while (at < text.length() && ",}] \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            switch (word) {
                case "null":
                    return null;
                case "true":
                    return Boolean.TRUE;
                case "false":
                    return Boolean.FALSE;
                default:
                    if (word.matches("-?\\d+")) {
                        long n = Long.parseLong(word);
                        return n == (int) n ? (Object) (int) n : (Object) n;
                    }
                    return Double.parseDouble(word);
            }
        }
    }

    private static String toJson(Map<String, Object> object) {
        StringBuilder sb = new StringBuilder("{");
        object.forEach((name, value) -> {
            if (sb.length() > 1) {
                sb.append(',');
            }
            quote(sb, name).append(':');
            if (value instanceof String s) {
                quote(sb, s);
            } else {
                sb.append(value);
            }
        });
        return sb.append('}').toString();
    }

    private static StringBuilder quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> {
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
            }
        }
        return sb.append('"');
    }
}
