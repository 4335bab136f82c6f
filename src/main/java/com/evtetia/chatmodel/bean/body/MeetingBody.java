/*
 * Carries meeting call details for a group member: string fields for the meeting id, sender
 * avatar, nickname, job position and department, plus integer secret, validity and call-status
 * values. Setters fill the fields, the static toJson writes them into one JSON string, and
 * isValid() gives a boolean view of the stored validity int.
 */
package com.evtetia.chatmodel.bean.body;

import android.text.TextUtils;

import com.soltenia.drasanex.commons.base.BaseJsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingBody extends BaseJsonEntity {
    String senderAvatar;
    int secret;
    /**
     * Kept as an int so toJson writes it as a number; isValid() treats only 1 as true, so 1 gives
     * true while 0 or 2 give false.
     */
    int isValid;
    String mucNickName;
    String meetingID;
    int videoCallingStatus;
    String workPosition;
    String department;

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getMucNickName() {
        return mucNickName;
    }

    public void setMucNickName(String mucNickName) {
        this.mucNickName = mucNickName;
    }

    public int getSecret() {
        return secret;
    }

    /**
     * Returns the raw int that toJson writes, unlike isValid(), which returns the boolean view.
     */
    public int getIsValid() {
        return isValid;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public int getVideoCallingStatus() {
        return videoCallingStatus;
    }

    public void setVideoCallingStatus(int videoCallingStatus) {
        this.videoCallingStatus = videoCallingStatus;
    }

    public String getWorkPosition() {
        return workPosition;
    }

    public void setWorkPosition(String workPosition) {
        this.workPosition = workPosition;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public boolean isValid() {
        return isValid == 1;
    }

    /**
     * This is the only setter for isValid, and it takes the raw int rather than a boolean.
     */
    public void setValid(int valid) {
        isValid = valid;
    }


    /**
     * Always writes secret and isValid, even when they are 0, while each of the five string fields
     * appears only when non-empty. For example, secret 0, isValid 1 and meetingID "m1" with the
     * other strings empty give the keys secret, isValid, meetingID and videoCallingStatus. Returns
     * an empty string for a null body.
     */
    public static String toJson(MeetingBody messageEntity) {
        if (messageEntity != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("secret", messageEntity.getSecret());
                jsonObject.put("isValid", messageEntity.getIsValid());
                if (!TextUtils.isEmpty(messageEntity.getMucNickName())) {
                    jsonObject.put("mucNickName", messageEntity.getMucNickName());
                }
                if (!TextUtils.isEmpty(messageEntity.getSenderAvatar())) {
                    jsonObject.put("senderAvatar", messageEntity.getSenderAvatar());
                }
                if (!TextUtils.isEmpty(messageEntity.getMeetingID())) {
                    jsonObject.put("meetingID", messageEntity.getMeetingID());
                }
                if (!TextUtils.isEmpty(messageEntity.getWorkPosition())) {
                    jsonObject.put("workPosition", messageEntity.getWorkPosition());
                }
                if (!TextUtils.isEmpty(messageEntity.getDepartment())) {
                    jsonObject.put("department", messageEntity.getDepartment());
                }
                // The call status passes through checkInt, a static method inherited from
                // BaseJsonEntity, before it is stored.
                jsonObject.put("videoCallingStatus", checkInt(messageEntity.getVideoCallingStatus()));

                return jsonObject.toString();
            } catch (JSONException e) {
                // A failed first pass is retried once with identical puts on the same object; a
                // second failure falls through to the empty-string return.
                try {
                    jsonObject.put("secret", messageEntity.getSecret());
                    jsonObject.put("isValid", messageEntity.getIsValid());
                    if (!TextUtils.isEmpty(messageEntity.getMucNickName())) {
                        jsonObject.put("mucNickName", messageEntity.getMucNickName());
                    }
                    if (!TextUtils.isEmpty(messageEntity.getSenderAvatar())) {
                        jsonObject.put("senderAvatar", messageEntity.getSenderAvatar());
                    }
                    if (!TextUtils.isEmpty(messageEntity.getMeetingID())) {
                        jsonObject.put("meetingID", messageEntity.getMeetingID());
                    }
                    if (!TextUtils.isEmpty(messageEntity.getWorkPosition())) {
                        jsonObject.put("workPosition", messageEntity.getWorkPosition());
                    }
                    if (!TextUtils.isEmpty(messageEntity.getDepartment())) {
                        jsonObject.put("department", messageEntity.getDepartment());
                    }
                    jsonObject.put("videoCallingStatus", checkInt(messageEntity.getVideoCallingStatus()));
                    return jsonObject.toString();
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }

        return "";
    }
}
