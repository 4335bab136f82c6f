/*
 * Carries the identifiers and topic of a group live session and turns them into a JSON string in
 * which only non-empty fields appear. Values are set through plain setters and read back by toJson
 * and toString; the class only serializes and has no parsing method.
 */
package com.evtetia.chatmodel.bean.body;

import android.text.TextUtils;

import com.soltenia.drasanex.commons.base.BaseJsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupLiveBody extends BaseJsonEntity {
    /**
     * These fields are package-private, so classes in the same package can read and write them
     * without the accessors.
     */
    String mucUserId;
    String roomId;
    String topic;
    String roomCode;

    public String getMucUserId() {
        return mucUserId;
    }

    public void setMucUserId(String mucUserId) {
        this.mucUserId = mucUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * Adds each of the four keys only when its value is non-empty, so a body with only roomId "r1"
     * gives {"roomId":"r1"} and an all-empty body gives {}. Returns an empty string for a null
     * body.
     */
    public static String toJson(GroupLiveBody messageEntity) {
        if (messageEntity != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (!TextUtils.isEmpty(messageEntity.getMucUserId())) {
                    jsonObject.put("mucUserId", messageEntity.getMucUserId());
                }
                if (!TextUtils.isEmpty(messageEntity.getRoomId())) {
                    jsonObject.put("roomId", messageEntity.getRoomId());
                }

                if (!TextUtils.isEmpty(messageEntity.getTopic())) {
                    jsonObject.put("topic", messageEntity.getTopic());
                }
                if (!TextUtils.isEmpty(messageEntity.getRoomCode())) {
                    jsonObject.put("roomCode", messageEntity.getRoomCode());
                }

                return jsonObject.toString();
            } catch (JSONException e) {
                // Repeats the same puts on the same object once more, and falls through to the
                // empty-string return if this second pass also throws.
                try {
                    if (!TextUtils.isEmpty(messageEntity.getMucUserId())) {
                        jsonObject.put("mucUserId", messageEntity.getMucUserId());
                    }
                    if (!TextUtils.isEmpty(messageEntity.getRoomId())) {
                        jsonObject.put("roomId", messageEntity.getRoomId());
                    }

                    if (!TextUtils.isEmpty(messageEntity.getTopic())) {
                        jsonObject.put("topic", messageEntity.getTopic());
                    }
                    if (!TextUtils.isEmpty(messageEntity.getRoomCode())) {
                        jsonObject.put("roomCode", messageEntity.getRoomCode());
                    }
                    return jsonObject.toString();
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }

        return "";
    }

    /**
     * Produces text such as GroupLiveBody{mucUserId='u', roomId='r', topic='t'}, with null fields
     * printed as null; roomCode does not appear in it.
     */
    @Override
    public String toString() {
        return "GroupLiveBody{" +
                "mucUserId='" + mucUserId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", topic='" + topic + '\'' +
                '}';
    }
}
