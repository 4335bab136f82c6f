/*
 * Parses and writes a video call payload made of an account id, a token and a list of account
 * entries held as a JSONArray. fromJson turns accidJson into a JSONArray whether it arrives as an
 * array or as a string, and rebuilds the string form through NimBean. toJson writes the three
 * fields back as one JSON object.
 */
package com.evtetia.chatmodel.bean.body;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evtetia.chatmodel.bean.NimBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCallEntity {
    String accid;
    String aToken;
    JSONArray accidJson;

    /**
     * Reads the same aToken field as getToken; both accessor pairs share it.
     */
    public String getaToken() {
        return aToken;
    }

    public void setaToken(String aToken) {
        this.aToken = aToken;
    }

    public JSONArray getAccidJson() {
        return accidJson;
    }

    public void setAccidJson(JSONArray accidJson) {
        this.accidJson = accidJson;
    }

    /**
     * Returns null only for a null or empty string. If the text is not a JSON object, the
     * JSONException is caught and an entry with every field still null is returned. A missing or
     * empty accid or aToken becomes an empty string.
     */
    public static VideoCallEntity fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        VideoCallEntity entry = new VideoCallEntity();
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has("accid") && !TextUtils.isEmpty(jsonObject.optString("accid"))) {
                entry.setAccid(jsonObject.optString("accid"));
            } else {
                entry.setAccid("");
            }
            if (jsonObject.has("aToken") && !TextUtils.isEmpty(jsonObject.optString("aToken"))) {
                entry.setToken(jsonObject.optString("aToken"));
            } else {
                entry.setToken("");
            }
            if (jsonObject.has("accidJson")) {
                // accidJson may arrive either as a JSON array or as a serialized string
                Object josn = jsonObject.opt("accidJson");
                if(josn instanceof JSONArray){
                  entry.setAccidJson(jsonObject.optJSONArray("accidJson"));
                }else if(josn instanceof String){
                    // The string is parsed as a list of NimBean, and each bean is rebuilt as a
                    // JSONObject. If Gson throws or yields null, accidJson stays null, and a value
                    // that is neither an array nor a string also leaves it null.
                    Gson gson =new Gson();
                    List<NimBean > personList = null;
                    try {
                        personList = gson.fromJson((String) josn, new TypeToken<List<NimBean>>() {}.getType());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    if (personList != null) {
                        JSONArray jsonArray=new JSONArray();
                        for( NimBean person:personList){
                            jsonArray.put(person.toJSONObject());
                        }
                        entry.setAccidJson(jsonArray);
                    }
                }
            } else {
                entry.setAccidJson(null);
            }
            return entry;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entry;
    }

    /**
     * A null accid, token or accidJson is left out, because JSONObject.put removes a key with a
     * null value; the array is nested as a JSON array. Returns an empty string for a null entry or
     * a JSONException.
     */
    public static String toJson(VideoCallEntity entry) {
        if (entry != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("accid",entry.getAccid());
                json.put("aToken",entry.getToken());
                json.put("accidJson",entry.getAccidJson());
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return aToken;
    }

    public void setToken(String token) {
        this.aToken = token;
    }
}
