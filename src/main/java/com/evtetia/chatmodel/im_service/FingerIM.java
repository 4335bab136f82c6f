package com.evtetia.chatmodel.im_service;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasanex.api.ClientListener;
import com.drasanex.api.IMClient;
import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.client.FingerClient;
import com.drasanex.api.connection.SessionStorage;
import com.drasanex.api.message.BaseMessage;
import com.drasanex.api.message.ExcuteResultMessage;
import com.drasanex.api.message.GroupChatMessage;
import com.drasanex.api.message.GroupMemberMessage;
import com.drasanex.api.message.ReadAckMessage;
import com.drasanex.api.message.RespMessage;
import com.drasanex.api.util.IMLogger;
import com.drasanex.proto.message.Excute;
import com.evtetia.chatmodel.eventbus.EventFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's entry to the IM client: one client built from the {@link ClientConfig}, its state,
 * and the requests the screens make. What the server answers reaches the app on the EventBus
 * ({@code ResponseEvent}, {@code ExcuteEvent}, group events, read receipts) and through the
 * listeners registered on {@code ClientConfig.I}.
 */
public enum FingerIM {
    I;

    private static final String PREFS = "finger_im";
    private static final String KEY_SESSION = "session";

    private Context context;
    private ClientConfig clientConfig;
    private volatile FingerClient client;

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ClientConfig.I.setSessionStorage(new SessionStorage() {
            @Override
            public void saveSession(String sessionJson) {
                prefs.edit().putString(KEY_SESSION, sessionJson).apply();
            }

            @Override
            public String getSession() {
                return prefs.getString(KEY_SESSION, null);
            }

            @Override
            public void clearSession() {
                prefs.edit().remove(KEY_SESSION).apply();
            }
        });
        ClientConfig.I.getDefaultClientListener().addListener(new EventPoster());
    }

    public FingerIM checkInit(Context context) {
        if (this.context == null) {
            init(context);
        }
        return this;
    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    public synchronized void startFingerIM() {
        if (clientConfig == null) {
            IMLogger.w("startFingerIM before setClientConfig");
            return;
        }
        if (client == null) {
            client = new FingerClient(clientConfig);
        }
        client.start();
    }

    public void manualReconnect() {
        if (client != null) client.getConnection().manualReconnect();
    }

    public void onNetStateChange(boolean available) {
        if (client != null) client.onNetStateChange(available);
    }

    /** The client's connection, for sending chat messages; null before the client starts. */
    public com.drasanex.api.connection.Connection getConnection() {
        return client == null ? null : client.getConnection();
    }

    public boolean hasStarted() {
        return client != null;
    }

    public boolean isClientState() {
        return client != null && client.isClientState();
    }

    public boolean isConnected() {
        return client != null && client.getConnection().isConnected();
    }

    public boolean isHandOk() {
        return client != null && client.isHandOk();
    }

    public boolean isLogin() {
        return client != null && client.isLogin();
    }

    /** After a conflict (the user logged in elsewhere) nothing logs in by itself. */
    public boolean isBannedAutoLogin() {
        return client != null && client.isKicked();
    }

    /** Logs in now, or once the connection's handshake is done. */
    public void logLSin(String user, String secret) {
        if (client == null) startFingerIM();
        if (client != null) client.login(user, secret);
    }

    /** Asks for a verification code by SMS; the answer is a ResponseEvent. */
    public void applyVerCode(String user, String phone) {
        if (client != null) client.applyVerCode(user, phone);
    }

    public void deleFriend(String userId) {
        if (client != null) client.deleteFriend(userId);
    }

    /** Logs this device out; the client stays connected for the next login. */
    public void unbindAccount() {
        if (client != null) client.unbind();
    }

    /** Runs a server command; the result is an ExcuteEvent. */
    public void excute(Excute.ExcuteMessage message) {
        if (client != null) client.excute(message);
    }

    /** Posts what the app's screens wait for on the EventBus. */
    private static final class EventPoster implements ClientListener {
        @Override
        public void onGlobalExecute(ExcuteResultMessage executeMessage) {
            EventBus.getDefault().postSticky(EventFactory.INSTANCE.create(EventFactory.EXCUTE, executeMessage));
        }

        @Override
        public void onGlobalResponse(RespMessage response) {
            EventBus.getDefault().postSticky(EventFactory.INSTANCE.create(EventFactory.RESPONSE, response));
        }

        @Override
        public void onGlobalReceiveMessage(BaseMessage message) {
            if (message instanceof GroupChatMessage) {
                EventBus.getDefault().post(EventFactory.INSTANCE.create(EventFactory.GROUP_MESSAGE, message));
            } else if (message instanceof GroupMemberMessage) {
                EventBus.getDefault().post(EventFactory.INSTANCE.create(EventFactory.MEMBER_MESSAGE, message));
            }
        }

        @Override
        public void onGlobalRead(ReadAckMessage readAckMessage) {
            EventBus.getDefault().post(readAckMessage);
        }

        @Override
        public void onGlobalDisConnected(IMClient client) {
            IMLogger.i("disconnected");
        }

        @Override
        public void onGlobalConnected(IMClient client) {
            IMLogger.i("connected");
        }

        @Override
        public void onGlobalHandshakeOk(IMClient client, int code) {
            IMLogger.i("handshake ok, heartbeat " + code);
        }

        @Override
        public void onGlobalKickUser(String deviceId, String uid) {
            IMLogger.w(uid + " logged in on " + deviceId + ", this login ends");
        }
    }
}
