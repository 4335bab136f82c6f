package com.soltenia.drasanex.commons.utils.encrypt;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltenia.drasanex.commons.helper.ContextHelper;

/**
 * The settings store of values that outlive a logout (language, recent apps): its own prefs file,
 * which clearing the login data leaves alone.
 */
public class SPSaveHelper {
    private static final String NAME = "save_settings";

    private static SharedPreferences sp() {
        return ContextHelper.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getIntValue(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static String getStringValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setValue(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }
}
