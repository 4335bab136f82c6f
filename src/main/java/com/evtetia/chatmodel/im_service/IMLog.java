/*
 * Routes the IM client's Logger calls to android.util.Log, joining each call's varargs into one
 * message with no separators. The enabled flag gates debug, info and warning output.
 */
package com.evtetia.chatmodel.im_service;

import android.util.Log;

import com.drasanex.api.Logger;

/**
 * The IM client's log on logcat. Debug, info and warnings only while enabled; errors always.
 */
public class IMLog implements Logger {
    /**
     * Volatile, so a value set through enable on one thread is seen by logging calls on other
     * threads.
     */
    private volatile boolean enabled;

    @Override
    public void enable(boolean open) {
        enabled = open;
    }

    @Override
    public void d(String tag, Object... msg) {
        if (enabled) Log.d(tag, join(msg));
    }

    @Override
    public void e(Throwable t, String tag, Object... msg) {
        Log.e(tag, join(msg), t);
    }

    @Override
    public void i(String tag, Object... msg) {
        if (enabled) Log.i(tag, join(msg));
    }

    @Override
    public void w(String tag, Object... msg) {
        if (enabled) Log.w(tag, join(msg));
    }

    /**
     * Uses StringBuilder.append, so null parts appear as "null" and an empty array gives an empty
     * string; for example, ("id=", 5) gives "id=5".
     */
    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object part : msg) {
            sb.append(part);
        }
        return sb.toString();
    }
}
