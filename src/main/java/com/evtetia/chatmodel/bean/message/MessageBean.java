/*
 * Holds one chat message with its sender, recipient, content and state values, serves the
 * IChatRoomModel getters, and moves between Android components as a Parcelable. Most state is kept
 * in ints, and the list of members who read a group message starts empty. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.evtetia.chatmodel.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetia.chatmodel.interf.IChatRoomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条聊天消息（t_message 的一行）；群消息的 to 为群id
 */
public class MessageBean implements IChatRoomModel, Parcelable {

    private String msgId;
    private String from;
    private String to;
    private String nick;
    private String avatarUrl;
    private String body;
    private String content;
    private String uploadUrl;
    /**
     * messageType decides which cell MessageAdapter.layoutOf picks, and incoming chooses between
     * its receive and send versions.
     */
    private int messageType;
    private boolean incoming;
    private int cancel;
    private boolean isSecret;
    private int playStatus;
    private int sendType;
    private int hasReaded;
    private int serverReaded;
    /**
     * Starts as an empty list, so a new bean never returns null here, though setReadedUserList can
     * replace it with null.
     */
    private List<String> readedUserList = new ArrayList<>();
    private long time;

    public MessageBean() {
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public boolean isIncoming() {
        return incoming;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public boolean getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(boolean isSecret) {
        this.isSecret = isSecret;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getHasReaded() {
        return hasReaded;
    }

    public void setHasReaded(int hasReaded) {
        this.hasReaded = hasReaded;
    }

    public int getServerReaded() {
        return serverReaded;
    }

    public void setServerReaded(int serverReaded) {
        this.serverReaded = serverReaded;
    }

    /**
     * 群消息已读成员的账号
     */
    public List<String> getReadedUserList() {
        return readedUserList;
    }

    public void setReadedUserList(List<String> readedUserList) {
        // Stores the given list itself, so later changes by the caller show here.
        this.readedUserList = readedUserList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(nick);
        dest.writeString(avatarUrl);
        dest.writeString(body);
        dest.writeString(content);
        dest.writeString(uploadUrl);
        dest.writeInt(messageType);
        // Booleans are written as 1 or 0 and read back as true only for 1.
        dest.writeInt(incoming ? 1 : 0);
        dest.writeInt(cancel);
        dest.writeInt(isSecret ? 1 : 0);
        dest.writeInt(playStatus);
        dest.writeInt(sendType);
        dest.writeInt(hasReaded);
        dest.writeInt(serverReaded);
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // null survives the round trip, and an empty list comes back empty.
        dest.writeStringList(readedUserList);
        dest.writeLong(time);
    }

    /**
     * Reads in the same order as writeToParcel, so a change on one side must be made on the other,
     * or every later field shifts.
     */
    protected MessageBean(Parcel in) {
        msgId = in.readString();
        from = in.readString();
        to = in.readString();
        nick = in.readString();
        avatarUrl = in.readString();
        body = in.readString();
        content = in.readString();
        uploadUrl = in.readString();
        messageType = in.readInt();
        incoming = in.readInt() == 1;
        cancel = in.readInt();
        isSecret = in.readInt() == 1;
        playStatus = in.readInt();
        sendType = in.readInt();
        hasReaded = in.readInt();
        serverReaded = in.readInt();
        // createStringArrayList builds a new ArrayList, so the rebuilt bean does not share its
        // list with the original.
        readedUserList = in.createStringArrayList();
        time = in.readLong();
    }

    /**
     * The static CREATOR that Parcelable requires, used to rebuild the bean from a Parcel.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
