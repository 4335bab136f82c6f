/*
 * Lazily opens the greenDAO file drasanex_green.db once per process and gives all callers one
 * shared session over its writable connection.
 */
package com.soltenia.drasanex.db;

import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.db.greendao.DaoMaster;
import com.soltenia.drasanex.db.greendao.DaoSession;

/**
 * Opens the app's greenDAO database through the application context, once, and hands out its
 * session. Upgrades go through GreenDBOpenHelper.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "drasanex_green.db";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile GreenDaoManager instance;

    private final DaoSession session;

    private GreenDaoManager() {
        GreenDBOpenHelper helper = new GreenDBOpenHelper(ContextHelper.getContext(), DB_NAME, null);
        // getWritableDb opens or creates the file inside the constructor, so the first getInstance
        // call does that disk work on the calling thread.
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
