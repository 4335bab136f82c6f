/*
 * Keeps one shared instance whose clearNotification cancels every status-bar notification this app
 * has posted, chat or not, through the system NotificationManager.
 */
package com.evtetia.chatmodel.manager;

import android.app.NotificationManager;
import android.content.Context;

import com.soltenia.drasanex.commons.helper.ContextHelper;

/**
 * The chat notifications in the status bar.
 */
public class NotifyManager {
    private static final NotifyManager INSTANCE = new NotifyManager();

    public static NotifyManager getInstance() {
        return INSTANCE;
    }

    public void clearNotification() {
        NotificationManager manager = (NotificationManager) ContextHelper.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and then nothing is cancelled.
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
