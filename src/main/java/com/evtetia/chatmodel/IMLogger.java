/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.evtetia.chatmodel;

import android.util.Log;

public class IMLogger {
    private static final String TAG = "FG_IM";
    public static void i(String msg) {
        Log.i(TAG, msg);
    }

}
