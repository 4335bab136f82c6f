package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's state, in memory, seeded from seed.json: departments, users (with their
 * passwords and friends), groups, work statuses and verification codes.
 */
public final class Data {
    public final JsonArray departments;
    /** The seed entry of each user by user id (with "password" and "friends"). */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    /** By group id: mucid, mucname, owner, roomType, workAddress, members. */
    public final Map<String, JsonObject> groups = new ConcurrentHashMap<>();
    /** By user id: {"status", "time", "uid"}. */
    public final Map<String, JsonObject> workStatus = new ConcurrentHashMap<>();
    /** By user id: the last verification code sent and when. */
    public final Map<String, VerCode> verCodes = new ConcurrentHashMap<>();

    public static final class VerCode {
        public final String code;
        public final long sentAt;

        VerCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    Data(Path seed) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = new Gson().fromJson(reader, JsonObject.class);
        }
        departments = root.getAsJsonArray("departments");
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            String id = user.get("userid").getAsString();
            users.put(id, user);
            Set<String> set = ConcurrentHashMap.newKeySet();
            for (JsonElement f : user.getAsJsonArray("friends")) set.add(f.getAsString());
            friends.put(id, set);
        }
        for (JsonElement e : root.getAsJsonArray("groups")) {
            JsonObject group = e.getAsJsonObject();
            groups.put(group.get("mucid").getAsString(), group);
        }
    }

    /** The user whose id, login name or phone number this is (case-insensitive), or null. */
    public String findUser(String nameOrPhone) {
        if (nameOrPhone == null) return null;
        for (JsonObject user : users.values()) {
            if (nameOrPhone.equalsIgnoreCase(user.get("userid").getAsString())
                    || nameOrPhone.equalsIgnoreCase(user.get("username").getAsString())
                    || nameOrPhone.equals(user.get("phoneNumber").getAsString())) {
                return user.get("userid").getAsString();
            }
        }
        return null;
    }

    /** What the app may see of a user: the seed entry without password and friends. */
    public JsonObject userInfo(String userId) {
        JsonObject info = users.get(userId).deepCopy();
        info.remove("password");
        info.remove("friends");
        return info;
    }
}
