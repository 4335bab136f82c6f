/*
 * Keeps one process-wide SharedPreferences behind static methods. getInstance must run first to
 * open the file. After that, putData and getData pick the typed put or get call by the runtime
 * class of the value or default. Any other class is written as a Gson JSON string, which
 * getListData reads back.
 */
package com.soltenia.drasanex.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One named prefs file, opened once by getInstance. The getter's type follows the default value;
 * lists are kept as JSON.
 */
public class SharedPreferencesUtil {
    private static SharedPreferences sPreferences;
    private static SharedPreferencesUtil sInstance;

    public static SharedPreferencesUtil getInstance(Context context, String fileName) {
        // Only the first call opens a file; later calls return the same instance and ignore their
        // context and fileName.
        if (sInstance == null) {
            sInstance = new SharedPreferencesUtil();
            sPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        return sInstance;
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // A List of beans, for example, is stored as a JSON array string.
            editor.putString(key, new Gson().toJson(value));
        }
        // apply writes in the background without waiting for the disk.
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        if (defValue instanceof Boolean) {
            return sPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sPreferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sPreferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sPreferences.getFloat(key, (Float) defValue);
        }
        // Any default that is not one of the four boxed types falls through to a String read.
        return sPreferences.getString(key, (String) defValue);
    }

    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = sPreferences.getString(key, "");
        if (json.isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        // Each array element is converted on its own, so the element class cls survives erasure.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
