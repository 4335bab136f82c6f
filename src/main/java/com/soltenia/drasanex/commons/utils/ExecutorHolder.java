package com.soltenia.drasanex.commons.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors: contact and chat updates run one at a time, in order, off the main thread.
 */
public class ExecutorHolder {
    private static final ExecutorService CHAT_UPDATES = Executors.newSingleThreadExecutor();

    public static ExecutorService getChatUpdatesExecutor() {
        return CHAT_UPDATES;
    }
}
