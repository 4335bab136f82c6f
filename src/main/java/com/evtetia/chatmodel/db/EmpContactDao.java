/*
 * Reads and writes contact rows in the SQLite table t_emp_contact, where account_ identifies a
 * contact, turning rows into UserBean objects through createRosterItem and IChatUser values into
 * ContentValues. Every database method synchronizes on the object from getDBLock and opens a
 * handle with openReader or openWriter. Each runs its work inside a transaction that commits only
 * when setTransactionSuccessful is reached, and hands the handle to closeDatabase in a finally
 * block. Exceptions are logged through L.e and become null, false, 0 or a default value rather
 * than being thrown. Column values act as shared filters: status 4 marks a friend, new_status 1 a
 * new friend, isStar_ drives star-first ordering and isQuit 0 narrows the staff queries.
 */
package com.evtetia.chatmodel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evtetia.chatmodel.bean.AllResult;
import com.evtetia.chatmodel.bean.RosterGroupBean;
import com.evtetia.chatmodel.bean.SearchMessageBean;
import com.evtetia.chatmodel.bean.UserBean;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.utils.ExecutorHolder;
import com.soltenia.drasanex.commons.utils.L;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.db.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 联系人数据表（t_emp_contact）的访问类
 */
public class EmpContactDao extends BaseContactDao {

    /**
     * Passes the context and the from value unchanged to BaseContactDao; this class declares no
     * fields, so everything it reads and writes goes through the helpers inherited from that
     * class.
     */
    public EmpContactDao(Context mContext, String from) {
        super(mContext, from);
    }

    /**
     * 根据用户id，返回这个用户的信息
     */
    @Override
    public IChatUser selectSingle(String userId) {
        // Each method here synchronizes on the object from getDBLock, so calls of this class that
        // get the same lock object never overlap. Java monitors are reentrant, which lets
        // updateRosterRemarkName call selectUserNick while it already holds the lock.
        synchronized (getDBLock()) {
            // An empty or null userId skips the database entirely and returns null.
            if (!TextUtils.isEmpty(userId)) {
                Cursor cursor = null;
                IChatUser bean = null;

                SQLiteDatabase db = openReader();
                try {
                    // The read runs inside a transaction. endTransaction in the finally block
                    // commits only if setTransactionSuccessful was reached, so an exception during
                    // the query rolls it back and bean stays null.
                    db.beginTransaction();
                    String sql = String.format("%s=?", "account_");
                    // The id is bound as a selection argument rather than concatenated into the
                    // clause, so any characters in it are matched literally against account_.
                    cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                            sql, new String[]{userId}, null, null, null);
                    if (cursor != null) {
                        // Only the first matching row is mapped. If several rows share the same
                        // account_, the rest are ignored, and which one comes first is not fixed
                        // because no ORDER BY is given.
                        if (cursor.moveToNext()) {
                            bean = createRosterItem(cursor);
                        }

                        cursor.close();
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    // endTransaction runs on both the success path and the exception path, before
                    // closeDatabase receives the database and the cursor.
                    db.endTransaction();
                    closeDatabase(db, cursor);
                }

                return bean;
            }

            return null;
        }
    }


    /**
     * 返回全部好友（status为4）
     */
    @Override
    public List<IChatUser> selectAll() {
        // Returns every row with status 4 mapped through createRosterItem. A failure returns null,
        // while no matching rows return an empty list, so callers can tell the two cases apart.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<IChatUser> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<IChatUser>();
                String sql = "status = 4";
                // Starred rows come first, then rows sort by the short column; for example, a
                // starred contact whose short is Z precedes an unstarred one whose short is A.
                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql, null, null, null,
                        "isStar_ DESC, short ASC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                    }

                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                // Returning from the catch block still runs the finally block, so the transaction
                // is ended and closeDatabase is called before null reaches the caller.
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }

    /**
     * 分页获取好友（status为4）
     */
    public List<UserBean> selectPageFriend(int startPostion, int size) {
        // Uses the same filter and order as selectAll, then pages in Java by stepping the cursor
        // instead of using LIMIT/OFFSET, so every call queries the full result.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<UserBean> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<UserBean>();
                String sql = "status = 4";
                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql, null, null, null,
                        "isStar_ DESC, short ASC");
                if (cursor != null) {
                    // startPostion is 1-based: the pre-decrement skips startPostion minus one
                    // rows. With startPostion 3 the loop moves twice (3 to 2 moves, 2 to 1 moves,
                    // 1 to 0 stops), so the first row collected is the third. A value of 1 or
                    // below skips nothing.
                    while ((--startPostion) > 0) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                    // Collects up to size rows and stops early at the end of the cursor. A size of
                    // 0 returns an empty list; a negative size never reaches 0 by decrementing, so
                    // it reads every remaining row. With 5 matching rows, startPostion 3 and size
                    // 10 yield rows 3 to 5.
                    while (size != 0) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                        size--;
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }

    /**
     * 分页获取未离职的好友
     */
    public List<UserBean> selectPageStaffFriend(int startPostion, int size) {
        // Same paging as selectPageFriend, but the filter also requires isQuit = 0. The clause is
        // built only from constant parts, so it is always the fixed text status = 4 and isQuit =
        // 0, with no caller input in it.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<UserBean> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<UserBean>();
                StringBuilder sql = new StringBuilder();
                sql.append("status");
                sql.append(" = ");
                sql.append(4);
                sql.append(" and ");
                sql.append("isQuit");
                sql.append(" = ");
                sql.append(0);

                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql.toString(), null, null, null,
                        "isStar_ DESC, short ASC");
                if (cursor != null) {
                    // Same 1-based skip as selectPageFriend: startPostion minus one rows are
                    // passed over before collecting starts.
                    while ((--startPostion) > 0) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                    while (size != 0) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                        size--;
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }

    /**
     * 分页获取未离职的好友
     */
    public List<UserBean> selectAllStaffFriend(int startPostion, int size) {
        // Runs exactly the same filter, order and paging as selectPageStaffFriend, so both methods
        // return identical lists for the same arguments. Despite the name, rows are still limited
        // by startPostion and size.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<UserBean> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<UserBean>();
                StringBuilder sql = new StringBuilder();
                sql.append("status");
                sql.append(" = ");
                sql.append(4);
                sql.append(" and ");
                sql.append("isQuit");
                sql.append(" = ");
                sql.append(0);

                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql.toString(), null, null, null,
                        "isStar_ DESC, short ASC");
                if (cursor != null) {
                    // Same skip as the other paging methods. Passing 1 or 0 together with a
                    // negative size returns every matching row.
                    while ((--startPostion) > 0) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                    while (size != 0) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                        size--;
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }

    /**
     * 向数据表中插入一行数据
     */
    @Override
    public boolean insert(IChatUser vo) {
        // Writes a brand-new row built from the getters of vo. Unlike updateRosterlist and
        // updateRoster, it never writes short_number, video_number or email, so those columns take
        // their table defaults. A null vo returns false without opening the database.
        synchronized (getDBLock()) {
            if (vo != null) {
                SQLiteDatabase db = openWriter();
                try {
                    db.beginTransaction();

                    ContentValues values = new ContentValues();
                    values.put("account_", vo.getUserId());
                    values.put("usernick_", vo.getUserNick());
                    values.put("workAddress_", vo.getWorkAddress());
                    values.put("group_", vo.getGroup());
                    values.put("empName_", vo.getEmpName());
                    values.put("remarkName_", vo.getRemarkName());
                    values.put("sex_", vo.getSex());
                    values.put("image_", vo.getAvatarUrl());
                    values.put("isvalid_", vo.isValid());
                    values.put("jobname_", vo.getJobName());
                    values.put("dptNo_", vo.getDptNo());
                    values.put("dptName_", vo.getDptName());
                    values.put("empNo_", vo.getEmpNo());
                    values.put("isBlock_", vo.isBlock());
                    values.put("short", vo.getFirstChar());
                    values.put("pinyin", vo.getPinYin());
                    values.put("status", vo.getRelationStatus());
                    values.put("time_", vo.getTime());
                    values.put("has_readed", vo.hasReaded());
                    values.put("chat_bg", vo.getBgId());
                    // new_status is written only when the value is zero or more, so a negative
                    // getNewStatus leaves the column at its table default on this insert.
                    if (vo.getNewStatus() >= 0)
                        values.put("new_status", vo.getNewStatus());
                    values.put("isStar_", vo.getStar());
                    values.put("isQuit", vo.isQuit());
                    values.put("user_sip", vo.getUserSip());
                    // SQLiteDatabase.insert reports a failed insert, such as a constraint
                    // violation, as -1 instead of throwing. That is why the row id is checked here
                    // rather than relying on the catch block.
                    long rowId = db.insert("t_emp_contact", null, values);
                    // The transaction is marked successful before the row id is checked. An insert
                    // that returned -1 wrote nothing, so there is nothing to commit, and the
                    // method falls through to return false.
                    db.setTransactionSuccessful();

                    // Returning true here still runs the finally block, which ends the transaction
                    // and closes the database before the caller sees the result.
                    if (rowId != -1) {
                        return true;
                    }
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    db.endTransaction();
                    closeDatabase(db, null);
                }
            }

            return false;
        }
    }

    /**
     * 更新好友列表信息，不存在的好友会被插入
     */
    public <T extends IChatUser> void updateRosterlist(List<T> roster) {
        // Upserts each contact by account_: it updates first and inserts only when no row matched.
        // The whole list shares one transaction, so an exception on any element skips
        // setTransactionSuccessful and endTransaction rolls back every row written so far,
        // including rows from earlier elements.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            db.beginTransaction();
            try {
                // A null roster throws here, inside the try, so the exception is logged and
                // nothing is written. An empty list commits an empty transaction.
                for (T vo : roster) {
                    ContentValues values = new ContentValues();
                    values.put("account_", vo.getUserId());
                    values.put("usernick_", vo.getUserNick());
                    values.put("workAddress_", vo.getWorkAddress());
                    values.put("group_", vo.getGroup());
                    values.put("empName_", vo.getEmpName());
                    values.put("remarkName_", vo.getRemarkName());
                    values.put("sex_", vo.getSex());
                    values.put("image_", vo.getAvatarUrl());
                    values.put("isvalid_", vo.isValid());
                    values.put("jobname_", vo.getJobName());
                    values.put("dptNo_", vo.getDptNo());
                    values.put("dptName_", vo.getDptName());
                    values.put("empNo_", vo.getEmpNo());
                    values.put("isBlock_", vo.isBlock());
                    values.put("short", vo.getFirstChar());
                    values.put("pinyin", vo.getPinYin());
                    values.put("status", vo.getRelationStatus());
                    values.put("time_", vo.getTime());
                    values.put("has_readed", vo.hasReaded());
                    values.put("chat_bg", vo.getBgId());
                    // Negative new status values are left out, so an update keeps the stored
                    // new_status and an insert uses the column default.
                    if (vo.getNewStatus() >= 0)
                        values.put("new_status", vo.getNewStatus());
                    values.put("isStar_", vo.getStar());
                    values.put("isQuit", vo.isQuit());
                    values.put("user_sip", vo.getUserSip());
                    // The three optional columns are written only when non-empty, so an update
                    // with empty values keeps what is stored instead of clearing it.
                    if (!TextUtils.isEmpty(vo.getShortNumber())) {
                        values.put("short_number", vo.getShortNumber());
                    }
                    if (!TextUtils.isEmpty(vo.getVideoNumber())) {
                        values.put("video_number", vo.getVideoNumber());
                    }
                    if (!TextUtils.isEmpty(vo.getEmail())) {
                        values.put("email", vo.getEmail());
                    }

                    // Rows are matched on account_, so duplicate ids within the list update the
                    // same row twice, and the later element's values are the ones that remain.
                    int result = db.update("t_emp_contact", values,
                            String.format("%s=?", "account_"),
                            new String[]{vo.getUserId()});
                    // Zero matched rows means the contact has no row yet, so the same
                    // ContentValues, including account_, are inserted. The return value of this
                    // insert is not used, so one element's failed insert does not change the
                    // outcome of the loop.
                    if (result <= 0) {
                        db.insert("t_emp_contact", null, values);
                    }
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }
        }
    }

    /**
     * 更新单条好友
     */
    public boolean updateRoster(IChatUser vo) {
        // Single-row form of the upsert in updateRosterlist; it returns whether the update matched
        // a row or the insert produced a row id. A null vo throws on the first getter inside the
        // try, which is logged and returns false.
        synchronized (getDBLock()) {
            boolean success = false;

            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                contactValues.put("account_", vo.getUserId());
                contactValues.put("usernick_", vo.getUserNick());
                contactValues.put("workAddress_", vo.getWorkAddress());
                contactValues.put("group_", vo.getGroup());
                contactValues.put("empName_", vo.getEmpName());
                contactValues.put("remarkName_", vo.getRemarkName());
                contactValues.put("sex_", vo.getSex());
                contactValues.put("image_", vo.getAvatarUrl());
                contactValues.put("isvalid_", vo.isValid());
                contactValues.put("jobname_", vo.getJobName());
                contactValues.put("dptNo_", vo.getDptNo());
                contactValues.put("dptName_", vo.getDptName());
                contactValues.put("empNo_", vo.getEmpNo());
                contactValues.put("isBlock_", vo.isBlock());
                contactValues.put("short", vo.getFirstChar());
                contactValues.put("pinyin", vo.getPinYin());
                contactValues.put("status", vo.getRelationStatus());
                contactValues.put("time_", vo.getTime());
                contactValues.put("has_readed", vo.hasReaded());
                // As in the other writers, a negative new status is left out of the values.
                if (vo.getNewStatus() >= 0)
                    contactValues.put("new_status", vo.getNewStatus());
                contactValues.put("isStar_", vo.getStar());
                contactValues.put("chat_bg", vo.getBgId());
                contactValues.put("isQuit", vo.isQuit());
                contactValues.put("user_sip", vo.getUserSip());
                if (!TextUtils.isEmpty(vo.getShortNumber())) {
                    contactValues.put("short_number", vo.getShortNumber());
                }
                if (!TextUtils.isEmpty(vo.getVideoNumber())) {
                    contactValues.put("video_number", vo.getVideoNumber());
                }
                if (!TextUtils.isEmpty(vo.getEmail())) {
                    contactValues.put("email", vo.getEmail());
                }

                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{vo.getUserId()});
                // success is true when the update touched at least one row, or when the fallback
                // insert returned a positive row id. An insert that returns -1 leaves it false,
                // while the transaction is still committed.
                if (result <= 0) {
                    long rowId = db.insert("t_emp_contact", null, contactValues);

                    if (rowId > 0) {
                        success = true;
                    }
                } else {
                    success = true;
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return success;
        }
    }

    /**
     * 根据好友账号返回好友的昵称
     */
    public String selectUserNick(String account) {
        // Falls back to the account itself. The account string is returned if no row matches, if
        // the stored nick is empty or null, or if the query throws; for example, account u1 whose
        // nick is empty returns u1. An empty or null account is returned as is, without a query.
        synchronized (getDBLock()) {
            String nickName = account;

            if (!TextUtils.isEmpty(account)) {
                SQLiteDatabase db = openReader();
                Cursor cursor = null;

                try {
                    db.beginTransaction();

                    String sql = String.format("%s=?", "account_");
                    // Only usernick_ is selected, so index 0 in the cursor is that column.
                    cursor = db.query("t_emp_contact",
                            new String[]{"usernick_"},
                            sql,
                            new String[]{account},
                            null,
                            null,
                            null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            if (!TextUtils.isEmpty(cursor.getString(0))) {
                                nickName = cursor.getString(0);
                            }
                        }

                        cursor.close();
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    db.endTransaction();
                    closeDatabase(db, cursor);
                }
            }

            return nickName;
        }
    }

    /**
     * 删除好友
     */
    @Override
    public boolean delete(String userId) {
        // Deletes every row whose account_ equals userId and returns true if at least one row was
        // removed. An empty or null id, no match, or an exception all return false.
        synchronized (getDBLock()) {
            if (!TextUtils.isEmpty(userId)) {
                SQLiteDatabase db = openWriter();
                try {
                    db.beginTransaction();

                    String sql = String.format("%s=?", "account_");
                    int result = db.delete("t_emp_contact", sql,
                            new String[]{userId});
                    db.setTransactionSuccessful();

                    if (result > 0) {
                        return true;
                    }
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    db.endTransaction();
                    closeDatabase(db, null);
                }
            }

            return false;
        }
    }

    /**
     * 修改好友备注名称
     */
    public boolean updateRosterRemarkName(String userId, String remark) {
        // Stores the remark and recomputes the short and pinyin sort keys from the name that
        // applies: the remark when it is present, otherwise the name from selectUserNick.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                contactValues.put("remarkName_", remark);
                // An empty or null remark is still written as given, which replaces the previous
                // remark, before the sort keys fall back to the nick.
                if (!TextUtils.isEmpty(remark)) {
                    contactValues.put("short", StringUtils.getFristChar(remark));
                    contactValues.put("pinyin", StringUtils.getFullPinYin(remark));
                } else {
                    // selectUserNick runs on the same thread while this lock and this write
                    // transaction are held; the nested synchronized block is allowed because Java
                    // monitors are reentrant. selectUserNick returns the account when no nick is
                    // stored, so name is empty only when userId is empty or null.
                    String name = selectUserNick(userId);
                    if (!TextUtils.isEmpty(name)) {
                        contactValues.put("short", StringUtils.getFristChar(name));
                        contactValues.put("pinyin", StringUtils.getFullPinYin(name));
                    } else {
                        // Reached only when both remark and userId are empty, so both sort keys
                        // become #.
                        contactValues.put("short", "#");
                        contactValues.put("pinyin", "#");
                    }
                }
                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{userId});
                db.setTransactionSuccessful();

                // Returns true only when a row with this account_ already existed; this method
                // never inserts.
                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return false;
        }
    }

    /**
     * 查询通讯录里面符合条件的好友
     */
    public AllResult selectUserByContent(String content) {
        // The check runs before the lock is taken, so input rejected by
        // StringUtils.isContainTransforChar returns null without waiting on other database calls.
        if (StringUtils.isContainTransforChar(content)) {
            return null;
        }

        synchronized (getDBLock()) {
            Cursor cursor = null;
            AllResult allResult = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();

                // A match in any of the four columns is enough. SQLite's LIKE ignores case for
                // ASCII letters by default, so content li becomes the pattern %li% and matches a
                // nick Lina as well as an account containing li.
                String sql = "usernick_ like ? or short like ? or pinyin like ? or account_ like ?";
                String pattern = "%" + content + "%";
                cursor = db.query("t_emp_contact",
                        new String[]{"account_", "usernick_", "short"},
                        sql, new String[]{pattern, pattern, pattern, pattern}, null, null, null);

                if (cursor != null) {
                    // The result, keyed with 1, is created whenever the cursor exists. No matches
                    // therefore give an AllResult with an empty list, while an exception gives
                    // null.
                    allResult = new AllResult();
                    allResult.setKey(1);
                    List<SearchMessageBean> results = new ArrayList<SearchMessageBean>();
                    allResult.setResults(results);

                    while (cursor.moveToNext()) {
                        SearchMessageBean bean = new SearchMessageBean();
                        // Indices follow the projection order: 0 is account_, 1 is usernick_ and 2
                        // is short. Each value passes through getNoNullString before it is stored
                        // in the bean.
                        bean.setUserId(getNoNullString(cursor.getString(0)));
                        bean.setNick(getNoNullString(cursor.getString(1)));
                        bean.setAlpha(getNoNullString(cursor.getString(2)));

                        results.add(bean);
                    }

                    cursor.close();
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return allResult;
        }
    }

    /**
     * 修改好友所在的分组
     */
    public boolean updateRosterGroup(String userId, String group) {
        // Replaces the whole group_ value with group; a null group stores NULL. Returns true only
        // when a row with this userId exists.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                contactValues.put("group_", group);
                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{userId});
                db.setTransactionSuccessful();

                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return false;
        }
    }

    /**
     * 根据分组名称查询分组中全部的用户
     */
    public RosterGroupBean selectGroupByName(String name) {
        // Matches group_ by substring, so name A matches any row whose group_ text contains A
        // anywhere. The returned bean carries the name that was searched for, not the stored group
        // values.
        synchronized (getDBLock()) {
            RosterGroupBean bean = null;

            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                String sql = "group_ like ?";
                // The cursor is local to the try and is closed in the body; closeDatabase receives
                // null for it here.
                Cursor cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql, new String[]{"%" + name + "%"}, null, null, null);
                if (cursor != null) {
                    bean = new RosterGroupBean();
                    bean.setName(name);
                    List<UserBean> users = new ArrayList<UserBean>();
                    bean.setUsers(users);

                    while (cursor.moveToNext()) {
                        UserBean user = createRosterItem(cursor);
                        // Rows for which createRosterItem returns null are left out of the group's
                        // user list.
                        if (user != null) {
                            users.add(user);
                        }
                    }

                    cursor.close();
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return bean;
        }
    }

    /**
     * 查询已设置分组的用户，按分组排序
     */
    public List<UserBean> selectAllGroups() {
        // Returns every row whose group_ is neither empty nor NULL, whatever its status, ordered
        // by the full stored group_ text.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            List<UserBean> list = null;
            try {
                db.beginTransaction();

                Cursor cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        "group_ != '' and group_ is not null", null, null, null,
                        "group_ ASC");
                if (cursor != null) {
                    list = new ArrayList<UserBean>();

                    while (cursor.moveToNext()) {
                        list.add(createRosterItem(cursor));
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return list;
        }
    }

    /**
     * 查询全部分组名称（去重）
     */
    public List<String> selectGroupNames() {
        // Splits each non-empty group_ value with StringUtils.getGroups and collects the distinct
        // names in the order they are first seen. Rows are read in ascending group_ order, so the
        // result follows that order rather than a sort of the names themselves. For example, rows
        // that split into [A, B] and [B, C] give [A, B, C].
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            List<String> list = null;
            try {
                db.beginTransaction();

                Cursor cursor = db.query("t_emp_contact",
                        new String[]{"group_"},
                        null, null, null, null,
                        "group_ ASC");
                if (cursor != null) {
                    list = new ArrayList<String>();
                    while (cursor.moveToNext()) {
                        String group = cursor.getString(0);
                        if (!TextUtils.isEmpty(group)) {
                            List<String> names = StringUtils.getGroups(group);
                            int len = names.size();
                            for (int i = 0; i < len; ++i) {

                                // List.contains scans the list on every check, so the cost grows
                                // with the square of the number of distinct names.
                                if (!list.contains(names.get(i))) {
                                    list.add(names.get(i));

                                }
                            }
                        }
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                // Unlike the other queries, a failure here returns what was collected so far: null
                // if the failure came before the list was created, otherwise a partial list.
                return list;
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return list;
        }
    }

    /**
     * 查询没有分组的好友
     */
    public List<IChatUser> selectAllNoGroupUser() {
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            List<IChatUser> list = null;
            try {
                db.beginTransaction();

                // In SQL, group_='' is not true for NULL, so friends whose group_ is NULL are not
                // returned here, while selectAllGroups excludes both empty and NULL values.
                String sql = "group_='' and status=4";
                Cursor cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql, null, null, null, "pinyin ASC");
                // The list is created before the cursor check, so a null cursor gives an empty
                // list; only an exception returns null.
                list = new ArrayList<IChatUser>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        IChatUser chatUser = createRosterItem(cursor);
                        if (chatUser != null) {
                            list.add(chatUser);
                        }
                    }

                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return list;
        }
    }

    /**
     * 返回全部的新的朋友
     */
    public List<IChatUser> selectAllNewFriend() {
        // Selects every row with new_status 1, newest time_ first, whatever its has_readed or
        // status value.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<IChatUser> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<IChatUser>();
                String sql = "new_status = 1";
                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql, null, null, null, "time_ DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                    }

                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }

    /**
     * 返回未读新的朋友的数量
     */
    public int selectUnreadRosterCount() {
        // Counts the rows with has_readed 0 and new_status 1 by querying all of their columns and
        // reading the cursor's size. The where text is a constant, and 0 is returned on any
        // exception.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openReader();
            Cursor cursor = null;

            int count = 0;
            try {
                db.beginTransaction();

                String sql = "has_readed = 0 and new_status = 1";
                cursor = db.rawQuery("select * from t_emp_contact where " + sql, null);
                if (cursor != null) {
                    count = cursor.getCount();
                    cursor.close();
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return count;
        }
    }

    /**
     * 修改好友的关系状态（4:表示已经是好友）
     */
    public boolean updateFriendStatus(String userId, int status) {
        // Sets status for the row with this account_. Passing 4 puts the contact into the set read
        // by selectAll, selectRosterCount and the paging methods.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                contactValues.put("status", status);
                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{userId});
                db.setTransactionSuccessful();

                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return false;
        }
    }

    /**
     * 修改已读状态
     */
    public boolean updateHasReaded(String userId, int status) {
        // Writes status into has_readed. Setting 0 on a row with new_status 1 makes it count in
        // selectUnreadRosterCount; any other value removes it from that count.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                contactValues.put("has_readed", status);
                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{userId});
                db.setTransactionSuccessful();

                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return false;
        }
    }

    /**
     * 查询新的朋友，按时间倒序
     */
    public List<IChatUser> selectAllUnreadNewFriend() {
        // Runs the same query as selectAllNewFriend: only new_status = 1 is tested, not
        // has_readed, so both read and unread new friends are returned, newest first.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<IChatUser> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<IChatUser>();
                String sql = "new_status = 1";
                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql, null, null, null, "time_ DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                    }

                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }

    /**
     * 修改是否为星标朋友（0,1）
     */
    public boolean updateStarUser(String userId, int status) {
        // Stores status in isStar_. selectAll and the paging methods sort on this column
        // descending, and selectAllStarUser returns rows where it is 1.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                contactValues.put("isStar_", status);
                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{userId});
                db.setTransactionSuccessful();

                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return false;
        }
    }

    /**
     * 返回对应用户的头像地址
     */
    public String selectUserAvatar(String userId) {
        // Returns an empty string, never null, when the id is empty, no row matches, the stored
        // image_ is empty or null, or the query throws.
        synchronized (getDBLock()) {
            String url = "";

            if (!TextUtils.isEmpty(userId)) {
                SQLiteDatabase db = openReader();
                Cursor cursor = null;

                try {
                    db.beginTransaction();

                    String sql = String.format("%s=?", "account_");
                    cursor = db.query("t_emp_contact",
                            new String[]{"image_"},
                            sql,
                            new String[]{userId},
                            null,
                            null,
                            null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            if (!TextUtils.isEmpty(cursor.getString(0))) {
                                url = cursor.getString(0);
                            }
                        }

                        cursor.close();
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    db.endTransaction();
                    closeDatabase(db, cursor);
                }
            }

            return url;
        }
    }

    /**
     * 查询所有标星朋友
     */
    public List<IChatUser> selectAllStarUser() {
        // Requires both status 4 and isStar_ 1, and orders by time_ newest first rather than by
        // short.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<IChatUser> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<IChatUser>();
                String sql = "status = 4 and isStar_ = 1";
                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql, null, null, null, "time_ DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                    }

                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }

    /**
     * 修改聊天背景的id
     */
    public boolean updateRosterChatBg(String userId, int bgId) {
        // Stores bgId in chat_bg for this account; getUserChatBg reads it back.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                contactValues.put("chat_bg", bgId);
                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{userId});
                db.setTransactionSuccessful();

                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return false;
        }
    }

    /**
     * 根据用户id，返回用户的聊天背景的id
     */
    public int getUserChatBg(String userId) {
        // Defaults to 0 when the id is empty, no row matches or the query throws, so a caller
        // cannot tell these cases from a stored 0.
        synchronized (getDBLock()) {
            int relation = 0;

            if (!TextUtils.isEmpty(userId)) {
                Cursor cursor = null;

                SQLiteDatabase db = openReader();
                try {
                    db.beginTransaction();

                    String sql = String.format("%s=?", "account_");
                    cursor = db.query("t_emp_contact",
                            new String[]{"chat_bg"},
                            sql, new String[]{userId}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            relation = cursor.getInt(0);
                        }

                        cursor.close();
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    db.endTransaction();
                    closeDatabase(db, cursor);
                }
            }

            return relation;
        }
    }

    /**
     * 获得用户的好友关系状态（4:表示已经是好友；查不到时为-1）
     */
    public int getUserRelationStatus(String userId) {
        // -1 means the id was empty, no row matched or the query failed. Any stored value,
        // including 4 for a friend, is returned unchanged.
        synchronized (getDBLock()) {
            int relation = -1;

            if (!TextUtils.isEmpty(userId)) {
                Cursor cursor = null;

                SQLiteDatabase db = openReader();
                try {
                    db.beginTransaction();

                    String sql = String.format("%s=?", "account_");
                    cursor = db.query("t_emp_contact",
                            new String[]{"status"},
                            sql, new String[]{userId}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            relation = cursor.getInt(0);
                        }

                        cursor.close();
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    db.endTransaction();
                    closeDatabase(db, cursor);
                }
            }

            return relation;
        }
    }

    /**
     * 根据用户id，返回用户是否已读（查不到时为1）
     */
    public int getUserHasRead(String userId) {
        synchronized (getDBLock()) {
            // Starts at 1, so an unknown user or a failed query reads as already read; only a
            // stored row can give 0.
            int relation = 1;

            if (!TextUtils.isEmpty(userId)) {
                Cursor cursor = null;

                SQLiteDatabase db = openReader();
                try {
                    db.beginTransaction();

                    String sql = String.format("%s=?", "account_");
                    cursor = db.query("t_emp_contact",
                            new String[]{"has_readed"},
                            sql, new String[]{userId}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            relation = cursor.getInt(0);
                        }

                        cursor.close();
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    db.endTransaction();
                    closeDatabase(db, cursor);
                }
            }

            return relation;
        }
    }

    /**
     * 获得用户的新好友状态（1:表示新的朋友）
     */
    public int getUserNewStatus(String userId) {
        synchronized (getDBLock()) {
            // Defaults to 0 for an empty id, a missing row or a failed query, which is the same
            // value as a stored 0.
            int relation = 0;

            if (!TextUtils.isEmpty(userId)) {
                Cursor cursor = null;

                SQLiteDatabase db = openReader();
                try {
                    db.beginTransaction();

                    String sql = String.format("%s=?", "account_");
                    cursor = db.query("t_emp_contact",
                            new String[]{"new_status"},
                            sql, new String[]{userId}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            relation = cursor.getInt(0);
                        }

                        cursor.close();
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    L.e(e);
                } finally {
                    db.endTransaction();
                    closeDatabase(db, cursor);
                }
            }

            return relation;
        }
    }

    /**
     * 修改新朋友的关系状态
     */
    public boolean updateNewStatus(String userId, int status) {
        // Sets new_status directly; unlike insert and the roster updates, a negative status is
        // written too.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                contactValues.put("new_status", status);
                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{userId});
                db.setTransactionSuccessful();

                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return false;
        }
    }

    /**
     * 在线程池中插入单条好友，并等待结果
     */
    public boolean insertAsyn(final IChatUser user) {
        // Hands insert to the executor from ExecutorHolder.getChatUpdatesExecutor and passes the
        // Future to waitResult. The lock is taken inside insert on the executor thread, not by the
        // caller.
        Future<Boolean> future = ExecutorHolder.getChatUpdatesExecutor().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return insert(user);
            }
        });

        return waitResult(future);
    }

    /**
     * 在线程池中更新单条好友，并等待结果
     */
    public boolean updateAsyn(final IChatUser user) {
        // Same hand-off as insertAsyn, but it runs updateRoster, so the executor thread performs
        // an upsert instead of a plain insert.
        Future<Boolean> future = ExecutorHolder.getChatUpdatesExecutor().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return updateRoster(user);
            }
        });

        return waitResult(future);
    }

    /**
     * 返回好友表中好友的数量
     */
    public int selectRosterCount() {
        // Counts the status 4 rows, the same set selectAll returns, by querying them and reading
        // getCount; returns 0 on failure.
        synchronized (getDBLock()) {
            SQLiteDatabase db = openReader();
            Cursor cursor = null;

            int count = 0;
            try {
                db.beginTransaction();

                String sql = "select * from t_emp_contact where status = 4";
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    count = cursor.getCount();
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return count;
        }
    }

    /**
     * 查询所有有效的好友
     */
    public List<UserBean> selectAllValidFriend() {
        // Returns friends with isvalid_ 1, ordered only by short, so starred contacts are not
        // moved to the front as they are in selectAll.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<UserBean> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<UserBean>();
                String sql = "status = 4 and isvalid_ = 1";
                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql, null, null, null, "short ASC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                    }

                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }


    /**
     * 查询未离职的有效好友
     */
    public List<UserBean> selectStaffValidFriend() {
        // Builds the fixed clause status = 4 and isQuit = 0 and isvalid_ = 1 from constants, and
        // sorts by short alone.
        synchronized (getDBLock()) {
            Cursor cursor = null;
            List<UserBean> list = null;

            SQLiteDatabase db = openReader();
            try {
                db.beginTransaction();
                list = new ArrayList<UserBean>();
                StringBuilder sql = new StringBuilder();
                sql.append("status");
                sql.append(" = ");
                sql.append(4);
                sql.append(" and ");
                sql.append("isQuit");
                sql.append(" = ");
                sql.append(0);
                sql.append(" and ");
                sql.append("isvalid_");
                sql.append(" = ");
                sql.append(1);

                cursor = db.query("t_emp_contact", DBHelper.roster_fields,
                        sql.toString(), null, null, null, "short ASC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        UserBean bean = createRosterItem(cursor);
                        list.add(bean);
                    }

                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                L.e(e);
                return null;
            } finally {
                db.endTransaction();
                closeDatabase(db, cursor);
            }

            return list;
        }
    }


    /**
     * 根据用户id，修改用户应该改变的头像和昵称
     */
    public boolean updateAvatarAndNick(String userId, String avatarUrl, String nick) {
        synchronized (getDBLock()) {
            SQLiteDatabase db = openWriter();
            try {
                db.beginTransaction();

                ContentValues contactValues = new ContentValues();
                // account_ is set to the same userId it is matched on, so the key does not change.
                // Keeping it in the values also means the ContentValues is never empty, so when
                // both nick and avatar are empty the update still runs and returns true for an
                // existing row.
                contactValues.put("account_", userId);
                // An empty or null nick or avatar leaves the stored column untouched instead of
                // clearing it.
                if (!TextUtils.isEmpty(nick))
                    contactValues.put("usernick_", nick);
                if (!TextUtils.isEmpty(avatarUrl))
                    contactValues.put("image_", avatarUrl);
                int result = db.update("t_emp_contact", contactValues,
                        String.format("%s=?", "account_"),
                        new String[]{userId});
                db.setTransactionSuccessful();

                if (result > 0) {
                    return true;
                }
            } catch (Exception e) {
                L.e(e);
            } finally {
                db.endTransaction();
                closeDatabase(db, null);
            }

            return false;
        }
    }
}
