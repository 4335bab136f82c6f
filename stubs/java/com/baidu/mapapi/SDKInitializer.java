/*
 * Stand-in for Baidu's map SDK initializer (com.baidu.mapapi, not served here; the map service
 * cannot be reached). It keeps the application context the SDK is started with.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
