package com.drasanex.api.protocol;

/**
 * The command byte of a {@link Packet}. Bodies are JSON (UTF-8) except the handshake's.
 */
public final class Command {
    public static final byte HEARTBEAT = 1;
    /** client: RSA(session key and iv), raw; server: {"heartbeat": ms}. */
    public static final byte HANDSHAKE = 2;
    /** {"user", "secret"} or {"token"}, with "deviceId" and "clientVersion". */
    public static final byte LOGIN = 3;
    /** {"token", "userInfo": {...}}. */
    public static final byte USER_INFO = 4;
    /** The older login of a user is kicked: {"userId", "deviceId"}. */
    public static final byte CONFLICT = 5;
    /** {"msgId", "from", "to", "nick", "msgType", "content", "time"}. */
    public static final byte CHAT = 6;
    public static final byte GROUP_CHAT = 7;
    /** {"msgId", "from", "to", "status"}: 1 the server has it, 2 the receiver has it. */
    public static final byte ACK = 8;
    /** Read receipt: {"from", "to", "msgIds": [...]}. */
    public static final byte READ = 9;
    /** {"type", "params"} and its answer {"type", "code", "result"}. */
    public static final byte EXCUTE = 10;
    /** The answer to a request with a result code: {"cmd", "code", "msg"}. */
    public static final byte RESPONSE = 11;
    /** {"user", "phone"}; answered by RESPONSE 103 (sent) or an error code. */
    public static final byte VER_CODE = 12;
    /** {"userId"}. */
    public static final byte DEL_FRIEND = 13;
    /** Logout of this device. */
    public static final byte UNBIND = 14;
    /** {"users": [...]} the friends of the logged in user. */
    public static final byte ROSTER = 15;
    /** {"mucs": [MucItem], "members": [MucMemberItem]}. */
    public static final byte MUC = 16;
    /** Muc.MucAction. */
    public static final byte MUC_ACTION = 17;
    /** Muc.MucMemberResult. */
    public static final byte MUC_MEMBER = 18;

    private Command() {
    }
}
