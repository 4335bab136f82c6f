package com.drasanex.api.util.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The client's threads: one dispatching events to listeners, one for connecting, and one timer
 * for heartbeats, ack timeouts and reconnect delays. All are daemon threads.
 */
public enum ExecutorManager {
    INSTANCE;

    private final ExecutorService dispatchThread = Executors.newSingleThreadExecutor(factory("im-dispatch"));
    private final ExecutorService connectThread = Executors.newSingleThreadExecutor(factory("im-connect"));
    private final ScheduledExecutorService timerThread = Executors.newSingleThreadScheduledExecutor(factory("im-timer"));

    public Executor getDispatchThread() {
        return dispatchThread;
    }

    public Executor getConnectThread() {
        return connectThread;
    }

    public ScheduledExecutorService getTimerThread() {
        return timerThread;
    }

    private static ThreadFactory factory(final String name) {
        return r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
