package standin;

import com.drasanex.api.connection.AesCipher;
import com.drasanex.api.connection.RsaCipher;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM side of the stand-in server (the wire format is in stubs/server/README.md): handshake,
 * login by password, verification code or token, user info, roster and groups after a login,
 * conflict kicks, chat routing with acks and read receipts (kept for offline users), work
 * status commands and verification codes. One thread per connection.
 */
public final class ImServer {
    /** Result codes of RESPONSE. */
    public static final int SENT_VER_CODE = 103, WRONG_SECRET = 102, NO_ACCOUNT = 105, TOO_SOON = 107,
            NOT_LOGGED_IN = 401, BAD_TOKEN = 401, NOT_MEMBER = 403, NO_RECEIVER = 404;
    private static final long VER_CODE_INTERVAL = 60_000;
    static final long VER_CODE_VALID = 5 * 60_000;
    private static final Gson GSON = new Gson();

    private final Data data;
    private final RsaCipher rsa;
    private final int heartbeat;
    private final SecureRandom random = new SecureRandom();
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private final Map<String, Conn> online = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<Packet>> offline = new ConcurrentHashMap<>();
    private ServerSocketChannel server;
    private volatile boolean running;

    ImServer(Data data, RsaCipher rsa, int heartbeat) {
        this.data = data;
        this.rsa = rsa;
        this.heartbeat = heartbeat;
    }

    void start(int port) throws IOException {
        server = ServerSocketChannel.open();
        server.bind(new InetSocketAddress(InetAddress.getByName("localhost"), port));
        running = true;
        daemon("standin-im-accept", () -> {
            while (running) {
                try {
                    Conn conn = new Conn(server.accept());
                    conns.add(conn);
                    daemon("standin-im-conn", conn);
                } catch (IOException e) {
                    if (running) log("accept failed: " + e);
                }
            }
        });
        daemon("standin-im-idle", () -> {
            while (running) {
                try {
                    Thread.sleep(heartbeat);
                } catch (InterruptedException e) {
                    return;
                }
                for (Conn conn : conns) {
                    if (System.currentTimeMillis() - conn.lastRead > 3L * heartbeat) conn.close();
                }
            }
        });
    }

    void stop() throws IOException {
        running = false;
        server.close();
        for (Conn conn : conns) conn.close();
    }

    /** The verification code last sent to this phone number, a user's or a new one (the stand-in's SMS). */
    public String lastVerCode(String phone) {
        String userId = data.findUser(phone);
        Data.VerCode code = data.verCodes.get(userId == null ? phone : userId);
        return code == null ? null : code.code;
    }

    /** The user logged in with this token, or null. */
    public String userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    private void handle(Conn conn, Packet p) throws IOException {
        if (p.cmd == Command.HANDSHAKE) {
            byte[] keyAndIv = rsa.decrypt(p.body);
            conn.cipher = new AesCipher(Arrays.copyOfRange(keyAndIv, 0, AesCipher.KEY_LENGTH),
                    Arrays.copyOfRange(keyAndIv, AesCipher.KEY_LENGTH, keyAndIv.length));
            JsonObject reply = new JsonObject();
            reply.addProperty("heartbeat", heartbeat);
            conn.send(Command.HANDSHAKE, 0, reply);
            return;
        }
        if (conn.cipher == null) throw new IOException("no handshake");
        JsonObject body = p.body.length == 0 ? new JsonObject()
                : GSON.fromJson(new String(p.body, StandardCharsets.UTF_8), JsonObject.class);
        switch (p.cmd) {
            case Command.HEARTBEAT:
                conn.send(Command.HEARTBEAT, 0, null);
                return;
            case Command.LOGIN:
                login(conn, p.sessionId, body);
                return;
            case Command.VER_CODE:
                verCode(conn, p.sessionId, body);
                return;
            case Command.EXCUTE:
                excute(conn, p.sessionId, body);
                return;
            default:
        }
        if (conn.userId == null) {
            conn.respond(p.cmd, p.sessionId, NOT_LOGGED_IN, "not logged in");
            return;
        }
        switch (p.cmd) {
            case Command.CHAT:
                chat(conn, p.sessionId, body);
                break;
            case Command.GROUP_CHAT:
                groupChat(conn, p.sessionId, body);
                break;
            case Command.ACK:
            case Command.READ:
                body.addProperty("from", conn.userId);
                deliver(str(body, "to"), packet(p.cmd, 0, body));
                break;
            case Command.MUC_ACTION:
                mucAction(conn, p.sessionId, body);
                break;
            case Command.DEL_FRIEND:
                String other = str(body, "userId");
                data.friends.get(conn.userId).remove(other);
                if (data.friends.containsKey(other)) data.friends.get(other).remove(conn.userId);
                sendRoster(conn.userId);
                sendRoster(other);
                break;
            case Command.UNBIND:
                tokens.values().remove(conn.userId);
                online.remove(conn.userId, conn);
                conn.userId = null;
                break;
            default:
                log("unknown command " + p.cmd);
        }
    }

    private void login(Conn conn, int sid, JsonObject body) throws IOException {
        String userId;
        if (body.has("token")) {
            userId = tokens.get(str(body, "token"));
            if (userId == null) {
                conn.respond(Command.LOGIN, sid, BAD_TOKEN, "session expired");
                return;
            }
        } else {
            userId = data.findUser(str(body, "user"));
            if (userId == null) {
                conn.respond(Command.LOGIN, sid, NO_ACCOUNT, "no such account");
                return;
            }
            String secret = str(body, "secret");
            Data.VerCode code = data.verCodes.get(userId);
            boolean byCode = code != null && code.code.equals(secret)
                    && System.currentTimeMillis() - code.sentAt < VER_CODE_VALID;
            if (!byCode && !data.users.get(userId).get("password").getAsString().equals(secret)) {
                conn.respond(Command.LOGIN, sid, WRONG_SECRET, "wrong password");
                return;
            }
            if (byCode) data.verCodes.remove(userId);
        }
        conn.deviceId = str(body, "deviceId");
        Conn older = online.put(userId, conn);
        if (older != null && older != conn) {
            JsonObject conflict = new JsonObject();
            conflict.addProperty("userId", userId);
            conflict.addProperty("deviceId", conn.deviceId);
            older.userId = null;
            older.trySend(packet(Command.CONFLICT, 0, conflict));
            older.close();
        }
        tokens.values().remove(userId);
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        conn.userId = userId;
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.add("userInfo", data.userInfo(userId));
        conn.send(Command.USER_INFO, sid, reply);
        sendRoster(userId);
        sendGroups(conn, userId);
        List<Packet> queued = offline.remove(userId);
        if (queued != null) {
            for (Packet q : queued) conn.send(q);
        }
        log(userId + " logged in");
    }

    private void sendRoster(String userId) {
        Conn conn = online.get(userId);
        if (conn == null) return;
        JsonArray users = new JsonArray();
        for (String friend : data.friends.get(userId)) {
            if (data.users.containsKey(friend)) users.add(data.userInfo(friend));
        }
        JsonObject roster = new JsonObject();
        roster.add("users", users);
        conn.trySend(packet(Command.ROSTER, 0, roster));
    }

    private void sendGroups(Conn conn, String userId) throws IOException {
        JsonArray mucs = new JsonArray();
        JsonArray members = new JsonArray();
        for (JsonObject group : data.groups.values()) {
            JsonArray ids = group.getAsJsonArray("members");
            if (!contains(ids, userId)) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"mucid", "mucname", "owner", "roomType", "workAddress"}) {
                item.add(key, group.get(key));
            }
            item.addProperty("memberCount", ids.size());
            mucs.add(item);
            for (JsonElement id : ids) {
                JsonObject user = data.users.get(id.getAsString());
                JsonObject member = new JsonObject();
                member.add("mucid", group.get("mucid"));
                member.add("username", user.get("userid"));
                member.add("usernick", user.get("usernick"));
                member.add("mucusernick", user.get("usernick"));
                member.add("avatar", user.get("image"));
                members.add(member);
            }
        }
        JsonObject muc = new JsonObject();
        muc.add("mucs", mucs);
        muc.add("members", members);
        conn.send(Command.MUC, 0, muc);
    }

    /**
     * A group operation (GroupManager): Create makes a group of the sender and the members, Join
     * adds the members to an existing group. Every member then gets the action and its groups.
     */
    private void mucAction(Conn conn, int sid, JsonObject body) throws IOException {
        String action = str(body, "action");
        JsonArray members = body.has("members") ? body.getAsJsonArray("members") : new JsonArray();
        JsonObject group;
        if ("Create".equals(action)) {
            String id;
            synchronized (data.groups) {
                int n = 1000 + data.groups.size();
                while (data.groups.containsKey(String.valueOf(n))) n++;
                id = String.valueOf(n);
                group = new JsonObject();
                group.addProperty("mucid", id);
                data.groups.put(id, group);
            }
            group.addProperty("mucname", str(body, "mucname"));
            group.addProperty("owner", conn.userId);
            group.addProperty("roomType", body.has("roomType") ? body.get("roomType").getAsInt() : 0);
            group.add("workAddress", data.users.get(conn.userId).get("workAddress"));
            JsonArray ids = new JsonArray();
            ids.add(conn.userId);
            group.add("members", ids);
        } else if ("Join".equals(action)) {
            group = data.groups.get(str(body, "mucid"));
            if (group == null) {
                conn.respond(Command.MUC_ACTION, sid, NO_RECEIVER, "no such group");
                return;
            }
        } else {
            log("unsupported group action " + action);
            return;
        }
        JsonArray ids = group.getAsJsonArray("members");
        for (JsonElement member : members) {
            if (data.users.containsKey(member.getAsString()) && !contains(ids, member.getAsString())) ids.add(member);
        }
        JsonObject push = new JsonObject();
        push.addProperty("action", action);
        for (String key : new String[]{"mucid", "mucname", "workAddress", "roomType", "members"}) {
            push.add(key, group.get(key));
        }
        for (JsonElement member : ids) {
            Conn c = online.get(member.getAsString());
            if (c == null) continue;
            c.trySend(packet(Command.MUC_ACTION, 0, push));
            sendGroups(c, member.getAsString());
        }
    }

    private void chat(Conn conn, int sid, JsonObject body) throws IOException {
        String to = str(body, "to");
        if (!data.users.containsKey(to)) {
            conn.respond(Command.CHAT, sid, NO_RECEIVER, "no such user");
            return;
        }
        body.addProperty("from", conn.userId);
        conn.send(Command.ACK, sid, serverAck(body));
        deliver(to, packet(Command.CHAT, 0, body));
    }

    private void groupChat(Conn conn, int sid, JsonObject body) throws IOException {
        JsonObject group = data.groups.get(str(body, "to"));
        if (group == null || !contains(group.getAsJsonArray("members"), conn.userId)) {
            conn.respond(Command.GROUP_CHAT, sid, NOT_MEMBER, "not a member of this group");
            return;
        }
        body.addProperty("from", conn.userId);
        conn.send(Command.ACK, sid, serverAck(body));
        for (JsonElement member : group.getAsJsonArray("members")) {
            if (!member.getAsString().equals(conn.userId)) {
                deliver(member.getAsString(), packet(Command.GROUP_CHAT, 0, body));
            }
        }
    }

    private static JsonObject serverAck(JsonObject chat) {
        JsonObject ack = new JsonObject();
        ack.add("msgId", chat.get("msgId"));
        ack.add("from", chat.get("to"));
        ack.add("to", chat.get("from"));
        ack.addProperty("status", 1);
        return ack;
    }

    /** Sends to the user now, or when the user next logs in. */
    private void deliver(String userId, Packet packet) {
        Conn conn = online.get(userId);
        if ((conn == null || !conn.trySend(packet)) && data.users.containsKey(userId)) {
            offline.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>())).add(packet);
        }
    }

    private void excute(Conn conn, int sid, JsonObject body) throws IOException {
        String type = str(body, "type");
        int code;
        String result = "";
        if (conn.userId == null) {
            code = 720;
        } else if ("WORK_STATUS_ADD".equals(type)) {
            JsonObject status = parse(str(body, "params"));
            if (status == null || str(status, "status") == null || str(status, "status").isEmpty()) {
                code = 722;
            } else if (!status.has("time") || status.get("time").getAsLong() <= System.currentTimeMillis()) {
                code = 721;
            } else {
                status.addProperty("uid", conn.userId);
                data.workStatus.put(conn.userId, status);
                code = 723;
            }
        } else {
            JsonObject query = parse(str(body, "params"));
            if (query == null || !query.has("userIds")) {
                code = 724;
            } else {
                JsonArray statuses = new JsonArray();
                for (JsonElement id : query.getAsJsonArray("userIds")) {
                    JsonObject status = data.workStatus.get(id.getAsString());
                    if (status != null && status.get("time").getAsLong() > System.currentTimeMillis()) {
                        statuses.add(status);
                    }
                }
                code = 725;
                result = statuses.toString();
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", type);
        reply.addProperty("code", code);
        reply.addProperty("result", result);
        conn.send(Command.EXCUTE, sid, reply);
    }

    /**
     * A code for the user's phone on record (an empty phone with a user given takes the user's);
     * a phone no user has (a new number, with no user given) gets a code keyed by that phone.
     * 103's msg is the phone the code went to.
     */
    private void verCode(Conn conn, int sid, JsonObject body) throws IOException {
        String phone = str(body, "phone");
        String user = str(body, "user");
        boolean byUser = user != null && !user.isEmpty();
        String userId = data.findUser(byUser && (phone == null || phone.isEmpty()) ? user : phone);
        if (userId != null && (phone == null || phone.isEmpty())) {
            phone = data.users.get(userId).get("phoneNumber").getAsString();
        }
        String key = userId;
        if (userId == null && !byUser && phone != null && !phone.isEmpty()) {
            key = phone;
        } else if (userId == null || !phone.equals(data.users.get(userId).get("phoneNumber").getAsString())
                || (byUser && !userId.equals(data.findUser(user)))) {
            conn.respond(Command.VER_CODE, sid, NO_ACCOUNT, "no account with this phone");
            return;
        }
        Data.VerCode last = data.verCodes.get(key);
        if (last != null && System.currentTimeMillis() - last.sentAt < VER_CODE_INTERVAL) {
            conn.respond(Command.VER_CODE, sid, TOO_SOON, "wait a minute");
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        data.verCodes.put(key, new Data.VerCode(code, System.currentTimeMillis()));
        log("SMS to " + phone + ": verification code " + code);
        conn.respond(Command.VER_CODE, sid, SENT_VER_CODE, phone);
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement e = json == null ? null : GSON.fromJson(json, JsonElement.class);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Packet packet(byte cmd, int sid, JsonElement body) {
        Packet p = new Packet(cmd, sid);
        p.body = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        return p;
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    static void log(String msg) {
        System.out.println("[stand-in im] " + msg);
    }

    private final class Conn implements Runnable {
        final SocketChannel channel;
        volatile AesCipher cipher;
        volatile String userId;
        volatile String deviceId;
        volatile long lastRead = System.currentTimeMillis();

        Conn(SocketChannel channel) {
            this.channel = channel;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    Packet p = Packet.read(channel);
                    lastRead = System.currentTimeMillis();
                    p.decrypt(cipher);
                    handle(this, p);
                }
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        void respond(int cmd, int sid, int code, String msg) throws IOException {
            JsonObject reply = new JsonObject();
            reply.addProperty("cmd", cmd);
            reply.addProperty("code", code);
            reply.addProperty("msg", msg);
            send(Command.RESPONSE, sid, reply);
        }

        void send(byte cmd, int sid, JsonElement body) throws IOException {
            send(packet(cmd, sid, body));
        }

        void send(Packet p) throws IOException {
            ByteBuffer buffer = p.encode(cipher);
            synchronized (this) {
                while (buffer.hasRemaining()) channel.write(buffer);
            }
        }

        /** Sends to a connection other than the one being served; a dead one is closed. */
        boolean trySend(Packet p) {
            try {
                send(p);
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            conns.remove(this);
            String id = userId;
            if (id != null) online.remove(id, this);
            try {
                channel.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }
}
