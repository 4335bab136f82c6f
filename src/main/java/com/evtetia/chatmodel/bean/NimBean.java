/*
 * Holds three strings (empcode, accid and token) and moves them in and out of JSON. Gson fills
 * them from a JSON string by field name, and toJSONObject writes them back under the same keys.
 */
package com.evtetia.chatmodel.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NimBean {
    String empcode;
    String accid;
    String token;

    public NimBean() {
    }
    /**
     * True only when all three fields are non-null and non-empty, so a JSON input missing any of
     * the keys fails this check after parsing.
     */
    public boolean judgeDataIntegrity(){
        return !TextUtils.isEmpty(empcode)&&!TextUtils.isEmpty(accid)&&!TextUtils.isEmpty(token);
    }
    /**
     * Gson matches JSON keys to the field names. Null input gives null rather than an empty bean,
     * and malformed JSON makes Gson throw.
     */
    public static NimBean fromGsonStr(String json){
        Gson gson=new Gson();
        NimBean nimBean=gson.fromJson(json,NimBean.class);
        return nimBean;
    }
    public NimBean(String empcode, String accid, String token) {
        this.empcode = empcode;
        this.accid = accid;
        this.token = token;
    }

    public String getEmpcode() {
        return empcode;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * JSONObject.put with a null value removes that key, so any field that is null is absent from
     * the result instead of being written as null.
     */
    public JSONObject toJSONObject(){
        JSONObject jsonObject=new JSONObject();
         try {
             jsonObject.put("empcode", empcode);
             jsonObject.put("accid", accid);
             jsonObject.put("token", token);
         } catch (JSONException e) {
             e.printStackTrace();
         }
        return jsonObject;
    }
}
