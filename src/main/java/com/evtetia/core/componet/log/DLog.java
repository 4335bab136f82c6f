package com.evtetia.core.componet.log;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class DLog {

    private static final String TAG = "DLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
