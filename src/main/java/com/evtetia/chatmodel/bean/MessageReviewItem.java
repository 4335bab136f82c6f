/*
 * Holds one record of eleven fields as plain values, with setters that return the same instance so
 * calls can be chained, as in new MessageReviewItem().setCtId(3).setMsgType(1). No field is
 * checked or converted. Every int field reads 0 and every String field reads null until it is set.
 */
package com.evtetia.chatmodel.bean;

public class MessageReviewItem {
    private int ctId;
    private int ctStatus;
    private String ctUserId;
    /**
     * Kept as text in whatever format the caller supplies, and nothing in this class parses or
     * compares it.
     */
    private String ctTime;
    private String msgId;
    private String msgPid;
    private int msgType;
    private String msgContent;
    private int msgCategory;
    /**
     * Like ctTime, this is stored as a plain string with no format enforced.
     */
    private String approveTime;
    private String approveUserId;

    public int getCtId() {
        return ctId;
    }

    /**
     * Returns this so that setters can be chained, and every setter in the class follows the same
     * pattern.
     */
    public MessageReviewItem setCtId(int ctId) {
        this.ctId = ctId;
        return this;
    }

    public int getCtStatus() {
        return ctStatus;
    }

    public MessageReviewItem setCtStatus(int ctStatus) {
        this.ctStatus = ctStatus;
        return this;
    }

    public String getCtUserId() {
        return ctUserId;
    }

    public MessageReviewItem setCtUserId(String ctUserId) {
        this.ctUserId = ctUserId;
        return this;
    }

    public String getCtTime() {
        return ctTime;
    }

    public MessageReviewItem setCtTime(String ctTime) {
        this.ctTime = ctTime;
        return this;
    }

    public String getMsgId() {
        return msgId;
    }

    public MessageReviewItem setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public String getMsgPid() {
        return msgPid;
    }

    public MessageReviewItem setMsgPid(String msgPid) {
        this.msgPid = msgPid;
        return this;
    }

    public int getMsgType() {
        return msgType;
    }

    public MessageReviewItem setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public MessageReviewItem setMsgContent(String msgContent) {
        this.msgContent = msgContent;
        return this;
    }

    public int getMsgCategory() {
        return msgCategory;
    }

    public MessageReviewItem setMsgCategory(int msgCategory) {
        this.msgCategory = msgCategory;
        return this;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public MessageReviewItem setApproveTime(String approveTime) {
        this.approveTime = approveTime;
        return this;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public MessageReviewItem setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
        return this;
    }

    /**
     * Leaves the int fields at 0 and the String fields null, so through the getters alone an unset
     * id or status cannot be told apart from one set to 0.
     */
    public MessageReviewItem() {
    }

    /**
     * Assigns all eleven fields in declaration order and takes the arguments as given, with no
     * null or range checks, so callers must keep the argument order exact.
     */
    public MessageReviewItem(int ctId, int ctStatus, String ctUserId, String ctTime, String msgId, String msgPid, int msgType, String msgContent, int msgCategory, String approveTime, String approveUserId) {
        this.ctId = ctId;
        this.ctStatus = ctStatus;
        this.ctUserId = ctUserId;
        this.ctTime = ctTime;
        this.msgId = msgId;
        this.msgPid = msgPid;
        this.msgType = msgType;
        this.msgContent = msgContent;
        this.msgCategory = msgCategory;
        this.approveTime = approveTime;
        this.approveUserId = approveUserId;
    }
}
