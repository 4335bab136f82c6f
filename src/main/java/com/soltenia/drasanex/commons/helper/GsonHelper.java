/*
 * Thin static wrapper around one shared Gson.
 */
package com.soltenia.drasanex.commons.helper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON 与对象的转换
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    /**
     * json 转为 clazz 的对象；json 为空或无法解析时为 null
     */
    public static <T> T getObject(String json, Class<T> clazz) {
        // Returns null for null or "" without calling Gson.
        if (json == null || json.isEmpty()) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * 对象转为 json
     */
    public static String optObject(Object object) {
        // A null object becomes the string "null".
        return GSON.toJson(object);
    }
}
