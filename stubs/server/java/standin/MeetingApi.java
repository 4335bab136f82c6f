/*
 * Serves the meeting calls from in-memory state: register reads the seed file once, each login
 * adds a session that later calls find by cookie or, for meeting/add, by the sessionId query
 * parameter, and meetings take numeric ids counted up from the seed's first number. Sessions are
 * never removed here, and the system property set in register applies to all code in the same JVM.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The video meeting server's REST API (/syvcm/api/...) on the stand-in server. Replies are the
 * envelope {status, message, data}: 200 on success, 401 for a wrong account or no session, 404 for
 * an unknown meeting, 400 for a body without a name. The login answers the session id and sets it
 * as the JSESSIONID cookie; the other calls take the session from that cookie, except meeting/add
 * with a sessionId parameter, which must name a live session. Accounts and the first meeting
 * number come from seed-meeting.json.
 * It also sets the setting that points the app's meeting-server reachability probe here.
 */
public final class MeetingApi {
    private static final String API = "/syvcm/api/";
    private static final String COOKIE = "JSESSIONID";
    private static final Gson GSON = new Gson();
    private static final Map<StandInServer, MeetingApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** Meetings by uuid, in the order they were made. */
    public final Map<String, JsonObject> meetings = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicLong nextNumericId;

    private MeetingApi(Path seed) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = GSON.fromJson(reader, JsonObject.class);
        }
        for (JsonElement e : root.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            accounts.put(a.get("username").getAsString(), a.get("password").getAsString());
        }
        nextNumericId = new AtomicLong(root.get("firstNumericId").getAsLong());
    }

    /** Adds the endpoints to the server, with the seed in dir. */
    public static void register(StandInServer s, Path dir) throws IOException {
        MeetingApi api = new MeetingApi(dir.resolve("seed-meeting.json"));
        BY_SERVER.put(s, api);
        s.http.route("POST", API + "logLSin", api::login);
        s.http.route("GET", API + "getsession", api::session);
        s.http.route("POST", API + "meeting/add/0", api::add);
        s.http.route("POST", API + "meeting/add/1", api::add);
        s.http.route("POST", API + "meeting/layout", api::layout);
        System.setProperty("drasanex.meeting.host", "localhost");
    }

    /** The meeting API of a running server. */
    public static MeetingApi of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    private static void reply(HttpExchange ex, int status, String message, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        body.put("data", data);
        HttpApi.json(ex, 200, body);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (Reader reader = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject o = GSON.fromJson(reader, JsonObject.class);
            return o == null ? new JsonObject() : o;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private String cookieSession(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && COOKIE.equals(kv[0]) && sessions.contains(kv[1])) return kv[1];
            }
        }
        return null;
    }

    private void login(HttpExchange ex) throws IOException {
        JsonObject b = body(ex);
        String user = text(b, "username");
        String password = text(b, "password");
        if (user == null || password == null || !password.equals(accounts.get(user))) {
            reply(ex, 401, "用户名或密码错误", null);
            return;
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.add(session);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
        reply(ex, 200, "ok", session);
    }

    private void session(HttpExchange ex) throws IOException {
        String session = cookieSession(ex);
        if (session == null) reply(ex, 401, "未登录", null);
        else reply(ex, 200, "ok", session);
    }

    private void add(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        String param = null;
        if (query != null) {
            for (String p : query.split("&")) {
                if (p.startsWith("sessionId=")) param = p.substring(10);
            }
        }
        String session = param == null ? cookieSession(ex) : sessions.contains(param) ? param : null;
        JsonObject b = body(ex);
        if (session == null) {
            reply(ex, 401, "未登录", null);
            return;
        }
        if (text(b, "name") == null || text(b, "name").isEmpty()) {
            reply(ex, 400, "会议名称不能为空", null);
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("uuid", UUID.randomUUID().toString());
        m.addProperty("numericId", String.valueOf(nextNumericId.getAndIncrement()));
        for (String key : new String[]{"name", "startTime", "durationSeconds", "type", "mode", "password"}) {
            if (b.has(key)) m.add(key, b.get(key));
        }
        m.addProperty("createdTime", System.currentTimeMillis());
        m.addProperty("status", "0");
        meetings.put(m.get("uuid").getAsString(), m);
        reply(ex, 200, "ok", Collections.singletonList(m));
    }

    private void layout(HttpExchange ex) throws IOException {
        JsonObject b = body(ex);
        if (cookieSession(ex) == null) {
            reply(ex, 401, "未登录", null);
            return;
        }
        JsonObject m = meetings.get(String.valueOf(text(b, "meetingUuid")));
        if (m == null) {
            reply(ex, 404, "会议不存在", null);
            return;
        }
        m.addProperty("cpLayout", String.valueOf(b.get("layout")));
        reply(ex, 200, "ok", null);
    }
}
