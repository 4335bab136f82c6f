/*
 * Static holder with no checks. setContext must run before any of the resource getters, because
 * they dereference sContext and throw NullPointerException while it is null. The application
 * reference is a separate field that is set and read on its own.
 */
package com.soltenia.drasanex.commons.helper;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Holds the application context for code that has none of its own, and reads resources through it.
 */
public class ContextHelper {
    private static Context sContext;
    private static Application sApplication;

    /**
     * Stored for the life of the process; whichever context is passed last is the one used.
     */
    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * formatArgs are applied as in String.format; with none, this returns the plain string.
     */
    public static String getString(int resId, Object... formatArgs) {
        return sContext.getString(resId, formatArgs);
    }

    /**
     * ContextCompat picks the right API for the platform level, so this works on older devices
     * too.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(sContext, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(sContext, resId);
    }
}
