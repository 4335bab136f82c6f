/*
 * Static shortcuts onto SPManagerUtil's getValue and putValue that need no context argument;
 * saveValue and setValue both write the same way.
 */
package com.soltenia.drasanex.commons.utils;

/**
 * Static access to the app's normal prefs store (the one SPManagerUtil keeps).
 */
public class SPHelper {

    public static String getString(String key) {
        // Passes "" as the default for a missing key.
        return SPManagerUtil.getValue(key, "");
    }

    public static int getInt(String key, int defValue) {
        return SPManagerUtil.getValue(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SPManagerUtil.getValue(key, defValue);
    }

    public static void saveValue(String key, Object value) {
        SPManagerUtil.putValue(key, value);
    }

    public static void setValue(String key, Object value) {
        SPManagerUtil.putValue(key, value);
    }
}
