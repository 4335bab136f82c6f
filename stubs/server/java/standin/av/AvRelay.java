package standin.av;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the video server that the audio/video engine connects to
 * (AppHostUtil.VIDEO_CHAT_HOST, port 4888), on loopback. It relays between the engines of
 * logged-in users: one-to-one calls (ring, accept, refuse, hang up), P2P messages, rooms for team
 * calls and lives (create, invite, accept or refuse, enter, leave, check, info, list; room events
 * 1232 with the sub-events of LensAVChatDefine) and video frames. The wire format is the one of the engine stand-in, stubs/native/native-lib.c: command
 * lines of tab-separated fields from the engine; "N msg wParam lParam sParam" notifications and
 * "F width height member bytes" frames back. State lives in memory.
 * Run: java standin.av.AvRelay [port]
 */
public class AvRelay implements Closeable {

    private static final int CALL = 1229, LOGIN_RESULT = 1227, P2P = 1231, ROOM = 1232;
    private static final int R_LOGIN = 0, R_INVITE = 1, R_REJECT = 2, R_AV_OPEN = 3, R_MEMBER = 5, R_END = 6,
            R_MSG = 7, R_INFO = 10, R_AUTO_BROADCAST = 12, R_CHECK = 16, LIVE = 4, MAX_LIVES = 255;
    private static final int INCOMING = 21000, RECEIVE = 21001, REJECT = 21002, ACCIDENT = 20016, KICKOUT = 20005;

    private final ServerSocket server;
    private final Map<String, Client> users = new HashMap<>();
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Room> roomOf = new HashMap<>();
    private int nextRoom = 1000;

    public AvRelay(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        new AvRelay(args.length > 0 ? Integer.parseInt(args[0]) : 4888).run();
    }

    /** Accepts engines on a daemon thread. */
    public AvRelay start() {
        Thread t = new Thread(this::run, "av-relay");
        t.setDaemon(true);
        t.start();
        return this;
    }

    private void run() {
        while (!server.isClosed()) {
            try {
                Client c = new Client(server.accept());
                Thread t = new Thread(c, "av-relay-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Stops accepting and drops every logged-in engine. */
    @Override
    public synchronized void close() throws IOException {
        server.close();
        for (Client c : new ArrayList<>(users.values())) {
            c.close();
        }
    }

    private static class Call {
        final String caller, callee;
        boolean established;

        Call(String caller, String callee) {
            this.caller = caller;
            this.callee = callee;
        }

        String other(String user) {
            return user.equals(caller) ? callee : caller;
        }
    }

    /** A room: its members in joining order, the invited, and who broadcasts a picture. */
    private static class Room {
        final String id, code, topic, hostName, pic, creator;
        final int type;
        final long start = System.currentTimeMillis();
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> invited = new LinkedHashSet<>();
        final Set<String> broadcasting = new LinkedHashSet<>();
        boolean open = true;

        Room(String id, String[] f, String creator) {
            this.id = id;
            code = f[1];
            topic = f[2];
            hostName = f[3];
            type = Integer.parseInt(f[4].trim());
            pic = f[5];
            this.creator = creator;
        }

        /** The room as the app's AVChatBackResult reads it. */
        String json(Map<String, Client> users) {
            java.text.SimpleDateFormat date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Client c = users.get(creator);
            return "{\"RoomID\":" + q(id) + ",\"RoomCode\":" + q(code) + ",\"RoomState\":" + q(open ? "1" : "0")
                    + ",\"RoomType\":" + type + ",\"Topic\":" + q(topic) + ",\"PicUrl\":" + q(pic)
                    + ",\"UserID\":" + q(creator) + ",\"UserName\":" + q(c != null ? c.name : hostName)
                    + ",\"UserOnline\":" + members.size() + ",\"UserAll\":" + members.size()
                    + ",\"StartTime\":" + q(date.format(start)) + ",\"SystemTime\":" + q(date.format(System.currentTimeMillis())) + "}";
        }

        private static String q(String v) {
            return "\"" + v.trim().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
    }

    private void toRoom(Room room, String except, int w, int l, String s) {
        for (String m : room.members) {
            if (!m.equals(except)) {
                send(m, ROOM, w, l, s);
            }
        }
    }

    private void join(Room room, Client c) {
        for (String m : room.members) {
            c.notify(ROOM, R_MEMBER, 1, m);
            if (room.broadcasting.contains(m)) {
                c.notify(ROOM, R_AV_OPEN, 0, m);
            }
        }
        toRoom(room, null, R_MEMBER, 1, c.user);
        room.members.add(c.user);
        roomOf.put(c.user, room);
        c.notify(ROOM, R_LOGIN, 0, room.json(users));
    }

    /** Leaves the room; when its creator leaves, it ends for everyone. */
    private void leave(String user) {
        Room room = roomOf.remove(user);
        if (room == null) {
            return;
        }
        room.members.remove(user);
        room.broadcasting.remove(user);
        if (user.equals(room.creator)) {
            room.open = false;
            toRoom(room, null, R_END, room.type == LIVE ? LIVE : 0, room.id);
            for (String m : room.members) {
                roomOf.remove(m);
            }
            room.members.clear();
        } else {
            toRoom(room, null, R_MEMBER, 0, user);
        }
    }

    private void room(Client c, String cmd, String[] f) {
        String user = c.user;
        String arg = f.length > 1 ? f[1] : "";
        Room room = roomOf.get(user);
        switch (cmd) {
            case "ROOM_CREATE": {
                leave(user);
                Room created = new Room("R" + nextRoom++, f, user);
                rooms.put(created.id, created);
                created.members.add(user);
                roomOf.put(user, created);
                c.notify(ROOM, R_LOGIN, 0, created.json(users));
                c.notify(ROOM, R_AUTO_BROADCAST, 0, created.id);
                break;
            }
            case "ROOM_ADD":
                if (room != null && users.containsKey(arg)) {
                    room.invited.add(arg);
                    send(arg, ROOM, R_INVITE, 0, room.id);
                }
                break;
            case "ROOM_ACCEPT": {
                Room invitedTo = rooms.get(arg);
                if (invitedTo != null && invitedTo.open && invitedTo.invited.remove(user)) {
                    leave(user);
                    join(invitedTo, c);
                    c.notify(ROOM, R_AUTO_BROADCAST, 0, invitedTo.id);
                }
                break;
            }
            case "ROOM_REJECT":
                for (Room r : rooms.values()) {
                    if (r.invited.remove(user)) {
                        send(r.creator, ROOM, R_REJECT, 0, user);
                    }
                }
                break;
            case "ROOM_ENTER": {
                Room open = rooms.get(arg);
                if (open != null && open.open && room != open) {
                    leave(user);
                    join(open, c);
                }
                break;
            }
            case "ROOM_EXIT":
                leave(user);
                break;
            case "ROOM_CHECK": {
                int lives = 0;
                boolean taken = false;
                for (Room r : rooms.values()) {
                    if (r.open && r.type == LIVE) {
                        lives++;
                        taken |= r.code.equals(arg) && !r.creator.equals(user);
                    }
                }
                if (lives >= MAX_LIVES) {
                    c.notify(ROOM, R_CHECK, LIVE, String.valueOf(MAX_LIVES));
                } else {
                    c.notify(ROOM, R_CHECK, taken ? 1 : 0, arg);
                }
                break;
            }
            case "ROOM_INFO": {
                Room r = rooms.get(arg);
                if (r != null) {
                    c.notify(ROOM, R_INFO, 0, r.json(users));
                }
                break;
            }
            case "ROOM_LIST": {
                List<String> list = new ArrayList<>();
                for (Room r : rooms.values()) {
                    if (r.open && String.valueOf(r.type).equals(arg.trim())) {
                        list.add(r.json(users));
                    }
                }
                c.notify(ROOM, R_INFO, 1, "{\"list\":[" + String.join(",", list) + "]}");
                break;
            }
            case "BCAST_MY":
                if (room != null && room.broadcasting.add(user)) {
                    toRoom(room, user, R_AV_OPEN, 0, user);
                }
                break;
            case "TEXT":
                if (room != null) {
                    toRoom(room, null, R_MSG, LIVE, f.length > 2 ? f[2] : "");
                }
                break;
            default:
                break;
        }
    }

    private synchronized void handle(Client c, String[] f, byte[] data) {
        String cmd = f[0];
        String arg = f.length > 1 ? f[1] : "";
        if (cmd.equals("LOGIN")) {
            Client old = users.put(arg, c);
            if (old != null && old != c) {
                old.notify(LOGIN_RESULT, 0, KICKOUT, "");
                old.close();
            }
            c.user = arg;
            c.name = f.length > 2 ? f[2] : arg;
            c.notify(LOGIN_RESULT, 0, 0, arg);
            return;
        }
        String user = c.user;
        if (user == null) {
            return;
        }
        if (cmd.startsWith("ROOM_") || cmd.equals("BCAST_MY") || cmd.equals("TEXT")) {
            room(c, cmd, f);
            return;
        }
        Call call = calls.get(user);
        switch (cmd) {
            case "TYPE":
                c.type = Integer.parseInt(arg.trim());
                break;
            case "CALL": {
                Client peer = users.get(arg);
                if (peer == null) {
                    c.notify(CALL, 0, ACCIDENT, arg);
                } else if (call != null || calls.containsKey(arg)) {
                    c.notify(CALL, 0, REJECT, arg);
                } else {
                    Call created = new Call(user, arg);
                    calls.put(user, created);
                    calls.put(arg, created);
                    peer.notify(CALL, c.type, INCOMING, user);
                }
                break;
            }
            case "ACCEPT":
                if (call != null && call.callee.equals(user) && !call.established) {
                    call.established = true;
                    send(call.caller, CALL, 0, RECEIVE, user);
                    c.notify(CALL, 0, RECEIVE, call.caller);
                }
                break;
            case "REFUSE":
                if (call != null && call.callee.equals(user)) {
                    end(call);
                    send(call.caller, CALL, 0, REJECT, user);
                }
                break;
            case "HANGUP":
                if (call != null) {
                    end(call);
                    send(call.other(user), CALL, 0, REJECT, call.established ? "" : user);
                }
                break;
            case "P2P":
                send(arg, P2P, 0, 0, f.length > 2 ? f[2] : "");
                break;
            case "F":
                if (call != null && call.established) {
                    Client peer = users.get(call.other(user));
                    if (peer != null) {
                        peer.frame(f[1], f[2], user, data);
                    }
                }
                Room room = roomOf.get(user);
                if (room != null && room.broadcasting.contains(user)) {
                    for (String m : room.members) {
                        Client member = users.get(m);
                        if (member != null && !m.equals(user)) {
                            member.frame(f[1], f[2], user, data);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void end(Call call) {
        calls.remove(call.caller);
        calls.remove(call.callee);
    }

    private void send(String user, int msg, int w, int l, String s) {
        Client c = users.get(user);
        if (c != null) {
            c.notify(msg, w, l, s);
        }
    }

    /** An engine went away: its call ends for the other side as broken. */
    private synchronized void gone(Client c) {
        if (c.user == null || users.get(c.user) != c) {
            return;
        }
        leave(c.user);
        users.remove(c.user);
        Call call = calls.get(c.user);
        if (call != null) {
            end(call);
            send(call.other(c.user), CALL, 0, ACCIDENT, c.user);
        }
    }

    private class Client implements Runnable {
        final Socket socket;
        final OutputStream out;
        String user;
        String name;
        int type;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                String line;
                while ((line = readLine(in)) != null) {
                    String[] f = line.split("\t", -1);
                    byte[] data = null;
                    if (f[0].equals("F") && f.length >= 4) {
                        data = new byte[Integer.parseInt(f[3])];
                        in.readFully(data);
                    }
                    handle(this, f, data);
                }
            } catch (IOException | RuntimeException e) {
                // the engine is gone or spoke out of turn: drop it
            } finally {
                gone(this);
                close();
            }
        }

        synchronized void notify(int msg, int w, int l, String s) {
            write(("N\t" + msg + "\t" + w + "\t" + l + "\t" + s + "\n").getBytes(StandardCharsets.UTF_8), null);
        }

        synchronized void frame(String w, String h, String member, byte[] data) {
            write(("F\t" + w + "\t" + h + "\t" + member + "\t" + data.length + "\n").getBytes(StandardCharsets.UTF_8), data);
        }

        private void write(byte[] head, byte[] data) {
            try {
                out.write(head);
                if (data != null) {
                    out.write(data);
                }
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                return null;
            }
            line.write(b);
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
