package com.soltenia.drasanex.commons.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltenia.drasanex.commons.helper.ContextHelper;

import java.util.List;

/**
 * Keeps objects as JSON in the app's preferences, under the simple name of their class or under a
 * key given by the caller.
 */
public class SPDataRepository<T> {

    private static final String SP_NAME = "SPDataRepository";
    private static final Gson GSON = new Gson();

    private SharedPreferences sp() {
        return ContextHelper.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String listKey(Class<?> clazz) {
        return "list_" + clazz.getSimpleName();
    }

    /** The stored object, or null when there is none. */
    public T getData(Class<T> clazz) {
        return getData(clazz, clazz.getSimpleName());
    }

    public T getData(Class<T> clazz, String key) {
        String json = sp().getString(key, null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    /** The stored list, or null when there is none. */
    public List<T> getDatas(Class<T> clazz) {
        String json = sp().getString(listKey(clazz), null);
        return json == null ? null
                : GSON.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public void saveData(T data) {
        saveData(data, data.getClass().getSimpleName());
    }

    public void saveData(T data, String key) {
        sp().edit().putString(key, GSON.toJson(data)).apply();
    }

    public void saveDatas(List<T> datas, Class<T> clazz) {
        sp().edit().putString(listKey(clazz), GSON.toJson(datas)).apply();
    }

    public void removeData(Class<T> clazz) {
        sp().edit().remove(clazz.getSimpleName()).apply();
    }
}
