package com.soltenia.drasanex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Access to a table of the user's local database (DBHelper): the database to read or write, a
 * lock for a DAO's compound steps and a pool for background work. Subclasses do the queries.
 */
public abstract class BaseDao<T> {
    private static final Object LOCK = new Object();
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();
    protected final Context context;
    protected final String userId;

    public BaseDao(Context context, String userId) {
        this.context = context.getApplicationContext();
        this.userId = userId;
    }

    protected SQLiteDatabase openReader() {
        return DBHelper.getInstance(context, userId).getReadableDatabase();
    }

    protected SQLiteDatabase openWriter() {
        return DBHelper.getInstance(context, userId).getWritableDatabase();
    }

    /** Closes the cursor; the database stays open (the helper keeps one per user). */
    protected void closeDatabase(SQLiteDatabase database, Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) cursor.close();
    }

    public Object getDBLock() {
        return LOCK;
    }

    public ExecutorService getPool() {
        return POOL;
    }

    /** The task's result, false when it failed or was interrupted. */
    public boolean waitResult(Future<Boolean> future) {
        try {
            return Boolean.TRUE.equals(future.get());
        } catch (Exception e) {
            return false;
        }
    }

    public String getNoNullString(String str) {
        return str == null ? "" : str;
    }

    public abstract T selectSingle(String key);

    public List<T> selectAll() {
        return new ArrayList<>();
    }

    public List<T> selectAsPage(String sql, int currentPage, int perCount) {
        return new ArrayList<>();
    }

    public abstract boolean insert(T t);

    public abstract boolean delete(String key);
}
