/*
 * Holds one row of the recent-conversation list as mutable fields with plain getters and setters,
 * filled by callers and read back for display. Identity is the chat id alone: equals and hashCode
 * ignore every other field, so two rows with the same chatId match in list lookups and hash-based
 * collections even when their names, times or counts differ.
 */
package com.evtetia.chatmodel.bean.message;

import android.text.TextUtils;

import com.evtetia.chatmodel.interf.IChatRoomModel;

/**
 * 最近会话列表中的一行；chatType 0 为群聊（chatId 为群id），1 为单聊（chatId 为对方账号）
 */
public class RecentMessage {

    private String chatId;
    private String userId;
    private int chatType;
    private int roomType;
    private String groupName;
    private String nick;
    private String avatarUrl;
    private String workAddress;
    private long time;
    private int topFlag;
    private int notDisturb;
    private int backgroundId;
    /**
     * Starts at 1, unlike the other int fields, which start at 0, so a row whose setIsValid was
     * never called reads 1.
     */
    private int isValid = 1;
    private boolean at;
    private String msgId;
    /**
     * Typed by the chat-room interface rather than a concrete message class, so any model a chat
     * screen holds can be stored here; null until setLastMessage is called.
     */
    private IChatRoomModel lastMessage;
    private int unreadCount;
    private String workStatus;

    public String getChatId() {
        return chatId;
    }

    /**
     * chatId is the only input to equals and hashCode, so changing it while the row sits in a
     * HashSet, or is a HashMap key, leaves it filed under the old hash where lookups no longer
     * find it.
     */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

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

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public int getNotDisturb() {
        return notDisturb;
    }

    public void setNotDisturb(int notDisturb) {
        this.notDisturb = notDisturb;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public boolean isAt() {
        return at;
    }

    public void setAt(boolean at) {
        this.at = at;
    }

    /**
     * 会话中最新一条消息的id
     */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public IChatRoomModel getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setLastMessage(IChatRoomModel lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * 同一个会话id即同一个会话
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null and lets subclasses compare equal.
        if (!(o instanceof RecentMessage)) return false;
        // TextUtils.equals treats two null chat ids as equal, so rows without an id all match one
        // another.
        return TextUtils.equals(chatId, ((RecentMessage) o).chatId);
    }

    @Override
    public int hashCode() {
        // Null maps to 0, so rows that equals treats as equal because both ids are null also share
        // a hash code.
        return chatId == null ? 0 : chatId.hashCode();
    }
}
