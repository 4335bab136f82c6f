/*
 * Models a meeting invitation: ids, a name, a member list, the host, an invite time, a group id
 * and a meeting type. It parses and writes it with fastjson rather than org.json. The String
 * constructor fills this instance and fromJson fills a new one, both reading keys one by one and
 * copying the "members" array into a fresh ArrayList. toJson builds the reverse object with the
 * same keys and iterates members to rebuild the array.
 */
package com.valvavio.avchatkit.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.soltenia.drasanex.commons.base.BaseJsonEntity;
import com.soltenia.drasanex.commons.utils.L;

import java.util.ArrayList;

public class ChatTeamBady extends BaseJsonEntity {
    private int id;
    private String meetingId;//会议或投票标识
    private String meetingName;//会议名称

    /**
     * After a successful parse this list is never null; it is empty when "members" is absent. The
     * failure path in initJson sets it to null.
     */
    private ArrayList<String> members;//被请求加入会议的成员
    private String hostUser;//发起人的账号标识符
    private String inviteTime;//请求时间，格式为”2015-05-05 17:00:00”
    private String mucId;//当前私有群组标识符
    private int meetingType;//类型（0会议邀请，1视频会议邀请，）

    public ChatTeamBady() {
    }

    public ChatTeamBady(String json) {
        super();
        initJson(json);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public ArrayList<String> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<String> members) {
        this.members = members;
    }

    public String getHostUser() {
        return hostUser;
    }

    public void setHostUser(String hostUser) {
        this.hostUser = hostUser;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public String getMucId() {
        return mucId;
    }

    public void setMucId(String mucId) {
        this.mucId = mucId;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    /**
     * Scalar fields go through getInteger and getString, so a missing string key leaves that field
     * null.
     */
    private void initJson(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONArray jsonArray = null;
            // When parseObject yields null, no setter runs and every field keeps its Java default.
            if (jsonObject != null) {
                setId(jsonObject.getInteger("id"));
                setMeetingId(jsonObject.getString("meetingId"));
                setMeetingName(jsonObject.getString("meetingName"));
                jsonArray = jsonObject.getJSONArray("members");
                ArrayList<String> accounts = new ArrayList<>();
                if (jsonArray != null) {
                    // Each array element is cast to String. For example, ["a","b"] becomes a
                    // two-element list in the same order.
                    for (Object obj : jsonArray) {
                        accounts.add((String) obj);
                    }
                }
                setMembers(accounts);
                setHostUser(jsonObject.getString("hostUser"));
                setInviteTime(jsonObject.getString("inviteTime"));
                setMucId(jsonObject.getString("mucId"));
                setMeetingType(jsonObject.getInteger("meetingType"));
            }
        } catch (JSONException e) {
            setId(-1);
            setMeetingId("");
            setMeetingName("");
            setMembers(null);
            setHostUser("");
            setInviteTime("");
            setMucId("");
            setMeetingType(0);
        }
    }

    /**
     * Returns a new bean and ignores this instance. A parse failure only prints the trace, so the
     * bean keeps defaults: id 0, meetingType 0, strings and members null.
     */
    public ChatTeamBady fromJson(String json) {
        ChatTeamBady bean = new ChatTeamBady();
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONArray jsonArray = null;
            if (jsonObject != null) {
                bean.setId(jsonObject.getInteger("id"));
                bean.setMeetingId(jsonObject.getString("meetingId"));
                bean.setMeetingName(jsonObject.getString("meetingName"));
                jsonArray = jsonObject.getJSONArray("members");
                ArrayList<String> accounts = new ArrayList<>();
                if (jsonArray != null) {
                    for (Object obj : jsonArray) {
                        accounts.add((String) obj);
                    }
                }
                bean.setMembers(accounts);
                bean.setHostUser(jsonObject.getString("hostUser"));
                bean.setInviteTime(jsonObject.getString("inviteTime"));
                bean.setMucId(jsonObject.getString("mucId"));
                bean.setMeetingType(jsonObject.getInteger("meetingType"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Returns the empty string for a null bean. MsgBody is set only after the array and every key
     * have been put.
     */
    public static String toJson(ChatTeamBady bady) {
        String MsgBody = "";
        if (bady != null) {
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("id", bady.getId());
                jobj.put("meetingId", bady.getMeetingId());
                jobj.put("meetingName", bady.getMeetingName());
                JSONArray jsonArray = new JSONArray();
                // A null members list makes this loop throw. The catch then repeats the same
                // steps, which throw again, so the method returns the empty string.
                for (String account : bady.getMembers()) {
                    jsonArray.add(account);
                }
                jobj.put("members", jsonArray);
                jobj.put("hostUser", bady.getHostUser());
                jobj.put("inviteTime", bady.getInviteTime());
                jobj.put("mucId", bady.getMucId());
                jobj.put("meetingType", bady.getMeetingType());
                MsgBody = jobj.toString();
                L.d("MsgBody", MsgBody);
            } catch (Exception e) {
                try {
                    jobj.put("id", bady.getId());
                    jobj.put("meetingId", bady.getMeetingId());
                    jobj.put("meetingName", bady.getMeetingName());
                    JSONArray jsonArray = new JSONArray();
                    for (String account : bady.getMembers()) {
                        jsonArray.add(account);
                    }
                    jobj.put("members", jsonArray);
                    jobj.put("hostUser", bady.getHostUser());
                    jobj.put("inviteTime", bady.getInviteTime());
                    jobj.put("mucId", bady.getMucId());
                    jobj.put("meetingType", bady.getMeetingType());
                    MsgBody = jobj.toString();
                    L.d("MsgBody", MsgBody);
                } catch (Exception ec) {
                    ec.printStackTrace();
                }
            }
        }
        return MsgBody;
    }
}
