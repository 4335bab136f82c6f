package com.valvavio.avchatkit.common.log;

import android.util.Log;

/**
 * The kit's log: every line goes to the Android log under the given tag.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
