/*
 * Answers the mine tab's calls from seed-mine.json, which register reads once and every route
 * handler shares; password change and identity check write into the shared user records in s.data.
 * The card service's params are decrypted with AES/ECB, keyed by the MD5 digest of the seed's
 * aesKey, and any failure to decrypt or parse them gives a 400 reply with an empty list.
 */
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.YearMonth;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The mine tab's endpoints: the user's rights, password change, the app version (and its
 * download), and the wallet's card service (tips, cards, parks, a month of transactions; its
 * "params" are AES-encrypted JSON). Seeded from seed-mine.json; transactions are dated in months
 * back from now.
 */
final class MineApi {
    private static final Gson GSON = new Gson();

    static void register(StandInServer s, Path dir) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(dir.resolve("seed-mine.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, JsonObject.class);
        }
        String aesKey = seed.get("aesKey").getAsString();
        s.http.route("GET", "/xdata-proxy/v1/fxclient/userPrivileges", ex -> {
            JsonElement rights = seed.getAsJsonObject("privileges").get(query(ex).get("userId"));
            HttpApi.json(ex, 200, envelope(10, rights == null ? new JsonArray() : rights));
        });
        s.http.route("POST", "/xdata-proxy/v1/fxclient/user/changePassword", ex -> {
            JsonObject body = GSON.fromJson(read(ex), JsonObject.class);
            JsonObject user = s.data.users.get(body.get("userId").getAsString());
            boolean ok = user != null && user.get("password").getAsString().equals(body.get("oldPassword").getAsString());
            if (ok) user.addProperty("password", body.get("newPassword").getAsString());
            HttpApi.json(ex, 200, envelope(ok ? 10 : 20, null));
        });
        s.http.route("POST", "/xdata-proxy/v1/fxclient/user/identify", ex -> {
            JsonObject body = GSON.fromJson(read(ex), JsonObject.class);
            JsonObject user = s.data.users.get(body.get("userId").getAsString());
            boolean ok = user != null && user.get("empNo").getAsString().equals(body.get("empNo").getAsString())
                    && body.get("idCard").getAsString().matches("\\d{17}[0-9Xx]");
            if (ok) user.addProperty("isvalid", 1);
            HttpApi.json(ex, 200, envelope(ok ? 10 : 20, null));
        });
        s.http.route("GET", "/help/", ex -> page(ex, "<h1>Help and feedback</h1><p>Write to the IT service desk.</p>"));
        s.http.route("GET", "/policy/privacy_cn.html", ex -> page(ex, "<h1>隐私政策</h1>"));
        s.http.route("GET", "/policy/privacy_en.html", ex -> page(ex, "<h1>Privacy policy</h1>"));
        s.http.route("POST", "/xdata-proxy/v1/client/getAppVersion", ex -> {
            JsonObject version = seed.getAsJsonObject("versions").getAsJsonObject(query(ex).get("appclient"));
            if (version != null) {
                version = version.deepCopy();
                version.addProperty("appUrl", "https://localhost:" + StandInServer.HTTP_PORT + version.get("appUrl").getAsString());
            }
            HttpApi.json(ex, 200, envelope(10, version));
        });
        s.http.route("GET", "/download/release.apk", ex -> file(ex, "release.apk"));
        s.http.route("GET", "/download/patch_signed.apk", ex -> file(ex, "patch_signed.apk"));
        s.http.route("GET", "/valvavioClock/MessageTips/ConsumeTips", ex -> HttpApi.json(ex, 200, seed.get("tips")));
        s.http.route("POST", "/xfforeign/accountdetail/getParkAll", ex -> {
            JsonObject reply = new JsonObject();
            reply.add("data", seed.get("parks"));
            HttpApi.json(ex, 200, reply);
        });
        s.http.route("POST", "/xfforeign/accountdetail/getAccountInfo", ex -> {
            JsonObject params = params(ex, aesKey);
            JsonElement cards = params == null ? null : seed.getAsJsonObject("cards").get(params.get("empNo").getAsString());
            HttpApi.json(ex, params == null ? 400 : 200, list(cards == null ? new JsonArray() : cards));
        });
        s.http.route("POST", "/xfforeign/accountdetail/getAccountDetail", ex -> {
            JsonObject params = params(ex, aesKey);
            if (params == null) {
                HttpApi.json(ex, 400, list(new JsonArray()));
                return;
            }
            JsonArray month = new JsonArray();
            JsonArray all = seed.getAsJsonObject("transactions").getAsJsonArray(params.get("accountNo").getAsString());
            for (JsonElement e : all == null ? new JsonArray() : all) {
                JsonObject t = e.getAsJsonObject();
                YearMonth ym = YearMonth.now().minusMonths(t.get("monthsAgo").getAsInt());
                if (ym.toString().equals(params.get("month").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("batchFee", t.get("batchFee"));
                    item.add("transType", t.get("transType"));
                    item.add("deviceUnit", t.get("deviceUnit"));
                    item.addProperty("createTime", String.format("%s-%02d %s", ym, t.get("day").getAsInt(), t.get("time").getAsString()));
                    month.add(item);
                }
            }
            HttpApi.json(ex, 200, list(month));
        });
    }

    private static JsonObject envelope(int code, JsonElement content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", code == 10 ? "Ok" : "refused");
        reply.add("content", content);
        return reply;
    }

    private static JsonObject list(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("msg", "Ok");
        reply.add("data", data);
        return reply;
    }

    /** The decrypted "params" query parameter, or null if it does not decrypt to JSON. */
    private static JsonObject params(HttpExchange ex, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(query(ex).get("params")));
            return GSON.fromJson(new String(plain, StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void page(HttpExchange ex, String body) throws IOException {
        byte[] bytes = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A made-up package of the given name: bytes that stand for the download. */
    private static void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes = ("stand-in " + name).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
