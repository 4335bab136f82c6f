package com.evtetia.chatmodel.base;

import com.soltenia.drasanex.commons.helper.ContextHelper;

import java.io.File;

/**
 * The chat module's environment: init makes the folder that received chat files go to.
 */
public class ChatEnvironment {
    private static final ChatEnvironment INSTANCE = new ChatEnvironment();

    public static ChatEnvironment getInstance() {
        return INSTANCE;
    }

    public void init() {
        File chatDir = new File(ContextHelper.getContext().getFilesDir(), "chat");
        if (!chatDir.exists()) {
            chatDir.mkdirs();
        }
    }
}
