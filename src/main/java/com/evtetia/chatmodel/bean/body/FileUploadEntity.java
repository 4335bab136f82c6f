/*
 * Models an upload response with a code, a message, a success flag, and a file token and file id
 * that sit inside a nested data object. fromJson flattens that nested object into the data and
 * fileId fields, and toJson and toObject build the nesting again. createEntity and the setters
 * fill instances directly, and no state is shared between instances.
 */
package com.evtetia.chatmodel.bean.body;

import android.text.TextUtils;

import com.soltenia.drasanex.commons.base.BaseJsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadEntity extends BaseJsonEntity{

    private String code;
    private String msg;
    /**
     * Holds the value of data.fileToken from the response, not the whole data object.
     */
    private String data;
    private boolean success;
    private String fileId;

    public FileUploadEntity() {
    }


    /**
     * Returns null for a null or empty string, or on any JSONException. That covers text that is
     * not a JSON object, and a data member that is present but is not an object, such as a string.
     * A blank or missing code or msg becomes an empty string.
     */
    public static FileUploadEntity fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);

            FileUploadEntity entry = new FileUploadEntity();
            if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.optString("code"))) {
                entry.setCode(jsonObject.optString("code"));
            } else {
                entry.setCode("");
            }
            if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.optString("msg"))) {
                entry.setMsg(jsonObject.optString("msg"));
            } else {
                entry.setMsg("");
            }
            // When data is missing or JSON null, the data and fileId fields keep their null
            // defaults instead of becoming empty strings.
            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                if (jsonObject.getJSONObject("data").has("fileToken") && !TextUtils.isEmpty(jsonObject.getJSONObject("data").optString("fileToken"))) {
                    entry.setData(jsonObject.getJSONObject("data").optString("fileToken"));
                } else {
                    entry.setData("");
                }
                if (jsonObject.getJSONObject("data").has("fileId") && !TextUtils.isEmpty(jsonObject.getJSONObject("data").optString("fileId"))) {
                    entry.setFileId(jsonObject.getJSONObject("data").optString("fileId"));
                } else {
                    entry.setFileId("");
                }
            }
            // An absent key leaves success false; optBoolean also accepts the strings "true" and
            // "false" and maps any other value to false.
            if (jsonObject.has("success")) {
                entry.setSuccess(jsonObject.optBoolean("success"));
            }
            return entry;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes data back as data.fileToken; for example, data "t1" and fileId "f9" give
     * {"fileToken":"t1","fileId":"f9"}. Null strings are left out, because JSONObject.put removes
     * a key whose value is null. A null entry or a JSONException yields an empty string.
     */
    public static String toJson(FileUploadEntity entry) {
        if (entry != null) {
            JSONObject json;
            try {
                json = new JSONObject();
                json.put("code", entry.getCode());
                json.put("msg", entry.getMsg());
                JSONObject dataJson = new JSONObject();
                dataJson.put("fileToken", entry.getData());
                dataJson.put("fileId", entry.getFileId());
                json.put("data", dataJson);
                json.put("success", entry.isSuccess());
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Builds the same structure as toJson but returns the JSONObject itself, and returns null
     * instead of an empty string when entry is null or a put throws.
     */
    public static JSONObject toObject(FileUploadEntity entry) {
        if (entry != null) {
            JSONObject json;
            try {
                json = new JSONObject();
                json.put("code", entry.getCode());
                json.put("msg", entry.getMsg());
                JSONObject dataJson = new JSONObject();
                dataJson.put("fileToken", entry.getData());
                dataJson.put("fileId", entry.getFileId());
                json.put("data", dataJson);
                json.put("success", entry.isSuccess());
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Sets every field exactly as given with no defaults, so null arguments stay null and toJson
     * later leaves them out.
     */
    public static FileUploadEntity createEntity(String code, String msg, String data, boolean success,String fileId) {
        FileUploadEntity entity = new FileUploadEntity();
        entity.setCode(code);
        entity.setMsg(msg);
        entity.setData(data);
        entity.setSuccess(success);
        entity.setFileId(fileId);
        return entity;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
