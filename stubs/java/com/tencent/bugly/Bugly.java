/*
 * Stand-in for Tencent Bugly's com.tencent.bugly.Bugly (crash reporting service; the served
 * crashreport AAR lacks this class). It records its settings and reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    private static boolean developmentDevice;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void init(Context context, String appId, boolean isDebug) {
        if (isDebug) {
            Log.d("Bugly", "init " + appId + (developmentDevice ? " (development device)" : ""));
        }
    }
}
