/*
 * Models a three-field JSON message (id, userId, switchMediaMode) and converts it both ways with
 * org.json. The String constructor fills this instance, fromJson fills a fresh one, and toJson
 * writes the same three keys back out.
 */
package com.valvavio.avchatkit.bean;

import com.soltenia.drasanex.commons.base.BaseJsonEntity;
import com.soltenia.drasanex.commons.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

public class AVMessageBody extends BaseJsonEntity {

    private int id;
    private String userId;//开启视频或结束视频的用户id
    private int switchMediaMode;//打开或关闭视频:0:音频;1:视频


    public AVMessageBody() {
    }

    public AVMessageBody(String json) {
        super();
        initJson(json);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSwitchMediaMode() {
        return switchMediaMode;
    }

    public void setSwitchMediaMode(int switchMediaMode) {
        this.switchMediaMode = switchMediaMode;
    }

    /**
     * If the text is not a valid JSON object, id and switchMediaMode become -1 and userId becomes
     * the empty string.
     */
    private void initJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            setId(optInt("id", jsonObject));
            setUserId(optS("userId", jsonObject));
            setSwitchMediaMode(optInt("switchMediaMode", jsonObject));
        } catch (JSONException e) {
            setId(-1);
            setUserId("");
            setSwitchMediaMode(-1);
        }
    }

    /**
     * Reads nothing from this instance and returns a new body. Unlike the constructor, a parse
     * failure leaves Java defaults (id 0, userId null, switchMediaMode 0), not the -1 markers.
     */
    public AVMessageBody fromJson(String json) {
        AVMessageBody messageNotificationBody = new AVMessageBody();
        try {
            JSONObject jsonObject = new JSONObject(json);
            messageNotificationBody.setId(optInt("id", jsonObject));
            messageNotificationBody.setUserId(optS("userId", jsonObject));
            messageNotificationBody.setSwitchMediaMode(optInt("switchMediaMode", jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageNotificationBody;
    }

    /**
     * A null body yields the empty string. MsgBody is assigned only after all three puts succeed.
     */
    public static String toJson(AVMessageBody messageNotificationBody) {
        String MsgBody = "";
        if (messageNotificationBody != null) {
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("id", messageNotificationBody.getId());
                jobj.put("userId", messageNotificationBody.getUserId());
                jobj.put("switchMediaMode", messageNotificationBody.getSwitchMediaMode());
                MsgBody = jobj.toString();
                L.d("MsgBody", MsgBody);
            } catch (JSONException e) {
                // The same puts are tried once more on the same object. If that also throws, the
                // trace is printed and the empty string is returned.
                try {
                    jobj.put("id", messageNotificationBody.getId());
                    jobj.put("userId", messageNotificationBody.getUserId());
                    jobj.put("switchMediaMode", messageNotificationBody.getSwitchMediaMode());
                    MsgBody = jobj.toString();
                    L.d("MsgBody", MsgBody);
                } catch (JSONException ec) {
                    ec.printStackTrace();
                }
            }
        }
        return MsgBody;
    }

}
