// Stub of the app's API server for tests and local runs: serves the five API calls, the remote
// config values and a few files from in-memory state loaded from stubs/server/data.json, on
// 127.0.0.1 only. It also opens plain TCP listeners on the ports data.json lists under "listen",
// so that some of its servers answer a ping.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final int DEFAULT_PORT = 47800;

    private static final String JSON = "application/json; charset=UTF-8";
    private static final Pattern VOTE = Pattern.compile("(up1|up2|down1|down2)/(\\d+)");

    private final Gson gson = new Gson();
    private final File dir;

    // State, guarded by this.
    private final List<JsonObject> types = new ArrayList<>();
    private final Map<Integer, JsonObject> countries = new LinkedHashMap<>();
    private final Map<Integer, Ix> servers = new LinkedHashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final List<Integer> listenPorts = new ArrayList<>();
    private int nextId = 1;

    private HttpServer http;
    private ExecutorService executor;
    private final List<ServerSocket> listeners = new ArrayList<>();

    /** One server record, with the JSON names of the app's models. */
    private static final class Ix {
        Integer id;
        String url;
        String download_url;
        Integer type_id;
        int votes;
        Integer country_id;
        JsonObject country;
        String created_at;
        String updated_at;
    }

    /** Loads the data from the directory named by the system property stubserver.dir, or stubs/server. */
    public ApiServer() throws IOException {
        dir = new File(System.getProperty("stubserver.dir", "stubs/server"));
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(new File(dir, "data.json").toPath())) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        for (JsonElement port : data.getAsJsonArray("listen")) {
            listenPorts.add(port.getAsInt());
        }
        if (data.has("config")) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("config").entrySet()) {
                config.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        for (JsonElement type : data.getAsJsonArray("types")) {
            types.add(type.getAsJsonObject());
        }
        for (JsonElement country : data.getAsJsonArray("countries")) {
            countries.put(country.getAsJsonObject().get("id").getAsInt(), country.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("ix")) {
            Ix ix = gson.fromJson(element, Ix.class);
            servers.put(ix.id, ix);
            nextId = Math.max(nextId, ix.id + 1);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ApiServer().start(port);
        System.out.println("API server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Serves the API on 127.0.0.1:port and opens the listeners. */
    public synchronized void start(int port) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        for (int listenPort : listenPorts) {
            ServerSocket socket = new ServerSocket(listenPort, 50, loopback);
            listeners.add(socket);
            Thread thread = new Thread(() -> answer(socket), "listener-" + listenPort);
            thread.setDaemon(true);
            thread.start();
        }
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "api-server");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        for (ServerSocket socket : listeners) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
        listeners.clear();
    }

    /** Sets a remote config value, served from then on at GET config. */
    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /** Accepts each connection and closes it: enough for a ping to find the port open. */
    private static void answer(ServerSocket socket) {
        while (!socket.isClosed()) {
            try (Socket ignored = socket.accept()) {
                // Nothing to say.
            } catch (IOException e) {
                // Closed by stop(), or a client that went away.
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/api/")) {
                if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                    sendJson(exchange, 401, message("Unauthenticated."));
                    return;
                }
                api(exchange, method, path.substring("/api/".length()));
            } else if (path.equals("/config")) {
                if (expect(exchange, method, "GET")) {
                    synchronized (this) {
                        sendJson(exchange, 200, gson.toJson(config));
                    }
                }
            } else if (path.startsWith("/files/")) {
                if (expect(exchange, method, "GET")) {
                    file(exchange, path.substring("/files/".length()));
                }
            } else {
                sendJson(exchange, 404, message("Not found."));
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            sendJson(exchange, 422, message("Malformed request: " + e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String method, String path) throws IOException {
        if (path.equals("type")) {
            if (expect(exchange, method, "GET")) {
                sendJson(exchange, 200, types());
            }
        } else if (path.startsWith("ixallbd/")) {
            if (expect(exchange, method, "GET")) {
                sendJson(exchange, 200, list(Integer.parseInt(decode(path.substring("ixallbd/".length())))));
            }
        } else if (path.equals("ix") || path.equals("ix/")) {
            if (expect(exchange, method, "POST")) {
                store(exchange, gson.fromJson(body(exchange), JsonObject.class));
            }
        } else if (path.equals("voteix/all")) {
            if (expect(exchange, method, "POST")) {
                sendJson(exchange, 200, voteAll(gson.fromJson(body(exchange), JsonArray.class)));
            }
        } else if (path.startsWith("voteix/")) {
            if (expect(exchange, method, "POST")) {
                vote(exchange, decode(path.substring("voteix/".length())));
            }
        } else {
            sendJson(exchange, 404, message("Not found."));
        }
    }

    private synchronized String types() {
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        types.forEach(list::add);
        result.add("types", list);
        return gson.toJson(result);
    }

    /** The servers of one type, or all of them for -1. */
    private synchronized String list(int typeId) {
        JsonArray list = new JsonArray();
        for (Ix ix : servers.values()) {
            if (typeId == -1 || Integer.valueOf(typeId).equals(ix.type_id)) {
                list.add(render(ix, ix.id));
            }
        }
        JsonObject result = new JsonObject();
        result.add("ix", list);
        return gson.toJson(result);
    }

    /** Stores a new server; a URL already known comes back as that server with id -1. */
    private synchronized void store(HttpExchange exchange, JsonObject posted) throws IOException {
        String url = text(posted, "url").trim();
        if (url.isEmpty()) {
            sendJson(exchange, 422, message("The url field is required."));
            return;
        }
        for (Ix known : servers.values()) {
            if (sameUrl(known.url, url)) {
                sendJson(exchange, 200, wrap(render(known, -1)));
                return;
            }
        }
        Ix ix = new Ix();
        ix.id = nextId++;
        ix.url = url;
        ix.download_url = text(posted, "download_url").trim();
        ix.type_id = idOf(posted, "type_id", "type");
        ix.country_id = idOf(posted, "country_id", "country");
        if (ix.country_id != null && !countries.containsKey(ix.country_id)
                && posted.get("country") instanceof JsonObject) {
            ix.country = posted.getAsJsonObject("country");
        }
        ix.created_at = now();
        ix.updated_at = ix.created_at;
        servers.put(ix.id, ix);
        sendJson(exchange, 200, wrap(render(ix, ix.id)));
    }

    /** "up1/12" adds 1 to server 12's votes; up2 adds 2, down1 and down2 take 1 and 2 away. */
    private synchronized void vote(HttpExchange exchange, String action) throws IOException {
        Matcher matcher = VOTE.matcher(action);
        if (!matcher.matches()) {
            sendJson(exchange, 404, message("Unknown vote " + action));
            return;
        }
        Ix ix = servers.get(Integer.parseInt(matcher.group(2)));
        if (ix == null) {
            sendJson(exchange, 404, message("No server " + matcher.group(2)));
            return;
        }
        String kind = matcher.group(1);
        int delta = kind.endsWith("2") ? 2 : 1;
        ix.votes += kind.startsWith("up") ? delta : -delta;
        ix.updated_at = now();
        sendJson(exchange, 200, wrap(render(ix, ix.id)));
    }

    /** Applies [{"id":..,"delta":..}]; unknown ids are skipped. */
    private synchronized String voteAll(JsonArray votes) {
        int applied = 0;
        for (JsonElement element : votes) {
            JsonObject vote = element.getAsJsonObject();
            Ix ix = servers.get(vote.get("id").getAsInt());
            if (ix != null) {
                ix.votes += vote.get("delta").getAsInt();
                ix.updated_at = now();
                applied++;
            }
        }
        return gson.toJson("votes applied: " + applied);
    }

    private void file(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(dir, "files"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")
                || !file.isFile()) {
            sendJson(exchange, 404, message("Not found."));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private JsonObject render(Ix ix, int id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("url", ix.url);
        json.addProperty("download_url", ix.download_url == null ? "" : ix.download_url);
        json.addProperty("type_id", ix.type_id);
        for (JsonObject type : types) {
            if (ix.type_id != null && type.get("id").getAsInt() == ix.type_id) {
                json.add("type", type);
            }
        }
        json.addProperty("votes", ix.votes);
        json.addProperty("country_id", ix.country_id);
        JsonObject country = ix.country_id == null ? null : countries.get(ix.country_id);
        json.add("country", country != null ? country : ix.country);
        json.addProperty("created_at", ix.created_at);
        json.addProperty("updated_at", ix.updated_at);
        return json;
    }

    private String wrap(JsonObject ix) {
        JsonObject result = new JsonObject();
        result.add("ix", ix);
        return gson.toJson(result);
    }

    private String message(String text) {
        JsonObject result = new JsonObject();
        result.addProperty("message", text);
        return gson.toJson(result);
    }

    private static boolean sameUrl(String a, String b) {
        return strip(a).equalsIgnoreCase(strip(b));
    }

    private static String strip(String url) {
        String trimmed = url.trim();
        return trimmed.endsWith("/") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The id under name, or else the "id" of the object under objectName. */
    private static Integer idOf(JsonObject json, String name, String objectName) {
        JsonElement value = json.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.getAsInt();
        }
        JsonElement object = json.get(objectName);
        if (object instanceof JsonObject && ((JsonObject) object).has("id")) {
            return ((JsonObject) object).get("id").getAsInt();
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Percent-decodes a path part, so "up1%2F12" reads as "up1/12". */
    private static String decode(String raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length()) {
                out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private boolean expect(HttpExchange exchange, String method, String wanted) throws IOException {
        if (method.equals(wanted)) {
            return true;
        }
        exchange.getResponseHeaders().set("Allow", wanted);
        sendJson(exchange, 405, message("Use " + wanted + "."));
        return false;
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, JSON, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
