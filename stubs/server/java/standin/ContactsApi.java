package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The contacts endpoints of the stand-in server, over the seeded departments and users: the
 * department tree of the logged in user (by the token of the IM login) and one page of a
 * department's members, optionally those whose name, nick or job number holds a keyword.
 * Answers are the app's envelope {code (10 ok, 21 unknown token), message, content}.
 */
public final class ContactsApi {
    private static final String BASE = "/xdata-proxy/v2/fxclient/hrdept/";
    private static final int OK = 10, UNAUTHORIZED = 21;
    private static final Gson GSON = new Gson();

    private ContactsApi() {
    }

    public static void register(StandInServer s) {
        s.http.route("POST", BASE + "queryHrDeptTreeByUserId", exchange -> deptTree(s, exchange));
        s.http.route("POST", BASE + "queryUserEmpByDeptId", exchange -> members(s, exchange));
    }

    /** The user's own department, at the root of the tree (the seed has no sub-departments). */
    private static void deptTree(StandInServer s, HttpExchange exchange) throws IOException {
        String userId = s.im.userOfToken(query(exchange, "token"));
        if (userId == null) {
            answer(exchange, UNAUTHORIZED, "not logged in", null);
            return;
        }
        String dptNo = s.data.users.get(userId).get("dptNo").getAsString();
        JsonArray tree = new JsonArray();
        for (int i = 0; i < s.data.departments.size(); i++) {
            JsonObject dept = s.data.departments.get(i).getAsJsonObject();
            if (dptNo.equals(dept.get("dptNo").getAsString())) {
                JsonObject node = new JsonObject();
                node.add("deptId", dept.get("dptNo"));
                node.add("deptName", dept.get("dptName"));
                node.add("children", new JsonArray());
                tree.add(node);
            }
        }
        answer(exchange, OK, "ok", tree);
    }

    /** Body: {deptId, keyword, page: {pageIndex (from 0), pageSize}}; members by job number. */
    private static void members(StandInServer s, HttpExchange exchange) throws IOException {
        if (s.im.userOfToken(query(exchange, "token")) == null) {
            answer(exchange, UNAUTHORIZED, "not logged in", null);
            return;
        }
        JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String deptId = body.get("deptId").getAsString();
        String keyword = body.has("keyword") ? body.get("keyword").getAsString().toLowerCase(Locale.ROOT) : "";
        JsonObject page = body.getAsJsonObject("page");
        int pageIndex = page.get("pageIndex").getAsInt();
        int pageSize = page.get("pageSize").getAsInt();

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : s.data.users.values()) {
            if (!deptId.equals(user.get("dptNo").getAsString())) continue;
            String text = (user.get("empName").getAsString() + " " + user.get("usernick").getAsString() + " "
                    + user.get("empNo").getAsString()).toLowerCase(Locale.ROOT);
            if (text.contains(keyword)) found.add(user);
        }
        found.sort(Comparator.comparing(u -> u.get("empNo").getAsString()));
        JsonArray data = new JsonArray();
        for (int i = pageIndex * pageSize; i < found.size() && i < (pageIndex + 1) * pageSize; i++) {
            JsonObject user = found.get(i);
            JsonObject member = new JsonObject();
            member.add("userId", user.get("userid"));
            member.add("userImage", user.get("image"));
            member.add("empName", user.get("empName"));
            member.add("empNo", user.get("empNo"));
            member.add("jobName", user.get("jobname"));
            member.add("titleName", user.get("jobname"));
            member.add("empSexName", user.get("sex"));
            member.add("company", user.get("workAddress"));
            member.add("nickName", user.get("usernick"));
            member.add("isValid", user.get("isvalid"));
            member.add("deptName", user.get("dptName"));
            member.add("deptNo", user.get("dptNo"));
            member.add("userSip", user.get("userSip"));
            member.add("email", user.get("email"));
            data.add(member);
        }
        JsonObject content = new JsonObject();
        content.add("data", data);
        answer(exchange, OK, "ok", content);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return pair.substring(eq + 1);
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int code, String message, Object content) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (content != null) reply.add("content", GSON.toJsonTree(content));
        HttpApi.json(exchange, 200, reply);
    }
}
