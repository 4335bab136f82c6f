/*
 * Runs tasks either on the main thread, through a Handler on the main Looper, or on a shared
 * cached pool of daemon threads. postInBackground wraps each task so that a thrown Exception is
 * logged rather than held unseen in the discarded Future.
 */
package com.soltenia.drasanex.commons.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static ExecutorService backgroundExecutor = Executors.newCachedThreadPool((runnable) -> {
        // Every pool thread shares the name "background:"; priority 5 equals Thread.NORM_PRIORITY,
        // and daemon threads don't keep the JVM alive.
        Thread thread = new Thread(runnable, "background:");
        thread.setPriority(5);
        thread.setDaemon(true);
        return thread;
    });

    public static void postMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postInBackground(final Runnable runnable) {
        backgroundExecutor.submit(() -> {
            try {
                runnable.run();
            }catch (Exception ee){
                ee.printStackTrace();
                L.e(runnable.getClass().getSimpleName(),ee);
            }

        });
    }
}
