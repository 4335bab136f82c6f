package com.evtetia.chatmodel.manager;

import com.drasanex.api.client.AckRequestMgr;
import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.SessionStorage;
import com.drasanex.api.listener.AckListener;
import com.drasanex.api.listener.UserListener;
import com.drasanex.api.message.AckMessage;
import com.drasanex.api.message.UserInfoMessage;
import com.drasanex.proto.message.Excute;
import com.google.gson.Gson;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * The chat side of the IM client: keeps the logged in user's info, relays acks, builds commands
 * and clears what a login left behind.
 */
public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private static final Gson GSON = new Gson();

    /** Saves the user info the server pushes after a login. */
    private final UserListener userListener = new UserListener() {
        @Override
        public void onReceivedUserinfo(UserInfoMessage userInfoMessage) {
            UserInfo userInfo = GSON.fromJson(userInfoMessage.userInfo, UserInfo.class);
            UserInfoRepository.getInstance().saveUserInfo(userInfo);
        }
    };

    /** Hands each delivery ack to the EventBus subscribers (AckMessage). */
    private final AckListener ackListener = new AckListener() {
        @Override
        public void onAck(AckMessage message) {
            EventBus.getDefault().post(message);
        }
    };

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void registerUserListener() {
        ClientConfig.I.registerListener(UserListener.class, userListener);
    }

    public void removeUserListener() {
        ClientConfig.I.removeListener(UserListener.class, userListener);
    }

    public void registerAckListener() {
        ClientConfig.I.registerListener(AckListener.class, ackListener);
    }

    public void removeAckListener() {
        ClientConfig.I.removeListener(AckListener.class, ackListener);
    }

    public Excute.ExcuteMessage createExcuteBody(Excute.ExcuteType type, String json) {
        Excute.ExcuteMessage message = new Excute.ExcuteMessage();
        message.setType(type);
        message.setParams(json);
        return message;
    }

    /** After a logout: no listeners of the login, no pending requests, no stored IM session. */
    public void clearLoginData() {
        removeUserListener();
        removeAckListener();
        AckRequestMgr.I().clear();
        SessionStorage storage = ClientConfig.I.getSessionStorage();
        if (storage != null) storage.clearSession();
    }
}
