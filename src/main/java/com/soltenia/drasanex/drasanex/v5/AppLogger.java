package com.soltenia.drasanex.drasanex.v5;

import android.util.Log;

/**
 * The app's log, under the tag "AppLogger" unless one is given.
 */
public class AppLogger {
    private static final String TAG = "AppLogger";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
