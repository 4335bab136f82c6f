/*
 * Stores and looks up group members in t_muc_member under the same per-user helper lock as
 * ProviderChat and MucInfo. updateGroupUsers replaces a group's whole member set in one
 * transaction, the lookups turn rows into Muc.MucMemberItem through createMemberItem, and
 * getMucUserNick builds a display name on top of selectUserById. MEMBER_FIELDS and
 * createMemberItem are package-visible so MucInfo reads member rows with the same column order.
 */
package com.evtetia.chatmodel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.drasanex.proto.message.Muc;
import com.soltenia.drasanex.db.DBHelper;

import java.util.List;

/**
 * 群成员（t_muc_member）
 */
public class MucUser {

    /**
     * createMemberItem reads these by index 0 to 3; mucid is not selected because every caller
     * already has it.
     */
    static final String[] MEMBER_FIELDS = {"username", "usernick", "mucusernick", "avatar"};

    /**
     * 用 members 替换群 mucId 的全部成员
     */
    public static void updateGroupUsers(Context context, String mucId, List<Muc.MucMemberItem> members) {
        DBHelper helper = ProviderChat.helper(context);
        synchronized (helper) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // delete and inserts succeed or fail together: if an insert throws, endTransaction
            // runs without setTransactionSuccessful and the old members stay.
            db.beginTransaction();
            try {
                db.delete("t_muc_member", "mucid=?", new String[]{mucId});
                // An empty members list leaves the group with no member rows.
                for (Muc.MucMemberItem member : members) {
                    ContentValues values = new ContentValues();
                    values.put("mucid", mucId);
                    values.put("username", member.getUsername());
                    values.put("usernick", member.getUsernick());
                    values.put("mucusernick", member.getMucusernick());
                    values.put("avatar", member.getAvatar());
                    // If a row breaks a table constraint, REPLACE deletes the conflicting row and
                    // inserts this one instead of aborting the batch.
                    db.insertWithOnConflict("t_muc_member", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 群中账号为 userId 的成员，不在群中时为 null
     */
    public static Muc.MucMemberItem selectUserById(Context context, String mucId, String userId) {
        DBHelper helper = ProviderChat.helper(context);
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().query("t_muc_member", MEMBER_FIELDS,
                    "mucid=? AND username=?", new String[]{mucId, userId}, null, null, null);
            try {
                // If the same mucId and userId appear more than once, only the first row is
                // returned.
                return cursor.moveToFirst() ? createMemberItem(mucId, cursor) : null;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 删除群的全部成员
     */
    public static void delGroupUser(Context context, String mucId) {
        DBHelper helper = ProviderChat.helper(context);
        synchronized (helper) {
            helper.getWritableDatabase().delete("t_muc_member", "mucid=?", new String[]{mucId});
        }
    }

    /**
     * 成员在群里的昵称，没有群昵称时用其昵称；不是群成员时为 ""
     */
    public static String getMucUserNick(Context context, String mucId, String userId) {
        Muc.MucMemberItem member = selectUserById(context, mucId, userId);
        if (member == null) {
            return "";
        }
        // isEmpty treats null and "" alike, so both fall back to usernick; for example mucusernick
        // "" and usernick "Tom" give "Tom".
        return TextUtils.isEmpty(member.getMucusernick()) ? member.getUsernick() : member.getMucusernick();
    }

    static Muc.MucMemberItem createMemberItem(String mucId, Cursor cursor) {
        Muc.MucMemberItem item = new Muc.MucMemberItem();
        // mucid comes from the argument, not the cursor, since MEMBER_FIELDS does not select it.
        item.setMucid(mucId);
        item.setUsername(cursor.getString(0));
        item.setUsernick(cursor.getString(1));
        item.setMucusernick(cursor.getString(2));
        item.setAvatar(cursor.getString(3));
        return item;
    }
}
