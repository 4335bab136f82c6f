package com.evtetia.core;

import android.app.Application;

/**
 * Entry of the core library: init keeps the application for the core's components.
 */
public class LensCore {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
