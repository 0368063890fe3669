/*
 * Stand-in for the Google Drive v3 server (www.googleapis.com/drive/v3), on 127.0.0.1. It does for
 * real what the app's Drive client (google-api-services-drive) asks of Drive: list files with a
 * query (name, mimeType, trashed and "'<id>' in parents" joined by "and"; orderBy, pageSize),
 * create a folder, upload a file (resumable or multipart upload), read a file's metadata and
 * download its content (alt=media, also under /download/). Files are kept in a folder on disk:
 * <id>.json (metadata) and <id>.data (content). It wants an OAuth bearer token, takes any, and
 * talks to nothing else.
 *
 *   mvn -q compile exec:java -Dexec.mainClass=googlestandin.DriveStandIn -Dexec.args="8095 target/drive"
 *
 * The app's Drive client goes there when the JVM has -Ddrive.root.url=http://127.0.0.1:8095/
 * (app.google.DriveClientSettings; the default is Google's own https://www.googleapis.com/).
 */
package googlestandin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

/**
 * Each request waits on the gate, then goes to handle, which routes it by path and method; every
 * created file goes through save. Responses carry the whole stored metadata because the fields
 * parameter is never read, whereas Drive returns only kind, id, name and mimeType unless fields
 * asks for more.
 */
public final class DriveStandIn implements AutoCloseable {
    public static final String FOLDER_MIME = "application/vnd.google-apps.folder";

    private static final Gson GSON = new GsonBuilder().create();
    private static final Pattern FIELD_CLAUSE =
            Pattern.compile("(name|mimeType)\\s*(=|!=)\\s*'((?:[^'\\\\]|\\\\.)*)'");
    private static final Pattern TRASHED_CLAUSE = Pattern.compile("trashed\\s*=\\s*(true|false)");
    private static final Pattern PARENT_CLAUSE =
            Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents");

    private final HttpServer server;
    private final Path folder;
    /** Resumable uploads begun and not yet finished: upload id -> metadata, bytes so far. */
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private volatile CountDownLatch gate = new CountDownLatch(0);

    private static final class Upload {
        final JsonObject metadata;
        final ByteArrayOutputStream content = new ByteArrayOutputStream();

        Upload(JsonObject metadata) {
            this.metadata = metadata;
        }
    }

    /** Starts on 127.0.0.1:port (0 = any free port), keeping files in folder. */
    public static DriveStandIn start(int port, Path folder) throws IOException {
        return new DriveStandIn(port, folder);
    }

    private DriveStandIn(int port, Path folder) throws IOException {
        this.folder = Files.createDirectories(folder);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                gate.await();
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, error(500, String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** The address to give the Drive client as its root URL. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Metadata of every file kept (folders too), oldest first. */
    public List<JsonObject> files() throws IOException {
        List<JsonObject> out = new ArrayList<>();
        try (Stream<Path> paths = Files.list(folder)) {
            for (Path p : (Iterable<Path>) paths.filter(p -> p.toString().endsWith(".json"))::iterator) {
                out.add(JsonParser.parseString(Files.readString(p)).getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing(f -> f.get("createdTime").getAsString()));
        return out;
    }

    /** The content kept for the file with this id. */
    public String content(String id) throws IOException {
        return Files.readString(folder.resolve(id + ".data"));
    }

    /** Puts a file on the stand-in's Drive as an upload would (parentId null = the root). */
    public JsonObject add(String name, String mimeType, String parentId, String content) throws IOException {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("name", name);
        metadata.addProperty("mimeType", mimeType);
        if (parentId != null) {
            JsonArray parents = new JsonArray();
            parents.add(parentId);
            metadata.add("parents", parents);
        }
        return save(metadata, content.getBytes(StandardCharsets.UTF_8));
    }

    /** Makes requests wait from now until release(), as a slow network would. */
    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        gate.countDown();
    }

    @Override
    public void close() {
        release();
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        // The client asks for a file's content (alt=media) under /download/drive/v3/files/<id>.
        if (path.startsWith("/download/drive/v3/files/")) path = path.substring("/download".length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
            send(exchange, 401, error(401, "Login Required"));
            return;
        }

        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(exchange, query);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            JsonObject file = save(json(body(exchange)), new byte[0]);
            send(exchange, 200, file);
        } else if (path.startsWith("/drive/v3/files/") && method.equals("GET")) {
            String id = path.substring("/drive/v3/files/".length());
            Path meta = folder.resolve(id + ".json");
            if (id.contains("/") || !Files.exists(meta)) {
                send(exchange, 404, error(404, "File not found: " + id));
            } else if ("media".equals(query.get("alt"))) {
                byte[] data = Files.readAllBytes(folder.resolve(id + ".data"));
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            } else {
                send(exchange, 200, JsonParser.parseString(Files.readString(meta)).getAsJsonObject());
            }
        } else if (path.equals("/upload/drive/v3/files")) {
            upload(exchange, method, query);
        } else {
            send(exchange, 404, error(404, "Not found: " + method + " " + path));
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        Predicate<JsonObject> match;
        try {
            match = parseQ(query.getOrDefault("q", ""));
        } catch (IllegalArgumentException e) {
            send(exchange, 400, error(400, "Invalid Value: " + e.getMessage()));
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : files()) {
            if (match.test(f)) found.add(f);
        }
        String orderBy = query.get("orderBy");
        if (orderBy != null) {
            Comparator<JsonObject> order = null;
            for (String key : orderBy.split(",")) {
                String[] parts = key.trim().split("\\s+");
                // Any key is sorted by its stored value compared as a string. Drive accepts only
                // its own keys, such as folder, createdTime or name. A key missing from the
                // metadata, folder included, sorts here as an empty string.
                Comparator<JsonObject> c = Comparator.comparing(f -> f.has(parts[0]) ? f.get(parts[0]).getAsString() : "");
                if (parts.length > 1 && parts[1].equalsIgnoreCase("desc")) c = c.reversed();
                order = order == null ? c : order.thenComparing(c);
            }
            found.sort(order);
        }
        // pageSize only cuts the list, and no nextPageToken is ever returned, so later pages
        // cannot be fetched. With no pageSize every match comes back, while Drive pages at 100 by
        // default.
        if (query.containsKey("pageSize")) {
            int size = Integer.parseInt(query.get("pageSize"));
            if (found.size() > size) found = new ArrayList<>(found.subList(0, size));
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.addProperty("incompleteSearch", false);
        JsonArray array = new JsonArray();
        found.forEach(array::add);
        result.add("files", array);
        send(exchange, 200, result);
    }

    /** Drive's query language, as far as clauses joined by "and" go. */
    static Predicate<JsonObject> parseQ(String q) {
        Predicate<JsonObject> all = f -> true;
        if (q.isBlank()) return all;
        for (String clause : q.split("\\s+and\\s+(?=(?:[^']*'[^']*')*[^']*$)")) {
            clause = clause.trim();
            Matcher m;
            if ((m = FIELD_CLAUSE.matcher(clause)).matches()) {
                String field = m.group(1);
                boolean equal = m.group(2).equals("=");
                String value = unescape(m.group(3));
                all = all.and(f -> equal == value.equals(f.has(field) ? f.get(field).getAsString() : null));
            } else if ((m = TRASHED_CLAUSE.matcher(clause)).matches()) {
                boolean trashed = Boolean.parseBoolean(m.group(1));
                all = all.and(f -> trashed == (f.has("trashed") && f.get("trashed").getAsBoolean()));
            } else if ((m = PARENT_CLAUSE.matcher(clause)).matches()) {
                String parent = unescape(m.group(1));
                all = all.and(f -> f.has("parents") && hasParent(f.getAsJsonArray("parents"), parent));
            } else {
                // Any other clause, such as one with "or", "not" or "contains", is refused with
                // 400 here, while Drive accepts them.
                throw new IllegalArgumentException(clause);
            }
        }
        return all;
    }

    private static boolean hasParent(JsonArray parents, String id) {
        for (int i = 0; i < parents.size(); i++) {
            if (parents.get(i).getAsString().equals(id)) return true;
        }
        return false;
    }

    private static String unescape(String s) {
        return s.replaceAll("\\\\(.)", "$1");
    }

    private void upload(HttpExchange exchange, String method, Map<String, String> query) throws IOException {
        String type = query.get("uploadType");
        if ("resumable".equals(type) && method.equals("POST")) {
            String uploadId = UUID.randomUUID().toString().replace("-", "");
            uploads.put(uploadId, new Upload(json(body(exchange))));
            exchange.getResponseHeaders().set("Location",
                    rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            exchange.sendResponseHeaders(200, -1);
        } else if ("resumable".equals(type) && method.equals("PUT")) {
            Upload upload = uploads.get(query.get("upload_id"));
            if (upload == null) {
                send(exchange, 404, error(404, "No such upload"));
                return;
            }
            upload.content.write(body(exchange));
            // Content-Range: bytes <first>-<last>/<total>, or bytes */<total>
            String range = exchange.getRequestHeaders().getFirst("Content-Range");
            Matcher total = range == null ? null : Pattern.compile("/(\\d+)$").matcher(range);
            if (total != null && total.find() && upload.content.size() < Long.parseLong(total.group(1))) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.content.size() - 1));
                exchange.sendResponseHeaders(308, -1);
                return;
            }
            uploads.remove(query.get("upload_id"));
            send(exchange, 200, save(upload.metadata, upload.content.toByteArray()));
        } else if ("multipart".equals(type) && method.equals("POST")) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!b.find()) {
                send(exchange, 400, error(400, "No multipart boundary"));
                return;
            }
            String[] parts = new String(body(exchange), StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(b.group(1)));
            JsonObject metadata = json(partBody(parts[1]).getBytes(StandardCharsets.ISO_8859_1));
            byte[] data = partBody(parts[2]).getBytes(StandardCharsets.ISO_8859_1);
            send(exchange, 200, save(metadata, data));
        } else {
            send(exchange, 400, error(400, "Unsupported upload: " + method + " uploadType=" + type));
        }
    }

    private static String partBody(String part) {
        int start = part.indexOf("\r\n\r\n") + 4;
        int end = part.endsWith("\r\n") ? part.length() - 2 : part.length();
        return part.substring(start, end);
    }

    /** Keeps a new file with this metadata and content; returns its metadata as Drive gives it. */
    private synchronized JsonObject save(JsonObject metadata, byte[] content) throws IOException {
        JsonObject file = metadata.deepCopy();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        if (!file.has("mimeType")) file.addProperty("mimeType", "application/octet-stream");
        if (!file.has("parents")) {
            JsonArray root = new JsonArray();
            // The parent is kept as the literal word "root", whereas Drive answers with the real
            // id of the user's root folder. "'root' in parents" still matches here only because
            // that word itself is stored.
            root.add("root");
            file.add("parents", root);
        }
        file.addProperty("trashed", false);
        file.addProperty("createdTime", Instant.now().toString());
        // Folders get a size here too ("0"), while Drive gives folders no size.
        file.addProperty("size", String.valueOf(content.length));
        Files.write(folder.resolve(id + ".data"), content);
        Files.writeString(folder.resolve(id + ".json"), GSON.toJson(file));
        return file;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * The error body has only code and message, without the errors array that Drive adds.
     */
    private static JsonObject error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject outer = new JsonObject();
        outer.add("error", inner);
        return outer;
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** java googlestandin.DriveStandIn [port] [folder] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        Path dir = Paths.get(args.length > 1 ? args[1] : "target/drive");
        DriveStandIn drive = start(port, dir);
        System.out.println("Drive stand-in at " + drive.rootUrl() + " keeping files in " + dir.toAbsolutePath());
        Thread.currentThread().join();
    }
}
