/*
 * Connects the IM client's listeners to the local chat store. The constructor registers the chat,
 * store-ack and group listeners on ClientConfig.I and subscribes the manager to the EventBus; the
 * user listener and the EventBus ack listener are added and removed around each login. Incoming
 * chats and the user's own messages go through ProviderChat into the message table and the
 * recent-conversation table, and each stored change is posted again on the EventBus as the
 * MessageBean. A sent message moves from SEND_SENDING to SEND_OK on a server ack, or to
 * SEND_FAILED on a RESPONSE reply or a timeout, and it stops changing once the server reports it
 * read.
 */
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
import com.soltenia.drasanex.commons.authority.AuthorityManager;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;

import android.content.Context;

import com.drasanex.api.ack.AckCallback;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.listener.ChatListener;
import com.drasanex.api.listener.GroupListener;
import com.drasanex.api.message.ChatMessage;
import com.drasanex.api.message.GroupChatMessage;
import com.drasanex.api.message.GroupMemberMessage;
import com.drasanex.api.message.MucActionMessage;
import com.drasanex.api.message.MucMessage;
import com.drasanex.api.message.PrivateChatMessage;
import com.drasanex.api.message.ReadAckMessage;
import com.drasanex.api.protocol.Packet;
import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.bean.body.MeetingBody;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.date_warehouse.RosterDataWareHouse;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.db.MucUser;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.data.login.SecretNumberRespository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat side of the IM client: keeps the logged in user's info, relays acks, builds commands
 * and clears what a login left behind.
 */
public class MessageManager {
    /**
     * Built when the class initializes, so the first getInstance call runs the constructor and
     * registers its listeners.
     */
    private static final MessageManager INSTANCE = new MessageManager();
    private static final Gson GSON = new Gson();

    /** Saves the user info the server pushes after a login. */
    private final UserListener userListener = new UserListener() {
        @Override
        public void onReceivedUserinfo(UserInfoMessage userInfoMessage) {
            // Gson returns null for a null string and throws on malformed JSON; neither case is
            // caught here.
            UserInfo userInfo = GSON.fromJson(userInfoMessage.userInfo, UserInfo.class);
            UserInfoRepository.getInstance().saveUserInfo(userInfo);
            // The token is in place before AuthorityManager.refresh runs.
            com.soltenia.drasanex.commons.global.Route.TOKEN = userInfoMessage.token;
            AuthorityManager.getInstance().refresh();
        }
    };

    /** Hands each delivery ack to the EventBus subscribers (AckMessage). */
    private final AckListener ackListener = new AckListener() {
        @Override
        public void onAck(AckMessage message) {
            // Posts the AckMessage itself, not a wrapper, so subscribers match on that class.
            EventBus.getDefault().post(message);
        }
    };

    /** A sent message's state (MessageBean.sendType): sending, failed, the server has it. */
    public static final int SEND_SENDING = 0;
    public static final int SEND_FAILED = 1;
    public static final int SEND_OK = 2;
    /** How long a sent message waits for the server's ack. */
    private static final long SEND_TIMEOUT = 10_000;

    /**
     * The one place where what the IM client receives reaches the local store: chat messages,
     * delivery acks, read receipts and the user's groups. Each stored change of a message is posted
     * on the EventBus as that MessageBean.
     */
    private final ChatListener chatListener = new ChatListener() {
        @Override
        public void onGroupChat(GroupChatMessage message) {
            receive(message, true);
        }

        @Override
        public void onPrivateChat(PrivateChatMessage message) {
            receive(message, false);
        }
    };

    private final AckListener storeAckListener = new AckListener() {
        @Override
        public void onAck(AckMessage message) {
            // Only an ack with the server status moves a message to SEND_OK; acks with other
            // statuses change nothing here.
            if (message.status == AckMessage.STATUS_SERVER) updateSendType(message.msgId, SEND_OK);
        }
    };

    private final GroupListener groupListener = new GroupListener() {
        @Override
        public void onGroup(MucMessage message) {
            Context context = ContextHelper.getContext();
            // A push without groups changes nothing, and groups missing from a push are not
            // removed here.
            if (message.mucs == null) return;
            for (Muc.MucItem item : message.mucs) {
                MucInfo.insertOrUpdateMuc(context, item);
                // The members of all groups arrive in one list, so each group keeps only the
                // members whose mucid matches. For example, groups A and B with members a1, b1, a2
                // give A [a1, a2] and B [b1].
                List<Muc.MucMemberItem> members = new ArrayList<>();
                if (message.members != null) {
                    for (Muc.MucMemberItem member : message.members) {
                        if (item.getMucid().equals(member.getMucid())) members.add(member);
                    }
                }
                // Called even when no member matched, in which case it gets an empty list.
                MucUser.updateGroupUsers(context, item.getMucid(), members);
            }
        }

        @Override
        public void onGroupAction(MucActionMessage message) {
        }

        @Override
        public void onGroupMember(GroupMemberMessage message) {
        }
    };

    private MessageManager() {
        // These stay registered for the manager's lifetime; the user listener and the EventBus ack
        // listener are removed in clearLoginData instead.
        ClientConfig.I.registerListener(ChatListener.class, chatListener);
        ClientConfig.I.registerListener(AckListener.class, storeAckListener);
        ClientConfig.I.registerListener(GroupListener.class, groupListener);
        RosterManager.getInstance().registerRosterListener();
        // Subscribes onRead, which receives the ReadAckMessage that FingerIM's event poster posts.
        EventBus.getDefault().register(this);
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Needed before login so the pushed user info is saved; clearLoginData removes it again.
     */
    public void registerUserListener() {
        ClientConfig.I.registerListener(UserListener.class, userListener);
    }

    public void removeUserListener() {
        ClientConfig.I.removeListener(UserListener.class, userListener);
    }

    /**
     * A relay listener separate from storeAckListener, which stays registered when this one is
     * removed.
     */
    public void registerAckListener() {
        ClientConfig.I.registerListener(AckListener.class, ackListener);
    }

    public void removeAckListener() {
        ClientConfig.I.removeListener(AckListener.class, ackListener);
    }

    /**
     * Only builds the message; FingerIM.excute sends it, and the result arrives as an ExcuteEvent.
     */
    public Excute.ExcuteMessage createExcuteBody(Excute.ExcuteType type, String json) {
        Excute.ExcuteMessage message = new Excute.ExcuteMessage();
        message.setType(type);
        message.setParams(json);
        return message;
    }

    /** After a logout: no listeners of the login, no pending requests, no stored IM session or secret. */
    public void clearLoginData() {
        SecretNumberRespository.clearSecretNum();
        RosterDataWareHouse.getInstance().clearWareHouseDate();
        // Only this login's listeners go; the chat, store-ack and group listeners stay.
        removeUserListener();
        removeAckListener();
        AckRequestMgr.I().clear();
        SessionStorage storage = ClientConfig.I.getSessionStorage();
        // When no storage has been set there is no session to clear, and this step is skipped.
        if (storage != null) storage.clearSession();
    }

    /**
     * Stores a message of this user's (sending) and its conversation in the recent list: avatar and
     * nick (for a group its name) as given, with the conversation's flags.
     */
    public void saveMessage(IChatRoomModel model, String avatar, String nick, int notDisturb, int bgId, int topFlag) {
        // Throws a ClassCastException when the model is not a MessageBean.
        MessageBean message = (MessageBean) model;
        Context context = ContextHelper.getContext();
        // The conversation id is the peer: the sender for an incoming message, and the receiver,
        // or group id, for an outgoing one.
        String chatId = message.isIncoming() ? message.getFrom() : message.getTo();
        ProviderChat.insertMessage(context, chatId, message);
        Muc.MucItem muc = MucInfo.selectByMucId(context, chatId);
        RecentMessage recent = recentOf(context, chatId, muc != null);
        // For a private chat the given nick and avatar overwrite the entry's; for a group, the
        // name is only filled in when the entry has none.
        if (muc == null) {
            recent.setNick(nick);
            recent.setAvatarUrl(avatar);
        } else if (recent.getGroupName() == null) {
            recent.setGroupName(nick);
        }
        recent.setNotDisturb(notDisturb);
        recent.setBackgroundId(bgId);
        recent.setTopFlag(topFlag);
        recent.setTime(message.getTime());
        ProviderChat.insertOrUpdateRecent(context, recent);
        // Posted after both writes, so subscribers find the stored state.
        EventBus.getDefault().post(message);
    }

    /**
     * Sends a stored message to the other user or the group (a group when its id is a stored group);
     * its state becomes SEND_OK on the server's ack, or SEND_FAILED without one.
     */
    public void sendMessage(IChatRoomModel model) {
        final MessageBean message = (MessageBean) model;
        Connection connection = FingerIM.I.getConnection();
        // Without a connection or login the message is marked failed at once and nothing is
        // queued.
        if (connection == null || !FingerIM.I.isLogin()) {
            updateSendType(message.getMsgId(), SEND_FAILED);
            return;
        }
        // Content wins over body; meeting messages set both to the same JSON.
        String content = message.getContent() != null ? message.getContent() : message.getBody();
        // Group or private is decided by looking up the recipient id among the stored groups, so a
        // group that has not been stored yet is sent as a private chat.
        ChatMessage chat = MucInfo.selectByMucId(ContextHelper.getContext(), message.getTo()) != null
                ? new GroupChatMessage(message.getTo(), message.getMessageType(), content, connection)
                : new PrivateChatMessage(message.getTo(), message.getMessageType(), content, connection);
        // Reuses the stored msgId so that acks and read receipts find the stored row through
        // selectMessage.
        chat.msgId = message.getMsgId();
        chat.nick = message.getNick();
        chat.time = message.getTime();
        chat.send(new AckCallback() {
            @Override
            public void onSuccess(Packet response) {
                // A reply whose cmd is RESPONSE marks the send failed; success is set separately
                // by storeAckListener when a server-status ack arrives.
                if (response.cmd == com.drasanex.api.protocol.Command.RESPONSE) {
                    updateSendType(message.getMsgId(), SEND_FAILED);
                }
            }

            @Override
            public void onTimeout(Packet request) {
                // Fires after SEND_TIMEOUT with no reply; updateSendType ignores it when the
                // server has already reported the message read.
                updateSendType(message.getMsgId(), SEND_FAILED);
            }
        }, SEND_TIMEOUT);
    }

    /**
     * The user has seen the conversation: its messages become read, and each sender of an unread
     * message gets a read receipt.
     */
    public void markChatRead(String chatId) {
        Context context = ContextHelper.getContext();
        List<String> ids = new ArrayList<>();
        String sender = null;
        // Walks the conversation's messages in the order selectMessages returns them and batches
        // consecutive unread incoming messages by sender.
        for (MessageBean m : ProviderChat.selectMessages(context, chatId)) {
            if (!m.isIncoming() || m.getHasReaded() == 1) continue;
            // A change of sender sends the previous batch. For example, unread messages from a, a,
            // b, a give receipts a [1, 2], b [3] and a [4].
            if (sender != null && !sender.equals(m.getFrom())) {
                sendRead(sender, ids);
                ids = new ArrayList<>();
            }
            sender = m.getFrom();
            ids.add(m.getMsgId());
        }
        // Sends the last batch; when no message was unread, nothing is sent.
        if (sender != null) sendRead(sender, ids);
        // The conversation is marked read locally even when the receipts were dropped because the
        // user is offline.
        ProviderChat.updateHasReaded(chatId, true);
    }

    private void sendRead(String to, List<String> msgIds) {
        Connection connection = FingerIM.I.getConnection();
        // Receipts are dropped when offline and are not kept for later.
        if (connection != null && FingerIM.I.isLogin()) {
            new ReadAckMessage(to, msgIds, connection).send();
        }
    }

    /** A read receipt: the reader joins each message's readers; a private message becomes read. */
    @Subscribe
    public void onRead(ReadAckMessage read) {
        if (read.msgIds == null) return;
        Context context = ContextHelper.getContext();
        for (String msgId : read.msgIds) {
            // A one-element out parameter that selectMessage fills with the conversation id the
            // message is stored under.
            String[] chatId = new String[1];
            MessageBean message = ProviderChat.selectMessage(context, msgId, chatId);
            // Only this user's outgoing messages take read receipts; unknown ids are skipped.
            if (message == null || message.isIncoming()) continue;
            // Each reader is added once, so a repeated receipt does not duplicate them.
            if (!message.getReadedUserList().contains(read.from)) message.getReadedUserList().add(read.from);
            // Once serverReaded is 1, the send state is frozen, because updateSendType skips such
            // messages.
            message.setServerReaded(1);
            ProviderChat.insertMessage(context, chatId[0], message);
            EventBus.getDefault().post(message);
        }
    }

    private void receive(ChatMessage chat, boolean group) {
        // Only what the app's own client receives belongs to the logged in user's store.
        if (chat.getConnection() != FingerIM.I.getConnection()) return;
        Context context = ContextHelper.getContext();
        // Group messages are filed under the group id (to), private ones under the sender (from).
        String chatId = group ? chat.to : chat.from;
        MessageBean message = new MessageBean();
        message.setMsgId(chat.msgId);
        message.setFrom(chat.from);
        message.setTo(chat.to);
        message.setNick(chat.nick);
        message.setMessageType(chat.msgType);
        message.setContent(chat.content);
        // Body gets the same text as content, which sendMessage reads first.
        message.setBody(chat.content);
        message.setIncoming(true);
        message.setTime(chat.time);
        ProviderChat.insertMessage(context, chatId, message);
        RecentMessage recent = recentOf(context, chatId, group);
        // Only private entries take the sender's nick; a group entry keeps its group name.
        if (!group) recent.setNick(chat.nick);
        recent.setTime(chat.time);
        ProviderChat.insertOrUpdateRecent(context, recent);
        EventBus.getDefault().post(message);
    }

    /** The stored recent entry of the conversation, or a new one from its group or peer. */
    private static RecentMessage recentOf(Context context, String chatId, boolean group) {
        // An existing entry is returned as stored; the defaults below only apply to a new entry.
        RecentMessage recent = ProviderChat.selectSingeRecent(context, chatId);
        if (recent != null) return recent;
        recent = new RecentMessage();
        recent.setChatId(chatId);
        recent.setUserId(chatId);
        // chatType 0 marks a group and 1 a private chat.
        recent.setChatType(group ? 0 : 1);
        if (group) {
            // A group that has not been stored yet leaves the name, room type and work address
            // unset.
            Muc.MucItem muc = MucInfo.selectByMucId(context, chatId);
            if (muc != null) {
                recent.setGroupName(muc.getMucname());
                recent.setRoomType(muc.getRoomType());
                recent.setWorkAddress(muc.getWorkAddress());
            }
        } else {
            com.soltenia.drasanex.commons.interf.IChatUser user =
                    com.evtetia.chatmodel.db.ProviderUser.selectRosterSingle(context, chatId);
            if (user != null) {
                recent.setWorkAddress(user.getWorkAddress());
                recent.setAvatarUrl(user.getAvatarUrl());
            }
        }
        return recent;
    }

    private void updateSendType(String msgId, int sendType) {
        Context context = ContextHelper.getContext();
        String[] chatId = new String[1];
        MessageBean message = ProviderChat.selectMessage(context, msgId, chatId);
        // Skips unknown ids, a state that is already set (so no repeated event) and messages the
        // server has reported read.
        if (message == null || message.getSendType() == sendType || message.getServerReaded() == 1) return;
        message.setSendType(sendType);
        ProviderChat.insertMessage(context, chatId[0], message);
        EventBus.getDefault().post(message);
    }

    /**
     * A meeting message (type msgType, e.g. 16 video call) from this user to userId: the body
     * carries the meeting id and the sender's nick, avatar, post and department.
     */
    public IChatRoomModel createMeetingMessage(String userId, String nick, String meetingId, int secret, int msgType) {
        return meetingMessage(userId, meetingId, null, secret, msgType);
    }

    /**
     * The same for the group mucId (its work address is the body's work position).
     */
    public IChatRoomModel createMeetingMessage(String mucId, String mucName, String meetingId, String workAddress,
                                               int roomType, int secret, int msgType) {
        return meetingMessage(mucId, meetingId, workAddress, secret, msgType);
    }

    /**
     * Nothing is stored or sent here; saveMessage and sendMessage take the returned message.
     */
    private IChatRoomModel meetingMessage(String to, String meetingId, String workAddress, int secret, int msgType) {
        MeetingBody body = new MeetingBody();
        body.setMeetingID(meetingId);
        body.setMucNickName(UserInfoRepository.getUsernick());
        body.setSenderAvatar(UserInfoRepository.getImage());
        body.setDepartment(UserInfoRepository.getDptName());
        // Null for a private meeting.
        body.setWorkPosition(workAddress);
        body.setSecret(secret);
        body.setValid(UserInfoRepository.getIsvalid());
        MessageBean message = new MessageBean();
        // A random UUID becomes the id that acks and read receipts are matched on.
        message.setMsgId(java.util.UUID.randomUUID().toString());
        message.setFrom(UserInfoRepository.getUserId());
        message.setTo(to);
        message.setNick(UserInfoRepository.getUsernick());
        message.setMessageType(msgType);
        message.setBody(MeetingBody.toJson(body));
        // Content mirrors the JSON body, so sendMessage sends that JSON.
        message.setContent(message.getBody());
        // Only a secret value of 1 marks the message secret.
        message.setIsSecret(secret == 1);
        // The user's own message counts as read by the user.
        message.setHasReaded(1);
        message.setSendType(SEND_SENDING);
        message.setTime(System.currentTimeMillis());
        return message;
    }
}
