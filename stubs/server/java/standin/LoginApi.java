package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The login screens' endpoints (stands in for the user service): the name of a job number, the
 * change of a user's phone (checked against the SMS code sent to the new number) and the binding
 * of a device to an account (checked against the SMS code sent to the user's phone).
 */
final class LoginApi {
    private static final Gson GSON = new Gson();

    static void register(StandInServer s) {
        // 10 changed, 24 no such user, 101 wrong old phone, 105 new phone taken, 104 wrong code.
        s.http.route("POST", "/xdata-proxy/user/updatePhone", ex -> {
            JsonObject body = GSON.fromJson(read(ex), JsonObject.class);
            JsonObject user = byEmpNo(s.data, str(body, "employeeNo"));
            String newPhone = str(body, "newPhone");
            int code;
            if (user == null) {
                code = 24;
            } else if (!user.get("phoneNumber").getAsString().equals(str(body, "oldPhone"))) {
                code = 101;
            } else if (s.data.findUser(newPhone) != null) {
                code = 105;
            } else if (!takeCode(s.data, newPhone, str(body, "msgCoe"))) {
                code = 104;
            } else {
                user.addProperty("phoneNumber", newPhone);
                code = 10;
            }
            HttpApi.json(ex, 200, envelope(code, null));
        });
        // 10 bound, 24 no such user, 104 wrong code.
        s.http.route("POST", "/xdata-proxy/v1/fxclient/userequipment/v3BindUserEq", ex -> {
            JsonObject body = GSON.fromJson(read(ex), JsonObject.class);
            String userId = s.data.findUser(str(body, "userId"));
            int code = userId == null ? 24 : takeCode(s.data, userId, str(body, "msgCoe")) ? 10 : 104;
            HttpApi.json(ex, 200, envelope(code, null));
        });
    }

    /** True (and the code is used up) when code is the valid code sent for key. */
    private static boolean takeCode(Data data, String key, String code) {
        Data.VerCode sent = key == null ? null : data.verCodes.get(key);
        if (sent == null || !sent.code.equals(code)
                || System.currentTimeMillis() - sent.sentAt >= ImServer.VER_CODE_VALID) {
            return false;
        }
        data.verCodes.remove(key);
        return true;
    }

    private static JsonObject byEmpNo(Data data, String empNo) {
        for (JsonObject user : data.users.values()) {
            if (user.get("empNo").getAsString().equals(empNo)) return user;
        }
        return null;
    }

    private static JsonObject envelope(int code, JsonElement content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", code == 10 ? "Ok" : "refused");
        reply.add("content", content);
        return reply;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String param(HttpExchange ex, String name) throws IOException {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
