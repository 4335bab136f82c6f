package com.soltenia.drasanex.commons.map.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soltenia.drasanex.commons.utils.T;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Network helpers of the app's services.
 */
public class Utils {
    /**
     * Setting that names the host to probe in place of the address a caller passes (a run points
     * it at the machine that serves the meetings).
     */
    public static final String PROBE_HOST_PROPERTY = "drasanex.meeting.host";
    private static final int TIMEOUT_MS = 3000;

    /**
     * Checks off the main thread whether the host answers, then shows "label host: connected" or
     * "label host: unconnected" as a toast.
     */
    public static void judgeTheConnect(final String ip, final Context context, final String connected,
                                       final String unconnected, final String label) {
        final String host = System.getProperty(PROBE_HOST_PROPERTY, ip);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean reachable;
                try {
                    reachable = InetAddress.getByName(host).isReachable(TIMEOUT_MS);
                } catch (IOException e) {
                    reachable = false;
                }
                final String message = label + " " + host + ": " + (reachable ? connected : unconnected);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(context, message);
                    }
                });
            }
        }, "judgeTheConnect").start();
    }
}
