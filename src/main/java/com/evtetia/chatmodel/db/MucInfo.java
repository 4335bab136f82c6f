/*
 * Reads and writes the current user's groups in t_muc and the group member rows in t_muc_member,
 * through the per-user DBHelper returned by ProviderChat.helper. Every database access holds that
 * helper's monitor, so it runs one at a time with MucUser and ProviderChat, which lock the same
 * helper. Group rows become Muc.MucItem through createMucItem, which depends on the column order
 * of MUC_FIELDS, and member rows are built by MucUser.createMemberItem. The single-column getters
 * share selectMucColumn and map a missing group to 0 or null.
 */
package com.evtetia.chatmodel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drasanex.proto.message.Muc;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户所在的群（t_muc）及群成员的头像、数量
 */
public class MucInfo {

    /**
     * createMucItem reads these by index 0 to 5, so adding or reordering a name here must be
     * matched there.
     */
    private static final String[] MUC_FIELDS = {"mucid", "mucname", "owner", "member_count", "room_type", "work_address"};

    /**
     * 新增群，或更新已有群的名称、群主、人数、级别和工作区域（背景、免打扰保持不变）
     */
    public static void insertOrUpdateMuc(Context context, Muc.MucItem item) {
        // mucid is left out at first so the update does not rewrite the key; it is added only when
        // the row has to be inserted.
        ContentValues values = new ContentValues();
        values.put("mucname", item.getMucname());
        values.put("owner", item.getOwner());
        values.put("member_count", item.getMemberCount());
        values.put("room_type", item.getRoomType());
        values.put("work_address", item.getWorkAddress());
        DBHelper helper = ProviderChat.helper(context);
        synchronized (helper) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // update returns the number of changed rows; 0 means the group is not stored yet, so
            // the same values plus mucid are inserted. Both steps run under the helper lock, so no
            // other writer locking this helper can insert the group in between.
            if (db.update("t_muc", values, "mucid=?", new String[]{item.getMucid()}) <= 0) {
                values.put("mucid", item.getMucid());
                db.insert("t_muc", null, values);
            }
        }
    }

    public static List<Muc.MucItem> selectAllMucInfo(Context context) {
        List<Muc.MucItem> list = new ArrayList<>();
        DBHelper helper = ProviderChat.helper(context);
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().query("t_muc",
                    MUC_FIELDS, null, null, null, null, "mucname ASC");
            try {
                while (cursor.moveToNext()) {
                    list.add(createMucItem(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 本地没有这个群时为 null
     */
    public static Muc.MucItem selectByMucId(Context context, String mucId) {
        DBHelper helper = ProviderChat.helper(context);
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().query("t_muc",
                    MUC_FIELDS, "mucid=?",
                    new String[]{mucId}, null, null, null);
            try {
                // Only the first row is used if the id matches more than one.
                return cursor.moveToFirst() ? createMucItem(cursor) : null;
            } finally {
                cursor.close();
            }
        }
    }

    public static int getMucChatBg(Context context, String mucId) {
        String value = selectMucColumn(context, mucId, "chat_bg");
        // A missing group or a NULL column gives 0; a stored value that is not a number makes
        // parseInt throw NumberFormatException. getMucNoDisturb and getMucRoomType follow the same
        // rule.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static int getMucNoDisturb(Context context, String mucId) {
        String value = selectMucColumn(context, mucId, "no_disturb");
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static int getMucRoomType(Context context, String mucId) {
        String value = selectMucColumn(context, mucId, "room_type");
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static String getMucWorkAddress(Context context, String mucId) {
        // No default here: null when the group is absent or the column is NULL.
        return selectMucColumn(context, mucId, "work_address");
    }

    /**
     * 本地保存的群成员数量
     */
    public static int getMucMemberCount(String mucId) {
        // Takes the context from ContextHelper instead of a parameter, so it opens the database of
        // whichever user UserInfoRepository reports at call time.
        DBHelper helper = ProviderChat.helper(ContextHelper.getContext());
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().rawQuery(
                    "SELECT COUNT(*) FROM t_muc_member WHERE mucid=?", new String[]{mucId});
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 群成员的头像地址，按成员保存的顺序
     */
    public static List<String> selectMucAvatar(Context context, String mucId) {
        List<String> list = new ArrayList<>();
        // One avatar per member row, in the same order that selectMucMemberItem returns.
        for (Muc.MucMemberItem item : selectMucMemberItem(context, mucId)) {
            list.add(item.getAvatar());
        }
        return list;
    }

    public static List<Muc.MucMemberItem> selectMucMemberItem(Context context, String mucId) {
        List<Muc.MucMemberItem> list = new ArrayList<>();
        DBHelper helper = ProviderChat.helper(context);
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().query("t_muc_member", MucUser.MEMBER_FIELDS,
                    "mucid=?", new String[]{mucId}, null, null, "rowid ASC");
            try {
                while (cursor.moveToNext()) {
                    list.add(MucUser.createMemberItem(mucId, cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Shared by the single-column getters; column goes straight into the projection, so it must be
     * a t_muc column name.
     */
    private static String selectMucColumn(Context context, String mucId, String column) {
        DBHelper helper = ProviderChat.helper(context);
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().query("t_muc", new String[]{column}, "mucid=?",
                    new String[]{mucId}, null, null, null);
            try {
                // null covers both an absent row and a NULL value in that column.
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Indexes 0 to 5 follow MUC_FIELDS; member_count and room_type are read as ints.
     */
    private static Muc.MucItem createMucItem(Cursor cursor) {
        Muc.MucItem item = new Muc.MucItem();
        item.setMucid(cursor.getString(0));
        item.setMucname(cursor.getString(1));
        item.setOwner(cursor.getString(2));
        item.setMemberCount(cursor.getInt(3));
        item.setRoomType(cursor.getInt(4));
        item.setWorkAddress(cursor.getString(5));
        return item;
    }
}
