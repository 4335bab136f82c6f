/*
 * Opens the greenDAO database and, on a schema version bump, rebuilds the affected tables by
 * dropping and recreating them rather than migrating rows, so their stored data is lost. The
 * constructor passes its arguments straight to DaoMaster.DevOpenHelper, and only onUpgrade is
 * overridden.
 */
package com.soltenia.drasanex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.soltenia.drasanex.db.greendao.DaoMaster;
import com.soltenia.drasanex.db.greendao.DeptFriendBeanDao;
import com.soltenia.drasanex.db.greendao.SecretNumDao;
import com.soltenia.drasanex.db.greendao.VideoMeetingEntityDao;
import com.soltenia.drasanex.db.greendao.WorkItemDao;

import org.greenrobot.greendao.database.Database;

public class GreenDBOpenHelper extends DaoMaster.DevOpenHelper {

    public static final String TAG = "GreenDBOpenHelper";

    public GreenDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.w(TAG, "db version update from " + oldVersion + " to " + newVersion);
        // Every step from oldVersion on runs in turn; newVersion is never read. An oldVersion
        // above 3 leaves the schema unchanged.
        if (oldVersion == 1) {
            // Drop uses IF EXISTS and create omits IF NOT EXISTS, so the create relies on the drop
            // just before it having removed the table.
            WorkItemDao.dropTable(db, true);
            WorkItemDao.createTable(db, false);
        }
        if (oldVersion <= 2) {
            DeptFriendBeanDao.dropTable(db, true);
            DeptFriendBeanDao.createTable(db, false);
            VideoMeetingEntityDao.dropTable(db, true);
            VideoMeetingEntityDao.createTable(db, false);
        }
        if (oldVersion <= 3) {
            DeptFriendBeanDao.dropTable(db, true);
            DeptFriendBeanDao.createTable(db, false);
            VideoMeetingEntityDao.dropTable(db, true);
            VideoMeetingEntityDao.createTable(db, false);
            // Created with ifNotExists false and with no drop first, so this relies on SECRET_NUM
            // being absent from every schema up to version 3.
            SecretNumDao.createTable(db, false);
        }
    }
}
