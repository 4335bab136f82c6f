/*
 * Keeps one SQLite helper per user database file and creates every table the first time a file is
 * opened. getInstance builds the file name from the user id and caches the helper under that name.
 * It drops all cached helpers when it is called with a different application context. The column
 * arrays give DAOs a select order, and for the contact and health tables they list the columns in
 * the same order as the CREATE statements in onCreate.
 */
package com.soltenia.drasanex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据库（每个登录用户一个库）：联系人、健康码、最近会话、消息、群组与群成员
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper: onCreate runs for a file with no stored version,
     * and onUpgrade runs only when the stored version is lower than this value.
     */
    private static final int DB_VERSION = 1;

    /**
     * t_emp_contact 的查询列，BaseContactDao.createRosterItem 按这个顺序读取
     */
    public static final String[] roster_fields = {"account_", "usernick_", "workAddress_", "group_",
            "empName_", "remarkName_", "sex_", "image_", "isvalid_", "jobname_", "dptNo_", "dptName_",
            "empNo_", "isBlock_", "short", "pinyin", "status", "time_", "has_readed", "chat_bg",
            "new_status", "isStar_", "isQuit", "user_sip", "short_number", "video_number", "email"};

    /**
     * t_health_info 的查询列，HealthInfoUploadDao 按位置读取前五列
     */
    public static final String[] health_fields = {"empCode", "createTime", "empPhoto", "ravelId", "empTel",
            "cardNo", "empName", "healthCodeState", "park", "qrId"};

    /**
     * Cache keyed by database file name, so repeated calls for the same user share one helper; it
     * is only touched inside the synchronized getInstance.
     */
    private static final Map<String, DBHelper> INSTANCES = new HashMap<>();
    /**
     * Application context the cached helpers were built with; each call compares against it by
     * identity.
     */
    private static Context sAppContext;

    public static synchronized DBHelper getInstance(Context context, String userId) {
        Context app = context.getApplicationContext();
        // 换了一个 Application（新的进程或测试）时，不再使用上一个的库
        if (app != sAppContext) {
            // Each old helper is closed before the map is cleared, so its open database connection
            // is released rather than left behind.
            for (DBHelper old : INSTANCES.values()) {
                old.close();
            }
            INSTANCES.clear();
            sAppContext = app;
        }
        // A user id of "u1" gives drasanex_u1.db; Java string concatenation turns a null id into
        // drasanex_null.db.
        String name = "drasanex_" + userId + ".db";
        DBHelper helper = INSTANCES.get(name);
        // Building the helper does not open the file; that happens on the first
        // getReadableDatabase or getWritableDatabase call.
        if (helper == null) {
            helper = new DBHelper(app, name);
            INSTANCES.put(name, helper);
        }
        return helper;
    }

    private DBHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns follow roster_fields exactly, all 27 of them; account_ is the primary key, so
        // there is at most one row per contact account.
        db.execSQL("CREATE TABLE t_emp_contact (account_ TEXT PRIMARY KEY, usernick_ TEXT, workAddress_ TEXT,"
                + " group_ TEXT DEFAULT '', empName_ TEXT, remarkName_ TEXT, sex_ TEXT, image_ TEXT,"
                + " isvalid_ INTEGER DEFAULT 1, jobname_ TEXT, dptNo_ TEXT, dptName_ TEXT, empNo_ TEXT,"
                + " isBlock_ INTEGER DEFAULT 0, short TEXT, pinyin TEXT, status INTEGER DEFAULT 0,"
                + " time_ INTEGER DEFAULT 0, has_readed INTEGER DEFAULT 1, chat_bg INTEGER DEFAULT 0,"
                + " new_status INTEGER DEFAULT 0, isStar_ INTEGER DEFAULT 0, isQuit INTEGER DEFAULT 0,"
                + " user_sip TEXT, short_number TEXT, video_number TEXT, email TEXT)");
        db.execSQL("CREATE TABLE t_health_info (empCode TEXT, createTime INTEGER, empPhoto TEXT, ravelId TEXT,"
                + " empTel TEXT, cardNo TEXT, empName TEXT, healthCodeState TEXT, park TEXT, qrId TEXT)");
        // 最近会话：单聊 chat_id 为对方账号，群聊为群id；room_type 即会话级别
        db.execSQL("CREATE TABLE t_recent (chat_id TEXT PRIMARY KEY, user_id TEXT, chat_type INTEGER DEFAULT 1,"
                + " room_type INTEGER DEFAULT 0, group_name TEXT, nick TEXT, avatar_url TEXT, work_address TEXT,"
                + " time_ INTEGER DEFAULT 0, top_flag INTEGER DEFAULT 0, not_disturb INTEGER DEFAULT 0,"
                + " bg_id INTEGER DEFAULT 0, is_valid INTEGER DEFAULT 1, is_at INTEGER DEFAULT 0,"
                + " secret INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE t_message (msg_id TEXT PRIMARY KEY, chat_id TEXT, from_ TEXT, to_ TEXT,"
                + " nick TEXT, avatar_url TEXT, body TEXT, content TEXT, upload_url TEXT, msg_type INTEGER,"
                + " incoming INTEGER, cancel INTEGER DEFAULT 0, secret INTEGER DEFAULT 0,"
                + " play_status INTEGER DEFAULT 0, send_type INTEGER DEFAULT 0, has_readed INTEGER DEFAULT 0,"
                + " server_readed INTEGER DEFAULT 0, readed_users TEXT, time_ INTEGER)");
        // Index on (chat_id, time_) serves reading one conversation's messages in time order.
        db.execSQL("CREATE INDEX idx_message_chat ON t_message (chat_id, time_)");
        db.execSQL("CREATE TABLE t_muc (mucid TEXT PRIMARY KEY, mucname TEXT, owner TEXT, member_count INTEGER DEFAULT 0,"
                + " room_type INTEGER DEFAULT 0, work_address TEXT, chat_bg INTEGER DEFAULT 0,"
                + " no_disturb INTEGER DEFAULT 0)");
        // The composite key allows one row per member per group; inserting the same (mucid,
        // username) pair again violates the key.
        db.execSQL("CREATE TABLE t_muc_member (mucid TEXT, username TEXT, usernick TEXT, mucusernick TEXT,"
                + " avatar TEXT, PRIMARY KEY (mucid, username))");
    }

    /**
     * Makes no schema changes when called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
