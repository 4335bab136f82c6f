package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The endpoints of the chat screens: message reports (review list), group info (join group),
 * chat file upload and download. Seeded from seed-msgs.json (one more group, the reports).
 */
public final class MsgsApi {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 10;

    private final JsonArray reports;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Data data;

    private MsgsApi(Data data, JsonObject seed) {
        this.data = data;
        this.reports = seed.getAsJsonArray("reports");
        for (JsonElement group : seed.getAsJsonArray("groups")) {
            data.groups.put(group.getAsJsonObject().get("mucid").getAsString(), group.getAsJsonObject());
        }
    }

    public static void register(StandInServer s, Path dir) throws IOException {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(dir.resolve("seed-msgs.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, JsonObject.class);
        }
        MsgsApi api = new MsgsApi(s.data, seed);
        s.http.route("GET", "/xdata-proxy/chat/report/getList", api::reportList);
        s.http.route("GET", "/xdata-proxy/muc/getMucInfo", api::mucInfo);
        s.http.route("POST", "/file/upload", api::upload);
        s.http.route("GET", "/file/download", api::download);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject envelope(int code, String message, JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("content", content);
        return o;
    }

    /** Tab 0 pending (ctStatus 0), 1 reviewed (ctStatus 1-3), 2 all reports, 3 reviewed by someone. */
    private void reportList(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int tab = Integer.parseInt(q.getOrDefault("ctStatus", "0"));
        JsonArray matching = new JsonArray();
        for (JsonElement e : reports) {
            JsonObject r = e.getAsJsonObject();
            int status = r.get("ctStatus").getAsInt();
            boolean in = tab == 0 ? status == 0 : tab == 1 ? status != 0 : tab == 2 || r.has("approveUserId");
            if (in) matching.add(r);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < matching.size() && i < page * PAGE_SIZE; i++) {
            list.add(matching.get(i));
        }
        JsonObject content = new JsonObject();
        content.addProperty("total", matching.size());
        content.add("list", list);
        HttpApi.json(exchange, 200, envelope(10, "Ok", content));
    }

    private void mucInfo(HttpExchange exchange) throws IOException {
        JsonObject group = data.groups.get(query(exchange).getOrDefault("mucId", ""));
        if (group == null) {
            HttpApi.json(exchange, 200, envelope(20, "no such group", null));
            return;
        }
        JsonObject content = new JsonObject();
        content.add("mucName", group.get("mucname"));
        content.addProperty("count", group.getAsJsonArray("members").size());
        HttpApi.json(exchange, 200, envelope(10, "Ok", content));
    }

    /** multipart/form-data with a part "file": kept in memory under a new file id and token. */
    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] file = type == null || !type.contains("boundary=") ? null
                : filePart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        JsonObject reply = new JsonObject();
        if (file == null) {
            reply.addProperty("code", "20");
            reply.addProperty("msg", "no file");
            reply.addProperty("success", false);
        } else {
            String fileId = UUID.randomUUID().toString();
            String token = UUID.randomUUID().toString();
            files.put(fileId, file);
            tokens.put(fileId, token);
            JsonObject d = new JsonObject();
            d.addProperty("fileToken", token);
            d.addProperty("fileId", fileId);
            reply.addProperty("code", "10");
            reply.addProperty("msg", "ok");
            reply.add("data", d);
            reply.addProperty("success", true);
        }
        HttpApi.json(exchange, 200, reply);
    }

    /** The content of the part named "file", or null. */
    private static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** The file by id (or by its token). */
    private void download(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        String fileId = q.get("fileId");
        if (fileId == null || !files.containsKey(fileId)) {
            for (Map.Entry<String, String> e : tokens.entrySet()) {
                if (e.getValue().equals(q.get("fileToken")) || e.getValue().equals(fileId)) fileId = e.getKey();
            }
        }
        byte[] file = fileId == null ? null : files.get(fileId);
        if (file == null) {
            HttpApi.json(exchange, 404, envelope(20, "no such file", null));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }
}
