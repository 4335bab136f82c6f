package com.drasanex.cameralibrary.util;

import android.util.Log;

/**
 * Log of the camera library, under the tag "CameraLibrary" unless one is given.
 */
public class LogUtil {
    private static final String TAG = "CameraLibrary";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
