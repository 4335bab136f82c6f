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
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the video server that the audio/video engine connects to
 * (AppHostUtil.VIDEO_CHAT_HOST, port 4888), on loopback. It relays between the engines of
 * logged-in users: one-to-one calls (ring, accept, refuse, hang up), P2P messages and video
 * frames. The wire format is the one of the engine stand-in, stubs/native/native-lib.c: command
 * lines of tab-separated fields from the engine; "N msg wParam lParam sParam" notifications and
 * "F width height member bytes" frames back. State lives in memory.
 * Run: java standin.av.AvRelay [port]
 */
public class AvRelay implements Closeable {

    private static final int CALL = 1229, LOGIN_RESULT = 1227, P2P = 1231;
    private static final int INCOMING = 21000, RECEIVE = 21001, REJECT = 21002, ACCIDENT = 20016, KICKOUT = 20005;

    private final ServerSocket server;
    private final Map<String, Client> users = new HashMap<>();
    private final Map<String, Call> calls = new HashMap<>();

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

    @Override
    public void close() throws IOException {
        server.close();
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
            c.notify(LOGIN_RESULT, 0, 0, arg);
            return;
        }
        String user = c.user;
        if (user == null) {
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
