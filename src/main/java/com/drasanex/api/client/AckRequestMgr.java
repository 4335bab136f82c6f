package com.drasanex.api.client;

import com.drasanex.api.ack.AckCallback;
import com.drasanex.api.protocol.Packet;
import com.drasanex.api.util.thread.ExecutorManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Requests waiting for their answer, by session id. The first packet from the server with the
 * same session id answers a request; if none comes in time the callback gets the request back.
 */
public final class AckRequestMgr {
    private static final AckRequestMgr INSTANCE = new AckRequestMgr();

    private final Map<Integer, Request> requests = new ConcurrentHashMap<>();

    public static AckRequestMgr I() {
        return INSTANCE;
    }

    public void add(final Packet request, AckCallback callback, long timeoutMillis) {
        final Request r = new Request(callback);
        requests.put(request.sessionId, r);
        r.timeout = ExecutorManager.INSTANCE.getTimerThread().schedule(() -> {
            if (requests.remove(request.sessionId, r)) {
                r.callback.onTimeout(request);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** Hands an incoming packet to the request it answers; false when it answers none. */
    public boolean onResponse(Packet response) {
        if (response.sessionId == 0) return false;
        Request r = requests.remove(response.sessionId);
        if (r == null) return false;
        r.timeout.cancel(false);
        r.callback.onSuccess(response);
        return true;
    }

    /** Drops every waiting request without calling back, as on a disconnect. */
    public void clear() {
        for (Request r : requests.values()) {
            if (r.timeout != null) r.timeout.cancel(false);
        }
        requests.clear();
    }

    private static final class Request {
        final AckCallback callback;
        volatile ScheduledFuture<?> timeout;

        Request(AckCallback callback) {
            this.callback = callback;
        }
    }
}
