package com.soltenia.drasanex.commons.map;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

/**
 * Starts Baidu's map SDK with the application.
 */
public class BaiduSDK {

    public static void initSDK(Application application) {
        SDKInitializer.initialize(application);
    }
}
