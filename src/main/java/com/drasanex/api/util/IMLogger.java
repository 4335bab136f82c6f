/*
 * Each method looks up the logger on ClientConfig at every call, so a logger set or cleared later
 * takes effect at once. A line is dropped when no logger is set, and all lines carry one fixed
 * tag.
 */
package com.drasanex.api.util;

import com.drasanex.api.Logger;
import com.drasanex.api.client.ClientConfig;

/**
 * Static logging through the logger set on {@link ClientConfig}; nothing is written without one.
 */
public final class IMLogger {
    private static final String TAG = "FingerIM";

    private IMLogger() {
    }

    public static void i(String msg) {
        // The logger is read once into a local, so the null check and the call use the same
        // instance.
        Logger logger = ClientConfig.I.getLogger();
        if (logger != null) logger.i(TAG, msg);
    }

    public static void w(String msg) {
        Logger logger = ClientConfig.I.getLogger();
        if (logger != null) logger.w(TAG, msg);
    }

    public static void e(Throwable t, String msg) {
        Logger logger = ClientConfig.I.getLogger();
        if (logger != null) logger.e(t, TAG, msg);
    }
}
