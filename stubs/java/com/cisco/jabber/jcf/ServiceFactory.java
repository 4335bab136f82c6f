/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * hands out the engine's services (100001: the call, 1000: the system service) and keeps the
 * engine's task queue: the engine queues its work (observer callbacks, state changes), the app's
 * dispatcher thread waits for it and pumps it on the main thread.
 */
package com.cisco.jabber.jcf;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ServiceFactory {
    private static final ServiceFactory INSTANCE = new ServiceFactory();
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final SystemService systemService = new SystemService();
    private final JGCall call = new JGCall(this);

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public Object getService(long id) {
        if (id == 100001L) return call;
        if (id == 1000L) return systemService;
        return null;
    }

    synchronized void queue(Runnable task) {
        tasks.add(task);
        notifyAll();
    }

    /** Blocks until the engine has a task. */
    public synchronized void waitForDispatcherTask() throws InterruptedException {
        while (tasks.isEmpty()) {
            wait();
        }
    }

    /** Runs every queued task, in order, on the calling thread. */
    public void pumpAllDispatcherTasks() {
        while (true) {
            Runnable task;
            synchronized (this) {
                task = tasks.poll();
            }
            if (task == null) return;
            task.run();
        }
    }
}
