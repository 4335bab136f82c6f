/*
 * Stand-in for Stetho's com.facebook.stetho.common.LogUtil (not served by the registries here):
 * the member the app calls, writing to android.util.Log.
 */
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "stetho";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
