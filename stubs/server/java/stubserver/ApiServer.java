// Stub of the app's API server for tests and local runs: serves the five API calls, the remote
// config values and the files in stubs/server/files from in-memory state loaded from
// stubs/server/data.json, on 127.0.0.1 only. It also opens plain TCP listeners on the ports
// data.json lists under "listen", so that some of its servers answer a ping.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final Pattern VOTE = Pattern.compile("(up1|up2|down1|down2)/(\\d+)");

    private final Gson gson = new Gson();
    /** stubs/server, or the working directory when the server runs from there. */
    private final File dir = new File(new File("data.json").isFile() ? "." : "stubs/server");

    // State, guarded by this.
    private final JsonArray types;
    private final Map<Integer, JsonObject> countries = new LinkedHashMap<>();
    private final Map<Integer, Ix> servers = new LinkedHashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final List<Integer> listenPorts = new ArrayList<>();
    private int nextId = 1;

    private HttpServer http;
    private final List<ServerSocket> listeners = new ArrayList<>();

    /** One server record, with the JSON names of the app's models. */
    private static final class Ix {
        Integer id;
        String url;
        String download_url;
        Integer type_id;
        int votes;
        Integer country_id;
        String created_at;
        String updated_at;
    }

    public ApiServer() throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(new File(dir, "data.json").toPath())) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        for (JsonElement port : data.getAsJsonArray("listen")) {
            listenPorts.add(port.getAsInt());
        }
        types = data.getAsJsonArray("types");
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
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 47800;
        new ApiServer().start(port);
        System.out.println("API server on http://127.0.0.1:" + port + "/");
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
        http = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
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
            // Decoded, so a vote sent as "up1%2F12" reads as "up1/12".
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                    sendJson(exchange, 401, message("Unauthenticated."));
                } else {
                    api(exchange, path.substring("/api/".length()));
                }
            } else if (path.equals("/config")) {
                synchronized (this) {
                    sendJson(exchange, 200, gson.toJson(config));
                }
            } else if (path.startsWith("/files/")) {
                file(exchange, path.substring("/files/".length()));
            } else {
                sendJson(exchange, 404, message("Not found."));
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String path) throws IOException {
        if (path.equals("type")) {
            sendJson(exchange, 200, types());
        } else if (path.startsWith("ixallbd/")) {
            sendJson(exchange, 200, list(Integer.parseInt(path.substring("ixallbd/".length()))));
        } else if (path.equals("ix/")) {
            store(exchange, gson.fromJson(body(exchange), Ix.class));
        } else if (path.equals("voteix/all")) {
            sendJson(exchange, 200, voteAll(gson.fromJson(body(exchange), JsonArray.class)));
        } else if (path.startsWith("voteix/")) {
            vote(exchange, path.substring("voteix/".length()));
        } else {
            sendJson(exchange, 404, message("Not found."));
        }
    }

    private String types() {
        JsonObject result = new JsonObject();
        result.add("types", types);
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
    private synchronized void store(HttpExchange exchange, Ix ix) throws IOException {
        for (Ix known : servers.values()) {
            if (known.url.equals(ix.url)) {
                sendJson(exchange, 200, wrap(render(known, -1)));
                return;
            }
        }
        ix.id = nextId++;
        ix.votes = 0;
        ix.created_at = now();
        ix.updated_at = ix.created_at;
        servers.put(ix.id, ix);
        sendJson(exchange, 200, wrap(render(ix, ix.id)));
    }

    /** "up1/12" adds 1 to server 12's votes; up2 adds 2, down1 and down2 take 1 and 2 away. */
    private synchronized void vote(HttpExchange exchange, String action) throws IOException {
        Matcher matcher = VOTE.matcher(action);
        Ix ix = matcher.matches() ? servers.get(Integer.parseInt(matcher.group(2))) : null;
        if (ix == null) {
            sendJson(exchange, 404, message("Not found."));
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

    /** The files are pictures. */
    private void file(HttpExchange exchange, String name) throws IOException {
        File file = new File(dir, "files/" + name);
        if (name.contains("/") || !file.isFile()) {
            sendJson(exchange, 404, message("Not found."));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private JsonObject render(Ix ix, int id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("url", ix.url);
        json.addProperty("download_url", ix.download_url);
        json.addProperty("type_id", ix.type_id);
        for (JsonElement type : types) {
            if (type.getAsJsonObject().get("id").getAsInt() == ix.type_id) {
                json.add("type", type);
            }
        }
        json.addProperty("votes", ix.votes);
        json.addProperty("country_id", ix.country_id);
        json.add("country", countries.get(ix.country_id));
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

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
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
