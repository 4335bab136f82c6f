/*
 * Stores and queries the current user's recent chats in t_recent and messages in t_message, and
 * provides helper(), the per-user DBHelper that MucInfo and MucUser also lock on. Inserts replace
 * whole rows, single-column changes to a chat go through updateRecent, and every recent-chat read
 * passes through selectRecents, which appends a WHERE/ORDER clause to RECENT_QUERY so each
 * RecentMessage also carries its latest message id. Message rows are mapped by column name in
 * createMessage. Every database access holds the helper's monitor; methods without a Context take
 * it from ContextHelper.
 */
package com.evtetia.chatmodel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.MessageSelectedBean;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.db.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 当前登录用户的最近会话（t_recent）和消息（t_message）
 */
public class ProviderChat {

    /**
     * 会话级别：全部会话
     */
    public static final int LEVEL_ALL = 1024 * 2;

    /**
     * For each recent row the subquery picks the msg_id with the largest time_ among that chat's
     * messages, or NULL when there are none; callers append their WHERE and ORDER BY text, which
     * can refer to the alias r.
     */
    private static final String RECENT_QUERY = "SELECT r.*, (SELECT m.msg_id FROM t_message m"
            + " WHERE m.chat_id = r.chat_id ORDER BY m.time_ DESC LIMIT 1) AS last_msg_id FROM t_recent r";

    /**
     * 当前用户的库；同一个库的读写都在它上面同步
     */
    static DBHelper helper(Context context) {
        // Looked up from the current user id on every call, so the methods here never keep a
        // database across a change of user.
        return DBHelper.getInstance(context, UserInfoRepository.getUserId());
    }

    /**
     * 新增或整行替换一个最近会话
     */
    public static void insertOrUpdateRecent(Context context, RecentMessage recent) {
        ContentValues values = new ContentValues();
        values.put("chat_id", recent.getChatId());
        values.put("user_id", recent.getUserId());
        values.put("chat_type", recent.getChatType());
        values.put("room_type", recent.getRoomType());
        values.put("group_name", recent.getGroupName());
        values.put("nick", recent.getNick());
        values.put("avatar_url", recent.getAvatarUrl());
        values.put("work_address", recent.getWorkAddress());
        values.put("time_", recent.getTime());
        values.put("top_flag", recent.getTopFlag());
        values.put("not_disturb", recent.getNotDisturb());
        values.put("bg_id", recent.getBackgroundId());
        values.put("is_valid", recent.getIsValid());
        // Booleans are stored as 1/0; selectRecents reads is_at back as true only for 1.
        values.put("is_at", recent.isAt() ? 1 : 0);
        DBHelper helper = helper(context);
        synchronized (helper) {
            // REPLACE deletes any conflicting row and inserts this one, so columns not put here
            // fall back to their table defaults instead of keeping old values.
            helper.getWritableDatabase().insertWithOnConflict("t_recent", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * 保存一条消息到会话 chatId（同一 msgId 的消息被替换）
     */
    public static void insertMessage(Context context, String chatId, MessageBean message) {
        ContentValues values = new ContentValues();
        values.put("msg_id", message.getMsgId());
        values.put("chat_id", chatId);
        values.put("from_", message.getFrom());
        values.put("to_", message.getTo());
        values.put("nick", message.getNick());
        values.put("avatar_url", message.getAvatarUrl());
        values.put("body", message.getBody());
        values.put("content", message.getContent());
        values.put("upload_url", message.getUploadUrl());
        values.put("msg_type", message.getMessageType());
        values.put("incoming", message.isIncoming() ? 1 : 0);
        values.put("cancel", message.getCancel());
        values.put("secret", message.getIsSecret() ? 1 : 0);
        values.put("play_status", message.getPlayStatus());
        values.put("send_type", message.getSendType());
        values.put("has_readed", message.getHasReaded());
        values.put("server_readed", message.getServerReaded());
        // Readers are stored as one comma-joined string, so ["a","b"] becomes "a,b"; a null list
        // is stored as "", which createMessage reads back as an empty list. User ids must not
        // contain commas, or they are split apart on read.
        values.put("readed_users", message.getReadedUserList() == null ? ""
                : TextUtils.join(",", message.getReadedUserList()));
        values.put("time_", message.getTime());
        DBHelper helper = helper(context);
        synchronized (helper) {
            helper.getWritableDatabase().insertWithOnConflict("t_message", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * 删除会话及其消息
     */
    public static void deleChat(Context context, String chatId) {
        DBHelper helper = helper(context);
        synchronized (helper) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // One transaction, so if a delete throws, both the chat row and its messages stay.
            db.beginTransaction();
            try {
                db.delete("t_recent", "chat_id=?", new String[]{chatId});
                db.delete("t_message", "chat_id=?", new String[]{chatId});
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 会话中最新的一条消息，没有时为 null；单聊和群聊的消息都按会话id保存，isGroup 不改变查询
     */
    public static IChatRoomModel getLastMessage(String chatId, boolean isGroup) {
        DBHelper helper = helper(ContextHelper.getContext());
        synchronized (helper) {
            // A null projection selects every column, which createMessage looks up by name; time_
            // DESC with the limit "1" keeps only the newest row.
            Cursor cursor = helper.getReadableDatabase().query("t_message", null, "chat_id=?",
                    new String[]{chatId}, null, null, "time_ DESC", "1");
            try {
                return cursor.moveToFirst() ? createMessage(cursor) : null;
            } finally {
                cursor.close();
            }
        }
    }

    public static int getTopFlag(Context context, String chatId) {
        RecentMessage recent = selectSingeRecent(context, chatId);
        // 0 both when the chat is not stored and when it is not pinned.
        return recent == null ? 0 : recent.getTopFlag();
    }

    public static RecentMessage selectSingeRecent(Context context, String chatId) {
        // Reuses the full recent query filtered by chat id; if several rows match, only the first
        // is kept.
        List<RecentMessage> list = selectRecents(context, " WHERE r.chat_id=?", new String[]{chatId});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 切换置顶：isTop 为会话当前是否置顶
     */
    public static void markTop(Context context, String chatId, boolean isTop) {
        // Writes the opposite of isTop: true stores 0 and false stores 1, so the caller passes the
        // current state, not the wanted one.
        updateRecent(context, chatId, "top_flag", isTop ? 0 : 1);
    }

    /**
     * 清除会话的@标记
     */
    public static void updateAt(String chatId) {
        // Sets is_at to 0; a chat id with no t_recent row changes nothing.
        updateRecent(ContextHelper.getContext(), chatId, "is_at", 0);
    }

    /**
     * 把会话的全部消息标为已读（hasReaded 为 true）或未读
     */
    public static void updateHasReaded(String chatId, boolean hasReaded) {
        ContentValues values = new ContentValues();
        values.put("has_readed", hasReaded ? 1 : 0);
        DBHelper helper = helper(ContextHelper.getContext());
        synchronized (helper) {
            // One UPDATE covers every message of the chat, including those already in the target
            // state.
            helper.getWritableDatabase().update("t_message", values, "chat_id=?", new String[]{chatId});
        }
    }

    /**
     * 把一条消息标为未读
     */
    public static void updateHasReaded(String msgId) {
        ContentValues values = new ContentValues();
        // This overload only ever writes 0, so it can mark a message unread but never read.
        values.put("has_readed", 0);
        DBHelper helper = helper(ContextHelper.getContext());
        synchronized (helper) {
            helper.getWritableDatabase().update("t_message", values, "msg_id=?", new String[]{msgId});
        }
    }

    /**
     * 某一级别（room_type，LEVEL_ALL 为全部）的会话，置顶的在前，其余按时间倒序；secret 为1时取密聊会话
     */
    public static List<RecentMessage> selectAllLevelRecents(Context context, int level, int secret) {
        // LEVEL_ALL (2048) drops the room_type filter; any other level must equal a stored
        // room_type. Rows with top_flag 1 sort before 0, and within each group the newest time_
        // comes first.
        if (level == LEVEL_ALL) {
            return selectRecents(context, " WHERE r.secret=? ORDER BY r.top_flag DESC, r.time_ DESC",
                    new String[]{String.valueOf(secret)});
        }
        return selectRecents(context, " WHERE r.room_type=? AND r.secret=? ORDER BY r.top_flag DESC, r.time_ DESC",
                new String[]{String.valueOf(level), String.valueOf(secret)});
    }

    /**
     * 同上，只取工作区域为 workAddress 的会话
     */
    public static List<RecentMessage> selectAllLevelRecents(Context context, int level, String workAddress, int secret) {
        if (level == LEVEL_ALL) {
            // workAddress must not be null, because rawQuery rejects a null selection argument.
            return selectRecents(context, " WHERE r.work_address=? AND r.secret=? ORDER BY r.top_flag DESC, r.time_ DESC",
                    new String[]{workAddress, String.valueOf(secret)});
        }
        return selectRecents(context, " WHERE r.room_type=? AND r.work_address=? AND r.secret=?"
                        + " ORDER BY r.top_flag DESC, r.time_ DESC",
                new String[]{String.valueOf(level), workAddress, String.valueOf(secret)});
    }

    /**
     * 有未读消息的会话所在的工作区域，每个区域一项
     */
    public static List<MessageSelectedBean> selectUnreadChatsByWorkAddress() {
        List<MessageSelectedBean> list = new ArrayList<>();
        DBHelper helper = helper(ContextHelper.getContext());
        synchronized (helper) {
            // DISTINCT yields each area once, and EXISTS makes a chat count once however many
            // unread rows it has; rows with a NULL or empty work_address are skipped.
            Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT DISTINCT r.work_address FROM t_recent r"
                    + " WHERE r.work_address IS NOT NULL AND r.work_address != '' AND EXISTS"
                    + " (SELECT 1 FROM t_message m WHERE m.chat_id = r.chat_id AND m.has_readed = 0)", null);
            try {
                while (cursor.moveToNext()) {
                    // The area string is passed as both constructor arguments.
                    list.add(new MessageSelectedBean(cursor.getString(0), cursor.getString(0)));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public static int selectUnreadMessageCountOfUser(Context context, String chatId) {
        DBHelper helper = helper(context);
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().rawQuery(
                    "SELECT COUNT(*) FROM t_message WHERE chat_id=? AND has_readed=0", new String[]{chatId});
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 会话的全部消息，按时间先后
     */
    public static List<MessageBean> selectMessages(Context context, String chatId) {
        List<MessageBean> list = new ArrayList<>();
        DBHelper helper = helper(context);
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().query("t_message", null, "chat_id=?",
                    new String[]{chatId}, null, null, "time_ ASC");
            try {
                while (cursor.moveToNext()) {
                    list.add(createMessage(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 一条消息及其会话id（MessageBean 不带会话id），没有时为 null
     */
    public static MessageBean selectMessage(Context context, String msgId, String[] chatIdOut) {
        DBHelper helper = helper(context);
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().query("t_message", null, "msg_id=?",
                    new String[]{msgId}, null, null, null);
            try {
                // Returns null before touching chatIdOut, so its slot 0 keeps whatever the caller
                // put there.
                if (!cursor.moveToFirst()) return null;
                // chatIdOut must be non-null and at least one element long, or this throws.
                chatIdOut[0] = cursor.getString(cursor.getColumnIndexOrThrow("chat_id"));
                return createMessage(cursor);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Sets one integer column of the chat's t_recent row; the count returned by update is ignored,
     * so a missing chat is a silent no-op.
     */
    private static void updateRecent(Context context, String chatId, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        DBHelper helper = helper(context);
        synchronized (helper) {
            helper.getWritableDatabase().update("t_recent", values, "chat_id=?", new String[]{chatId});
        }
    }

    private static List<RecentMessage> selectRecents(Context context, String whereAndOrder, String[] args) {
        List<RecentMessage> list = new ArrayList<>();
        DBHelper helper = helper(context);
        synchronized (helper) {
            // whereAndOrder is appended as raw SQL while values travel in args, so each ? in it
            // needs one matching args entry.
            Cursor cursor = helper.getReadableDatabase().rawQuery(RECENT_QUERY + whereAndOrder, args);
            try {
                while (cursor.moveToNext()) {
                    RecentMessage recent = new RecentMessage();
                    // Columns are found by name because r.* plus last_msg_id has no fixed
                    // positions; getColumnIndexOrThrow throws if the result lacks a column.
                    recent.setChatId(cursor.getString(cursor.getColumnIndexOrThrow("chat_id")));
                    recent.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
                    recent.setChatType(cursor.getInt(cursor.getColumnIndexOrThrow("chat_type")));
                    recent.setRoomType(cursor.getInt(cursor.getColumnIndexOrThrow("room_type")));
                    recent.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("group_name")));
                    recent.setNick(cursor.getString(cursor.getColumnIndexOrThrow("nick")));
                    recent.setAvatarUrl(cursor.getString(cursor.getColumnIndexOrThrow("avatar_url")));
                    recent.setWorkAddress(cursor.getString(cursor.getColumnIndexOrThrow("work_address")));
                    recent.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time_")));
                    recent.setTopFlag(cursor.getInt(cursor.getColumnIndexOrThrow("top_flag")));
                    recent.setNotDisturb(cursor.getInt(cursor.getColumnIndexOrThrow("not_disturb")));
                    recent.setBackgroundId(cursor.getInt(cursor.getColumnIndexOrThrow("bg_id")));
                    recent.setIsValid(cursor.getInt(cursor.getColumnIndexOrThrow("is_valid")));
                    // Only 1 counts as an @ mention.
                    recent.setAt(cursor.getInt(cursor.getColumnIndexOrThrow("is_at")) == 1);
                    // NULL when the chat has no rows in t_message.
                    recent.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow("last_msg_id")));
                    list.add(recent);
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Needs a cursor over all t_message columns, as every query here passes a null projection; a
     * missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private static MessageBean createMessage(Cursor cursor) {
        MessageBean message = new MessageBean();
        message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow("msg_id")));
        message.setFrom(cursor.getString(cursor.getColumnIndexOrThrow("from_")));
        message.setTo(cursor.getString(cursor.getColumnIndexOrThrow("to_")));
        message.setNick(cursor.getString(cursor.getColumnIndexOrThrow("nick")));
        message.setAvatarUrl(cursor.getString(cursor.getColumnIndexOrThrow("avatar_url")));
        message.setBody(cursor.getString(cursor.getColumnIndexOrThrow("body")));
        message.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
        message.setUploadUrl(cursor.getString(cursor.getColumnIndexOrThrow("upload_url")));
        message.setMessageType(cursor.getInt(cursor.getColumnIndexOrThrow("msg_type")));
        message.setIncoming(cursor.getInt(cursor.getColumnIndexOrThrow("incoming")) == 1);
        message.setCancel(cursor.getInt(cursor.getColumnIndexOrThrow("cancel")));
        message.setIsSecret(cursor.getInt(cursor.getColumnIndexOrThrow("secret")) == 1);
        message.setPlayStatus(cursor.getInt(cursor.getColumnIndexOrThrow("play_status")));
        message.setSendType(cursor.getInt(cursor.getColumnIndexOrThrow("send_type")));
        message.setHasReaded(cursor.getInt(cursor.getColumnIndexOrThrow("has_readed")));
        message.setServerReaded(cursor.getInt(cursor.getColumnIndexOrThrow("server_readed")));
        String readed = cursor.getString(cursor.getColumnIndexOrThrow("readed_users"));
        // An empty or NULL readed_users gives an empty mutable list; otherwise "a,b" gives [a, b],
        // and because split drops trailing empty strings, "a," gives [a].
        message.setReadedUserList(TextUtils.isEmpty(readed) ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(readed.split(","))));
        message.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time_")));
        return message;
    }
}
