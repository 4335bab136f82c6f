/*
 * Stores health-code upload records in the SQLite table t_health_info, keyed by empCode, using
 * BaseDao's reader, writer, lock and close helpers. insert removes any row with the same empCode
 * before adding the new one, using selectSingle to find it and delete to remove it. Reads rebuild
 * a bean from the first matching row only, and several overrides just call the BaseDao versions.
 */
package com.soltenia.drasanex.drasanex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.soltenia.drasanex.commons.utils.L;
import com.soltenia.drasanex.db.BaseDao;
import com.soltenia.drasanex.db.DBHelper;
import com.soltenia.drasanex.drasanex.model.bean.HealthCodeUploadBean;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class HealthInfoUploadDao extends BaseDao<HealthCodeUploadBean>{
    public HealthInfoUploadDao(Context context, String id) {
        super(context, id);
    }

    @Override
    public HealthCodeUploadBean selectSingle(String key) {
        HealthCodeUploadBean oneMessage = null;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        synchronized (getDBLock()) {
            // An empty or null key returns null without opening the database.
            if (!TextUtils.isEmpty(key)) {
                database = openReader();
                try {
                    database.beginTransaction();
                    // The key is passed as a bound argument rather than spliced into the where
                    // clause, so its characters are matched literally.
                    cursor = database.query("t_health_info", DBHelper.health_fields, String.format("%s=?", "empCode"), new String[]{key}, null, null, null);
                    if (cursor != null) {
                        // Only the first matching row is used; further rows with the same empCode
                        // are ignored.
                        if (cursor.moveToNext()) {
                            oneMessage = createMessage(cursor);
                        }
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    L.e(e);
                    // A failure during the query or mapping yields null, the same result as no
                    // match, so callers cannot tell the two apart.
                    oneMessage = null;
                } finally {
                    // Ends the transaction before the database is closed, on success and on
                    // failure alike.
                    database.endTransaction();
                    closeDatabase(database, cursor);
                }
                return oneMessage;
            }
            return null;
        }
    }

    /**
     * Pass-through to BaseDao, like the other plain overrides that follow.
     */
    @Override
    public List<HealthCodeUploadBean> selectAll() {
        return super.selectAll();
    }

    @Override
    public List<HealthCodeUploadBean> selectAsPage(String sql, int currentPage, int perCount) {
        return super.selectAsPage(sql, currentPage, perCount);
    }

    @Override
    public boolean insert(HealthCodeUploadBean healthCodeUploadBean) {
        SQLiteDatabase database = null;
        synchronized (getDBLock()) {
            // A null bean writes nothing and returns false.
            if (healthCodeUploadBean != null) {
                database = openWriter();
                try {
                    ContentValues values = new ContentValues();
                    // createMessage sets only empCode, createTime, empPhoto, travelId and phone,
                    // so the other values written here are not set on beans returned by
                    // selectSingle.
                    values.put("cardNo", healthCodeUploadBean.getCardNo());
                    values.put("createTime", healthCodeUploadBean.getCreateTime());
                    values.put("empCode", healthCodeUploadBean.getEmpCode());
                    values.put("empName", healthCodeUploadBean.getEmpName());
                    values.put("empPhoto", healthCodeUploadBean.getEmpPhoto());
                    values.put("empTel", healthCodeUploadBean.getEmpPhone());
                    values.put("healthCodeState", healthCodeUploadBean.getHealthCodeState());
                    values.put("park", healthCodeUploadBean.getPark());
                    values.put("qrId", healthCodeUploadBean.getQrId());
                    values.put("ravelId", healthCodeUploadBean.getTravelId());
                    // selectSingle synchronizes on getDBLock() again; Java monitors are reentrant,
                    // so this does not block when that call returns the same object.
                    if (selectSingle(healthCodeUploadBean.getEmpCode()) != null) {
                        // delete old one
                        delete(healthCodeUploadBean.getEmpCode());
                    }
                    // SQLiteDatabase.insert returns -1 on failure, so any real row id maps to
                    // true.
                    long result = database.insert("t_health_info", null, values);
                    return result != -1;
                } catch (Exception e) {
                    // An exception is logged and falls through to return false.
                    L.e(e);
                } finally {
                    closeDatabase(database, null);
                }
            }
            return false;
        }
    }

    @Override
    public boolean delete(String empId) {
        SQLiteDatabase database = null;
        // Not synchronized itself: insert calls it while holding the lock, but other callers run
        // without it. An empty id returns false without opening the database.
        if (!TextUtils.isEmpty(empId)) {
            database = openWriter();
            int result;
            try {
                database.beginTransaction();
                result = database.delete("t_health_info", String.format("%s=?", "empCode"), new String[]{empId});
                database.setTransactionSuccessful();
                // True only when at least one row was removed; an unknown empId gives false.
                return result > 0;
            } catch (Exception e) {
                L.e(e);
            } finally {
                database.endTransaction();
                closeDatabase(database, null);
            }
        }
        return false;
    }

    @Override
    public boolean waitResult(Future<Boolean> future) {
        return super.waitResult(future);
    }

    @Override
    public ExecutorService getPool() {
        return super.getPool();
    }

    @Override
    public Object getDBLock() {
        return super.getDBLock();
    }

    @Override
    public String getNoNullString(String str) {
        return super.getNoNullString(str);
    }

    /**
     * Reads columns by position 0 to 4 of DBHelper.health_fields, so reordering that array changes
     * which value reaches each setter.
     */
    private HealthCodeUploadBean createMessage(Cursor cursor) {
        HealthCodeUploadBean oneMessage = new HealthCodeUploadBean();
        // A null empCode column leaves the bean's default value in place.
        if (cursor.getString(0) != null) {
            oneMessage.setEmpCode(cursor.getString(0));
        }
        oneMessage.setCreateTime(cursor.getLong(1));
        oneMessage.setEmpPhoto(cursor.getString(2));
        oneMessage.setTravelId(cursor.getString(3));
        oneMessage.setEmpPhone(cursor.getString(4));
        return oneMessage;
    }
}
