/*
 * Base for contact data-access classes bound to one database picked by the from key in the
 * constructor. Subclasses get database handles through openReader and openWriter, getDBLock
 * exposes the helper as the monitor to hold around that work, createRosterItem maps a roster row
 * to a UserBean by column position, and waitResult blocks on a background write's Future.
 * closeDatabase only closes the cursor, leaving the database to the helper.
 */
package com.evtetia.chatmodel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtetia.chatmodel.bean.UserBean;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.utils.L;
import com.soltenia.drasanex.db.DBHelper;

import java.util.List;
import java.util.concurrent.Future;

/**
 * 联系人表访问的基类：按用户打开 DBHelper 的库，所有访问在同一把锁下进行
 */
public abstract class BaseContactDao {

    private final DBHelper mHelper;

    public BaseContactDao(Context context, String from) {
        // The helper is fetched once, so this DAO keeps using the database for from for its whole
        // life.
        mHelper = DBHelper.getInstance(context, from);
    }

    /**
     * 同一个库的所有 DAO 共用一把锁（即该库的 DBHelper）
     */
    public Object getDBLock() {
        return mHelper;
    }

    public SQLiteDatabase openReader() {
        return mHelper.getReadableDatabase();
    }

    public SQLiteDatabase openWriter() {
        return mHelper.getWritableDatabase();
    }

    /**
     * 关闭游标；数据库由 DBHelper 保持打开
     */
    public void closeDatabase(SQLiteDatabase db, Cursor cursor) {
        // Skips null and already closed cursors, so it can be called from a finally block after a
        // failed query.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 按 DBHelper.roster_fields 的列顺序读出一个好友
     */
    public UserBean createRosterItem(Cursor cursor) {
        // Reads by position, not by name, so the cursor must select exactly these 27 columns in
        // this order; for example index 13 holds block as 0/1 and index 17 is read as a long time.
        UserBean bean = new UserBean();
        bean.setUserId(cursor.getString(0));
        bean.setUserNick(cursor.getString(1));
        bean.setWorkAddress(cursor.getString(2));
        bean.setGroup(cursor.getString(3));
        bean.setEmpName(cursor.getString(4));
        bean.setRemarkName(cursor.getString(5));
        bean.setSex(cursor.getString(6));
        bean.setAvatarUrl(cursor.getString(7));
        bean.setValid(cursor.getInt(8));
        bean.setJobName(cursor.getString(9));
        bean.setDptNo(cursor.getString(10));
        bean.setDptName(cursor.getString(11));
        bean.setEmpNo(cursor.getString(12));
        // Only the value 1 gives true; 0 and any other number give false, and hasReaded at index
        // 18 follows the same rule.
        bean.setBlock(cursor.getInt(13) == 1);
        bean.setFirstChar(cursor.getString(14));
        bean.setPinYin(cursor.getString(15));
        bean.setRelationStatus(cursor.getInt(16));
        bean.setTime(cursor.getLong(17));
        bean.setHasReaded(cursor.getInt(18) == 1);
        bean.setBgId(cursor.getInt(19));
        bean.setNewStatus(cursor.getInt(20));
        bean.setStar(cursor.getInt(21));
        bean.setQuit(cursor.getInt(22));
        bean.setUserSip(cursor.getString(23));
        bean.setShortNumber(cursor.getString(24));
        bean.setVideoNumber(cursor.getString(25));
        bean.setEmail(cursor.getString(26));
        return bean;
    }

    public String getNoNullString(String str) {
        // Returns "" for null so callers always get a non-null string.
        return str == null ? "" : str;
    }

    /**
     * 等待线程池中的写操作完成；失败或被中断时返回 false
     */
    public boolean waitResult(Future<Boolean> future) {
        try {
            // Blocks the calling thread until the task finishes; a null result counts as failure,
            // just like false.
            Boolean result = future.get();
            return result != null && result;
        } catch (Exception e) {
            // Exceptions thrown inside the task arrive wrapped in ExecutionException and are
            // logged here like interruption or cancellation.
            L.e(e);
            return false;
        }
    }

    public abstract IChatUser selectSingle(String userId);

    public abstract List<IChatUser> selectAll();

    public abstract boolean insert(IChatUser vo);

    public abstract boolean delete(String userId);
}
