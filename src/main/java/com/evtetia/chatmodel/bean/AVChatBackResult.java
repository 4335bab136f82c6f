/*
 * Holds one room result record: start and end dates and times, room code, id, state and type,
 * topic, picture URL, user counts, and a user id and name. Every field has a plain getter and
 * setter with no checks or conversion. No logic runs between setting and reading a value, so what
 * a caller stores is exactly what later callers see.
 */
package com.evtetia.chatmodel.bean;

public class AVChatBackResult {

    /**
     * Dates and times are kept as strings and never parsed here, so ordering or arithmetic on them
     * needs conversion first.
     */
    private String EndDate;
    private String EndTime;
    private String RoomCode;
    private String RoomID;
    private String RoomState;
    /**
     * RoomType and UserAll are boxed Integer and stay null until set, while UserOnline is a
     * primitive int that reads 0 when never set.
     */
    private Integer RoomType;
    private String StartDate;
    private String StartTime;
    private String SystemTime;
    private String Topic;
    private String PicUrl;
    private Integer UserAll;
    private String UserID;
    private String UserName;
    private int UserOnline;



    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getRoomCode() {
        return RoomCode;
    }

    public void setRoomCode(String roomCode) {
        RoomCode = roomCode;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomState() {
        return RoomState;
    }

    public void setRoomState(String roomState) {
        RoomState = roomState;
    }

    public Integer getRoomType() {
        return RoomType;
    }

    public void setRoomType(Integer roomType) {
        RoomType = roomType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public Integer getUserAll() {
        return UserAll;
    }

    public void setUserAll(Integer userAll) {
        UserAll = userAll;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserOnline() {
        return UserOnline;
    }

    public void setUserOnline(int userOnline) {
        UserOnline = userOnline;
    }

    /**
     * Lists every field in declaration order. String fields are wrapped in single quotes and the
     * three numeric fields are not, so an unset Topic prints as 'null' while an unset RoomType
     * prints as null.
     */
    @Override
    public String toString() {
        return "AVChatBackResult{" +
                "EndDate='" + EndDate + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", RoomCode='" + RoomCode + '\'' +
                ", RoomID='" + RoomID + '\'' +
                ", RoomState='" + RoomState + '\'' +
                ", RoomType=" + RoomType +
                ", StartDate='" + StartDate + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", SystemTime='" + SystemTime + '\'' +
                ", Topic='" + Topic + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", UserAll=" + UserAll +
                ", UserID='" + UserID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", UserOnline=" + UserOnline +
                '}';
    }

}
