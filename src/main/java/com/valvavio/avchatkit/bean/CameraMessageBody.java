/*
 * Models a JSON message carrying an id, a user id, an offCamera flag and a media mode, and
 * converts it both ways with org.json. The String constructor fills this instance and fromJson
 * fills a fresh one. toJson writes the same four keys that both parsers read.
 */
package com.valvavio.avchatkit.bean;

import com.soltenia.drasanex.commons.base.BaseJsonEntity;
import com.soltenia.drasanex.commons.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraMessageBody extends BaseJsonEntity {

    private int id;
    private String userId;//开启视频或结束视频的用户id
    private boolean offCamera;//是否关闭摄像头
    private int switchMediaMode;//打开或关闭视频:0:音频;1:视频


    public CameraMessageBody() {
    }

    public CameraMessageBody(String json) {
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

    public boolean getOffCamera() {
        return offCamera;
    }

    public void setOffCamera(boolean offCamera) {
        this.offCamera = offCamera;
    }

    public int getSwitchMediaMode() {
        return switchMediaMode;
    }

    public void setSwitchMediaMode(int switchMediaMode) {
        this.switchMediaMode = switchMediaMode;
    }

    /**
     * When the text is not a valid JSON object, id and switchMediaMode become -1, userId becomes
     * the empty string and offCamera becomes false.
     */
    private void initJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            setId(optInt("id", jsonObject));
            setUserId(optS("userId", jsonObject));
            setOffCamera(optBoolean("offCamera", jsonObject));
            setSwitchMediaMode(optInt("switchMediaMode", jsonObject));
        } catch (JSONException e) {
            setId(-1);
            setUserId("");
            setOffCamera(false);
            setSwitchMediaMode(-1);
        }
    }

    /**
     * Builds and returns a new body, leaving this instance untouched. On a parse failure the new
     * body keeps Java defaults instead of the constructor's -1 markers: id 0, userId null,
     * offCamera false and switchMediaMode 0.
     */
    public CameraMessageBody fromJson(String json) {
        CameraMessageBody messageNotificationBody = new CameraMessageBody();
        try {
            JSONObject jsonObject = new JSONObject(json);
            messageNotificationBody.setId(optInt("id", jsonObject));
            messageNotificationBody.setUserId(optS("userId", jsonObject));
            messageNotificationBody.setOffCamera(optBoolean("offCamera", jsonObject));
            messageNotificationBody.setSwitchMediaMode(optInt("switchMediaMode", jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageNotificationBody;
    }

    /**
     * Returns the empty string for a null body. MsgBody is set only once all four puts have run,
     * so a failure partway leaves it empty.
     */
    public static String toJson(CameraMessageBody messageNotificationBody) {
        String MsgBody = "";
        if (messageNotificationBody != null) {
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("id", messageNotificationBody.getId());
                jobj.put("userId", messageNotificationBody.getUserId());
                jobj.put("offCamera", messageNotificationBody.getOffCamera());
                jobj.put("switchMediaMode", messageNotificationBody.getSwitchMediaMode());
                MsgBody = jobj.toString();
                L.d("MsgBody", MsgBody);
            } catch (JSONException e) {
                // The four puts are repeated once on the same object. A second failure prints its
                // trace and the method returns the empty string.
                try {
                    jobj.put("id", messageNotificationBody.getId());
                    jobj.put("userId", messageNotificationBody.getUserId());
                    jobj.put("offCamera", messageNotificationBody.getOffCamera());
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
