/*
 * Holds metadata for one file (name, path, size, time, md5 and two further string fields) and
 * converts it to and from JSON and Android Parcels. fromJson turns missing or empty fields into ""
 * or 0, and toJson and toObject write all seven fields under the same keys fromJson reads. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. CREATOR lets
 * a Bundle rebuild instances, which is how FragmentDocument receives its file list.
 */
package com.evtetia.chatmodel.ui.file_upload.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FileInfo implements Parcelable {

    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 文件路径
     */
    private String filePath;

    /**
     * 文件大小
     */
    private long fileSize;

    /**
     * 修改时间
     */
    private String time;


    /**
     * 文件Md5
     */
    private String md5;

    /**
     * Carried through JSON and Parcel under this name; getFileToken returns it as stored, so it
     * can be null, unlike the name, path and time getters.
     */
    private String fileToken;

    /**
     * Like fileToken, it is passed through unchanged and returned without the null-to-empty
     * mapping.
     */
    private String md5String;

    /**
     * 通过传递的json值，获取FileInfo对象
     */
    public static FileInfo fromJson(String json) {
        // Null or empty input gives null rather than an empty FileInfo, so callers must null-check
        // the result.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            FileInfo entry = new FileInfo();
            // Every string field follows this rule: a missing key or an empty value becomes "", so
            // an object built here holds no null strings. Example:
            // {"fileName":"a.pdf","fileSize":-5} gives fileName "a.pdf", fileSize 0 and every
            // other string "".
            if (jsonObject.has("fileName") && !TextUtils.isEmpty(jsonObject.optString("fileName"))) {
                entry.setFileName(jsonObject.optString("fileName"));
            } else {
                entry.setFileName("");
            }
            // A missing key and any size of zero or below are both stored as 0.
            if (jsonObject.has("fileSize") && jsonObject.optLong("fileSize") > 0) {
                entry.setFileSize(jsonObject.optLong("fileSize"));
            } else {
                entry.setFileSize(0);
            }
            if (jsonObject.has("filePath") && !TextUtils.isEmpty(jsonObject.optString("filePath"))) {
                entry.setFilePath(jsonObject.optString("filePath"));
            } else {
                entry.setFilePath("");
            }
            if (jsonObject.has("time") && !TextUtils.isEmpty(jsonObject.optString("time"))) {
                entry.setTime(jsonObject.optString("time"));
            } else {
                entry.setTime("");
            }
            if (jsonObject.has("fileToken") && !TextUtils.isEmpty(jsonObject.optString("fileToken"))) {
                entry.setFileToken(jsonObject.optString("fileToken"));
            } else {
                entry.setFileToken("");
            }
            if (jsonObject.has("md5") && !TextUtils.isEmpty(jsonObject.optString("md5"))) {
                entry.setMd5(jsonObject.optString("md5"));
            } else {
                entry.setMd5("");
            }
            if (jsonObject.has("md5String") && !TextUtils.isEmpty(jsonObject.optString("md5String"))) {
                entry.setMd5String(jsonObject.optString("md5String"));
            } else {
                entry.setMd5String("");
            }
            return entry;
        } catch (JSONException e) {
            // Malformed JSON is logged and reported as null, the same result as empty input.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将FileInfo实体转化为json字符串
     */
    public static String toJson(FileInfo entry) {
        JSONObject jsonObject;
        // A null entry serializes to "" rather than to "{}".
        if (entry != null) {
            try {
                jsonObject = new JSONObject();
                // Keys must stay identical to those fromJson reads, or values written here are
                // read back as "" or 0.
                jsonObject.put("fileName", entry.getFileName());
                jsonObject.put("filePath", entry.getFilePath());
                jsonObject.put("fileSize", entry.getFileSize());
                jsonObject.put("time", entry.getTime());
                jsonObject.put("fileToken", entry.getFileToken());
                jsonObject.put("md5", entry.getMd5());
                jsonObject.put("md5String", entry.getMd5String());

                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 将FileInfo实体转化为JSONObject
     */
    public static JSONObject toObject(FileInfo entry) {
        JSONObject jsonObject;
        // Same mapping as toJson, but returns the JSONObject itself and gives null instead of ""
        // for null input or failure.
        if (entry != null) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("fileName", entry.getFileName());
                jsonObject.put("filePath", entry.getFilePath());
                jsonObject.put("fileSize", entry.getFileSize());
                jsonObject.put("time", entry.getTime());
                jsonObject.put("fileToken", entry.getFileToken());
                jsonObject.put("md5", entry.getMd5());
                jsonObject.put("md5String", entry.getMd5String());

                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 创建对象
     */
    public static FileInfo createEntity(String fileName, String filePath, long fileSize, String time, String fileToken,
                                           String md5, String md5String) {
        // Stores each argument as given, with no normalization, so null strings stay null; only
        // getFileName, getFilePath and getTime hide that by returning "".
        FileInfo entity = new FileInfo();
        entity.setFileName(fileName);
        entity.setFilePath(filePath);
        entity.setFileSize(fileSize);
        entity.setTime(time);
        entity.setFileToken(fileToken);
        entity.setMd5(md5);
        entity.setMd5String(md5String);

        return entity;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }


    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with FileInfo(Parcel): changing a write without the matching
        // read shifts every later value.
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeString(this.time);
        dest.writeString(this.fileToken);
        dest.writeString(this.md5);
        dest.writeString(this.md5String);
    }

    public FileInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; the single long, fileSize, sits between
     * filePath and time.
     */
    protected FileInfo(Parcel in) {
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.time = in.readString();
        this.fileToken = in.readString();
        this.md5 = in.readString();
        this.md5String = in.readString();

    }

    /**
     * Required by Parcelable so Bundle.getParcelableArrayList can rebuild FileInfo objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel source) {
            return new FileInfo(source);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5String() {
        return md5String;
    }

    public void setMd5String(String md5String) {
        this.md5String = md5String;
    }


}
