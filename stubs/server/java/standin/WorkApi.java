package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.imageio.ImageIO;

/**
 * The work centre's side of the stand-in server (seeded from seed-work.json): the app list, the
 * clock service (server time, clock-ins, month records), the employee records (the HR fields
 * DES-encrypted as the .NET service does), the salary card and its banks, the salary checks, the
 * health reports, the employee photos, and the outside health pages (a check page by QR text, the
 * travel risk by phone). The outside pages keep their paths; the app reaches them here when its
 * setting drasanex.outside is https://localhost:8888.
 */
public final class WorkApi {
    private static final Gson GSON = new Gson();
    private static final String DES_KEY = "YOUR_DES_KEY";
    private final Data data;
    private final JsonObject seed;
    /** Clock-ins by user id: {signTime, gpsAddr, photos (count), cause, body}. */
    public final Map<String, List<JsonObject>> clocks = new ConcurrentHashMap<>();
    /** Salary cards by user id: {bankCode, bankName, cardNo, mobile}. */
    public final Map<String, JsonObject> cards = new ConcurrentHashMap<>();
    /** Health reports by employee number, the last one kept. */
    public final Map<String, JsonObject> healthReports = new ConcurrentHashMap<>();

    /** The work centre API of the server started last (tests read its state). */
    public static volatile WorkApi current;

    private WorkApi(Data data, JsonObject seed) {
        this.data = data;
        this.seed = seed;
    }

    public static WorkApi register(StandInServer s, Path dir) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(dir.resolve("seed-work.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, JsonObject.class);
        }
        WorkApi api = current = new WorkApi(s.data, seed);
        HttpApi http = s.http;
        http.route("POST", "/xdata-proxy/v2/fxclient/workcenter/queryList", api::apps);
        http.route("GET", "/xdata-proxy/proxy/user/getUserOAToken", ex -> ok(ex, "oa-" + query(ex).get("token")));
        http.route("POST", "/xdata-proxy/v1/apple/apns/savetoken", ex -> HttpApi.json(ex, 200, envelope(12, "saved", null)));
        http.route("GET", "/xdata-proxy/v1/fxclient/companybanks", ex -> ok(ex, seed.getAsJsonArray("banks")));
        http.route("GET", "/xdata-proxy/v1/fxclient/salarycard", api::getCard);
        http.route("POST", "/xdata-proxy/v1/fxclient/salarycard", api::saveCard);
        http.route("POST", "/xdata-proxy/salaryquery/salaryL7", api::salaryType);
        http.route("POST", "/xdata-proxy/salaryquery/checkCode", api::checkCode);
        http.route("GET", "/xdata-proxy/user/employee", api::employee);
        http.route("POST", "/foreign/salary/selectEmpInfoByCodes", api::empInfo);
        http.route("POST", "/foreign/fortravelempinfo/save", api::saveHealth);
        http.route("GET", "/GetID/GetHealthMsg", ex -> text(ex, 200, seed.get("healthHint").getAsString(), "text/plain"));
        http.route("GET", "/t_ncov_info.ashx", api::risk);
        http.route("POST", "/Wx_Scan/Handler.ashx", api::healthCheck);
        http.route("GET", "/valvavioClock/MobileClock/ServiceTime", ex -> HttpApi.json(ex, 200, System.currentTimeMillis() / 1000));
        http.route("GET", "/valvavioClock/MobileClock/GetMonth", api::month);
        http.route("POST", "/valvavioClock/MobileClock/Clock", api::clock);
        for (JsonElement page : seed.getAsJsonArray("pages")) {
            String path = page.getAsString();
            http.route("GET", path, ex -> text(ex, 200, "<html><head><title>" + path + "</title></head><body><h1>" + path
                    + "</h1></body></html>", "text/html; charset=utf-8"));
        }
        for (JsonObject user : s.data.users.values()) {
            String empNo = user.get("empNo").getAsString().toUpperCase();
            http.route("GET", "/org-service/openApi/getRsEmpphoto/" + empNo, ex -> photo(ex, empNo));
        }
        return api;
    }

    private void apps(HttpExchange ex) throws IOException {
        JsonObject request = body(ex).getAsJsonObject();
        int workType = request.has("workType") ? request.get("workType").getAsInt() : 0;
        JsonArray apps = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            // pages of this server: their address here
            if (opt(app, "webappUrl").startsWith("/")) app.addProperty("webappUrl", "https://localhost:" + StandInServer.HTTP_PORT + opt(app, "webappUrl"));
            if (workType == 0 || app.get("workType").getAsInt() == workType) apps.add(app);
        }
        ok(ex, apps);
    }

    /** The user by id or employee number (any case), or null. */
    private String user(String idOrEmpNo) {
        if (idOrEmpNo == null) return null;
        for (JsonObject user : data.users.values()) {
            if (idOrEmpNo.equalsIgnoreCase(user.get("userid").getAsString()) || idOrEmpNo.equalsIgnoreCase(user.get("empNo").getAsString())) {
                return user.get("userid").getAsString();
            }
        }
        return null;
    }

    private JsonObject employee(String userId) {
        JsonObject e = seed.getAsJsonObject("employees").getAsJsonObject(userId);
        return e != null ? e : new JsonObject();
    }

    private static String opt(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private void getCard(HttpExchange ex) throws IOException {
        String userId = user(query(ex).get("empNo"));
        if (userId == null) {
            HttpApi.json(ex, 200, envelope(24, "no such employee", null));
            return;
        }
        JsonObject user = data.users.get(userId);
        JsonObject info = new JsonObject();
        info.addProperty("empNo", opt(user, "empNo"));
        info.addProperty("empName", opt(user, "empName"));
        info.addProperty("idType", "身份证");
        info.addProperty("idNo", opt(employee(userId), "idNo"));
        info.addProperty("companyName", opt(employee(userId), "companyName"));
        JsonObject card = cards.get(userId);
        info.addProperty("bankName", card == null ? "" : opt(card, "bankName"));
        info.addProperty("cardNo", card == null ? "" : opt(card, "cardNo"));
        info.addProperty("mobile", card == null ? opt(user, "phoneNumber") : opt(card, "mobile"));
        ok(ex, info);
    }

    private void saveCard(HttpExchange ex) throws IOException {
        JsonObject request = body(ex).getAsJsonObject();
        String userId = user(opt(request, "empNo"));
        String bankName = null;
        for (JsonElement bank : seed.getAsJsonArray("banks")) {
            if (opt(bank.getAsJsonObject(), "code").equals(opt(request, "bankCode"))) bankName = opt(bank.getAsJsonObject(), "name");
        }
        String cardNo = opt(request, "cardNo");
        if (userId == null || bankName == null || !cardNo.matches("\\d{13,19}") || !opt(request, "mobile").matches("1[3-9]\\d{9}")) {
            HttpApi.json(ex, 200, envelope(20, "invalid card", null));
            return;
        }
        JsonObject card = new JsonObject();
        card.addProperty("bankCode", opt(request, "bankCode"));
        card.addProperty("bankName", bankName);
        card.addProperty("cardNo", cardNo);
        card.addProperty("mobile", opt(request, "mobile"));
        cards.put(userId, card);
        HttpApi.json(ex, 200, envelope(10, "Ok", null));
    }

    /**
     * How the user confirms the salary query: by SMS code when the seed's "salaryBySms" names the
     * employee of the (AES-encrypted) parameters, else by password; the token names the session.
     */
    private void salaryType(HttpExchange ex) throws IOException {
        String empNo;
        try {
            byte[] key = md5Hex("YOUR_AES_KEY").substring(0, 16).getBytes(StandardCharsets.US_ASCII);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"));
            String json = new String(aes.doFinal(Base64.getDecoder().decode(opt(body(ex).getAsJsonObject(), "jsonParameters"))), StandardCharsets.UTF_8);
            empNo = opt(GSON.fromJson(json, JsonObject.class), "EmpNO");
        } catch (Exception e) {
            HttpApi.json(ex, 200, envelope(20, "bad parameters", null));
            return;
        }
        JsonObject type = new JsonObject();
        type.addProperty("Code", 0);
        type.addProperty("Message", "");
        type.addProperty("IsNeedMessage", seed.getAsJsonArray("salaryBySms").contains(new com.google.gson.JsonPrimitive(empNo)));
        type.addProperty("SalaryType", "month");
        type.addProperty("Token", java.util.UUID.randomUUID().toString());
        ok(ex, type);
    }

    private static String md5Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void checkCode(HttpExchange ex) throws IOException {
        JsonObject request = body(ex).getAsJsonObject();
        String userId = user(opt(request, "userId"));
        Data.VerCode code = userId == null ? null : data.verCodes.get(userId);
        if (code != null && code.code.equals(opt(request, "code")) && System.currentTimeMillis() - code.sentAt < 5 * 60_000) {
            data.verCodes.remove(userId);
            HttpApi.json(ex, 200, envelope(10, "Ok", null));
        } else {
            HttpApi.json(ex, 200, envelope(20, "wrong code", null));
        }
    }

    private void employee(HttpExchange ex) throws IOException {
        String userId = user(query(ex).get("empNo"));
        if (userId == null) {
            HttpApi.json(ex, 200, envelope(24, "no such employee", null));
            return;
        }
        JsonObject user = data.users.get(userId);
        JsonObject info = new JsonObject();
        info.addProperty("empName", opt(user, "empName"));
        info.addProperty("jobName", opt(user, "jobname"));
        info.addProperty("deptName", opt(user, "dptName"));
        info.addProperty("now", System.currentTimeMillis() / 1000);
        ok(ex, info);
    }

    private void empInfo(HttpExchange ex) throws IOException {
        JsonArray list = new JsonArray();
        try {
            for (JsonElement code : body(ex).getAsJsonArray()) {
                String userId = user(code.getAsString());
                if (userId == null) continue;
                JsonObject user = data.users.get(userId);
                JsonObject e = new JsonObject();
                e.addProperty("empcode", des(opt(user, "empNo")));
                e.addProperty("empname", des(opt(user, "empName")));
                e.addProperty("cardNo", des(opt(employee(userId), "idNo")));
                e.addProperty("deptName", des(opt(user, "dptName")));
                e.addProperty("jobname", des(opt(user, "jobname")));
                e.addProperty("org", des(opt(employee(userId), "companyName")));
                e.addProperty("org2", des(""));
                e.addProperty("org3", des(opt(user, "dptName")));
                e.addProperty("org4", des(opt(employee(userId), "park")));
                e.addProperty("org5", des(opt(user, "workAddress")));
                list.add(e);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "ok");
        reply.add("data", list);
        HttpApi.json(ex, 200, reply);
    }

    private void saveHealth(HttpExchange ex) throws IOException {
        JsonObject report = body(ex).getAsJsonObject();
        JsonObject reply = new JsonObject();
        if (user(opt(report, "empCode")) == null || opt(report, "empPhoto").isEmpty()) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", "empCode and empPhoto are needed");
        } else {
            report.addProperty("savedAt", System.currentTimeMillis());
            healthReports.put(opt(report, "empCode"), report);
            reply.addProperty("code", 200);
            reply.addProperty("msg", "上报成功");
        }
        HttpApi.json(ex, 200, reply);
    }

    /** The travel risk level of a phone number ("0" when unknown). */
    private void risk(HttpExchange ex) throws IOException {
        JsonElement level = seed.getAsJsonObject("riskByPhone").get(query(ex).getOrDefault("phone", ""));
        text(ex, 200, level == null ? "0" : level.getAsString(), "text/plain");
    }

    /** The check page of a health code, in the page's own markup, or "invalid code". */
    private void healthCheck(HttpExchange ex) throws IOException {
        JsonObject code = seed.getAsJsonObject("healthCodes").getAsJsonObject(query(ex).getOrDefault("qrCodeText", ""));
        StringBuilder page = new StringBuilder("<html><body>");
        if (code == null) {
            page.append("<div class=\"weui-msg\"><p>无效二维码</p></div>");
        } else {
            String[][] base = {{"姓名", opt(code, "name")}, {"证件号", opt(code, "idNo")}};
            for (String[] row : base) {
                page.append("<div class=\"weui-cell\"><div class=\"weui-cell__hd\"><label>").append(row[0])
                        .append("</label></div><div class=\"weui-cell__bd\"><label>").append(row[1]).append("</label></div></div>");
            }
            page.append("<div class=\"ziti\">").append(opt(code, "enter")).append("</div><div class=\"ziti\">")
                    .append(opt(code, "state")).append("</div>");
            for (JsonElement r : code.getAsJsonArray("results")) {
                JsonObject result = r.getAsJsonObject();
                page.append("<div class=\"weui-flex__item\"><h3>").append(opt(result, "date")).append("</h3><h3>")
                        .append(opt(result, "platform")).append("</h3><h2>").append(opt(result, "grade")).append("</h2></div>");
            }
        }
        text(ex, 200, page.append("</body></html>").toString(), "text/html; charset=utf-8");
    }

    private void month(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String month = q.getOrDefault("date", "");
        JsonArray items = new JsonArray();
        for (JsonObject clock : clocks.getOrDefault(q.getOrDefault("code", ""), new CopyOnWriteArrayList<>())) {
            String signTime = opt(clock, "signTime");
            if (!signTime.startsWith(month)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("day", Integer.parseInt(signTime.substring(8, 10)));
            item.addProperty("signTime", signTime);
            item.addProperty("locationData", opt(clock, "gpsAddr"));
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", true);
        reply.addProperty("errorMsg", "");
        reply.add("data", items);
        HttpApi.json(ex, 200, reply);
    }

    private void clock(HttpExchange ex) throws IOException {
        JsonObject body = body(ex).getAsJsonObject();
        JsonObject reply = new JsonObject();
        String userId = user(opt(body, "empCode"));
        if (userId == null || opt(body, "gpsAddr").split("\\$\\$").length != 4 || !opt(body, "signTime").matches("\\d{4}-\\d{2}-\\d{2} .*")) {
            reply.addProperty("isSuccess", false);
            reply.addProperty("errorMsg", "empCode, gpsAddr and signTime are needed");
        } else {
            JsonObject clock = new JsonObject();
            clock.addProperty("signTime", opt(body, "signTime"));
            clock.addProperty("gpsAddr", opt(body, "gpsAddr"));
            clock.addProperty("photos", opt(body, "authBy").isEmpty() ? 0 : opt(body, "authBy").split(";").length);
            clock.addProperty("cause", opt(body, "cause"));
            clocks.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(clock);
            reply.addProperty("isSuccess", true);
            reply.addProperty("errorMsg", "");
        }
        HttpApi.json(ex, 200, reply);
    }

    /** A plain square in the employee's colour, as PNG. */
    private static void photo(HttpExchange ex, String empNo) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(empNo.hashCode() | 0x404040));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(ex, 200, out.toByteArray(), "image/png");
    }

    private static String des(String text) throws Exception {
        byte[] key = Arrays.copyOf(DES_KEY.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static JsonObject envelope(int code, String message, JsonElement content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (content != null) reply.add("content", content);
        return reply;
    }

    private static void ok(HttpExchange ex, Object content) throws IOException {
        HttpApi.json(ex, 200, envelope(10, "Ok", GSON.toJsonTree(content)));
    }

    private static JsonElement body(HttpExchange ex) throws IOException {
        try (Reader reader = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = GSON.fromJson(reader, JsonElement.class);
            return e == null ? new JsonObject() : e;
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static void text(HttpExchange ex, int status, String body, String type) throws IOException {
        send(ex, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
