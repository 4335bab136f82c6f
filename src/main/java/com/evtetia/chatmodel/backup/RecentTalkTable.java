/*
 * Defines the unread table, which keeps one summary row per conversation, and rebuilds the
 * recent-conversation list from it. create builds the table and then adds three integer columns
 * with ALTER TABLE, so it must run only where the table does not exist yet. getRecentMessages
 * pulls the current user's rows through listAll, newest first, and converts each row with
 * getMessage. Rows that yield nothing, repeat an earlier entry or lack a user id are skipped.
 */
package com.evtetia.chatmodel.backup;

import android.provider.BaseColumns;

import com.evtetia.chatmodel.bean.MucBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class RecentTalkTable extends AbstractEntityTable {

    private static final class Fields implements AbstractEntityTable.Fields {
        static final String MSG_TYPE = "msg_type";// 消息类型
        static final String RESOURCE = "friend_account";// 用户账号
        static final String NICK = "nick";//用户昵称
        static final String IS_GROUP_CHAT = "is_group_chat";// 是否群聊
        static final String RECENT_MSG = "recent_msg";// 上条消息
        static final String TIME = "time";// 消息时间戳
        static final String IS_AT = "at";// 是否@信息
        static final String UNREAD_COUNT = "unread_count";// 通知数量
        static final String MESSAGE_STATU = "msg_statu";//信息发送状态，便于显示虚拟信息
        static final String TOP_FLAG = "top_flag";//置顶
        static final String DISTURB = "disturb";//消息免打扰
        static final String CLOSE_CHAT = "close_chat";//是否断开连接
        static final String GENERAL_CHAT = "general_chat";//一般的通知信息，不做为点击item的判断依据
        static final String SECRET_UNREAD_COUNT = "secret_unread_count";

    }

    private static final String TABLE_NAME = "unread";

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected String[] getProjection() {
        return null;
    }

    @Override
    public void create(SQLiteDatabase db) {
        String createSQL;
        // USER is UNIQUE ON CONFLICT REPLACE, so inserting a row for a jid already stored deletes
        // the old row; the table holds at most one row per jid.
        createSQL = "CREATE TABLE " + TABLE_NAME + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Fields.USER + " TEXT UNIQUE ON CONFLICT REPLACE, "
                + Fields.RESOURCE + " TEXT, "
                + Fields.NICK + " TEXT, "
                + Fields.MSG_TYPE + " INTEGER, "
                + Fields.RECENT_MSG + " TEXT, "
                + Fields.TIME + " INTEGER, "
                + Fields.IS_AT + " BOOLEAN, "
                + Fields.IS_GROUP_CHAT + " BOOLEAN, "
                + Fields.UNREAD_COUNT + " INTEGER, "
                + Fields.TOP_FLAG + " BOOLEAN, "
                + Fields.DISTURB + " BOOLEAN, "
                + Fields.USERNAME + " TEXT"
                + ");";
        DatabaseManager.execSQL(db, createSQL);
        String updateSQL;
        // These columns are added after creation. NOT NULL DEFAULT 0 lets SQLite add them to
        // existing rows and gives 0 whenever an insert leaves them out.
        updateSQL = "ALTER TABLE " + RecentTalkTable.TABLE_NAME + " ADD COLUMN " + Fields.CLOSE_CHAT + " INTEGER NOT NULL DEFAULT 0";
        DatabaseManager.execSQL(db, updateSQL);
        updateSQL = "ALTER TABLE " + RecentTalkTable.TABLE_NAME + " ADD COLUMN " + Fields.GENERAL_CHAT + " INTEGER NOT NULL DEFAULT 0";
        DatabaseManager.execSQL(db, updateSQL);
        updateSQL = "ALTER TABLE " + RecentTalkTable.TABLE_NAME + " ADD COLUMN " + Fields.SECRET_UNREAD_COUNT + " INTEGER NOT NULL DEFAULT 0";
        DatabaseManager.execSQL(db, updateSQL);
    }

    /**
     * Returns the rows owned by mMainAccount, newest time first, or null if the query throws; the
     * caller must close the returned cursor.
     */
    Cursor listAll(String mMainAccount) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor mCursor = db.query(TABLE_NAME, null, Fields.USERNAME + "=? ", new String[]{mMainAccount}, null, null, "time desc ");
            return mCursor;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取最近联系人，传递map保证群聊
    public List<RecentMessage> getRecentMessages(Map<String, MucBean> map) {
        List<RecentMessage> datas = new ArrayList<>();
        // A null cursor from a failed query yields null rather than an empty list, while an
        // account with no rows yields an empty list.
        Cursor cursor = listAll(UserInfoRepository.getUserId());
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    RecentMessage recentMessage = getMessage(map, cursor);
                    if (recentMessage == null)
                        continue;

                    // contains relies on RecentMessage.equals. Because rows arrive newest first,
                    // the first of two equal entries, the newer one, is kept.
                    if (datas.contains(recentMessage)) {
                        continue;
                    }
                    if (recentMessage.getUserId() == null) {
                        continue;
                    }
                    datas.add(recentMessage);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return datas;
    }

    /**
     * Maps the cursor's current row to a RecentMessage, or returns null for a group row missing
     * from map or for a system jid.
     */
    public RecentMessage getMessage(Map<String, MucBean> map, Cursor cursor) {
        RecentMessage message = new RecentMessage();
        boolean isGroupChat = cursor.getInt(cursor.getColumnIndex(Fields.IS_GROUP_CHAT)) == 1;
        String resource = cursor.getString(cursor.getColumnIndex(Fields.RESOURCE));
        String jid = cursor.getString(cursor.getColumnIndex(Fields.USER));
        long time = cursor.getLong(cursor.getColumnIndex(Fields.TIME));
        int topFlag = cursor.getInt(cursor.getColumnIndex(RecentTalkTable.Fields.TOP_FLAG));
        int disturb = cursor.getInt(cursor.getColumnIndex(RecentTalkTable.Fields.DISTURB));
        String nick = cursor.getString(cursor.getColumnIndex(RecentTalkTable.Fields.NICK));

        System.out.println("RecentMessage:--account=" + resource + "--jid=" + jid);
        String userId = JID.getUserId(jid);
        if (isGroupChat) {
            // Group rows are kept only when map holds the id derived from the jid, so a null map
            // drops every group row; the friend account becomes userId and the group id becomes
            // chatId.
            if (map!=null&&map.containsKey(userId)) {
                message.setChatId(userId);
                message.setUserId(resource);
                message.setRoomType(0);
                message.setChatType(0);
                String groupName = map.get(userId).getName();
                if (groupName != null) {
                    message.setGroupName(groupName);
                }
            } else {
                return null;
            }
        } else {
            // Single-chat rows whose jid contains drasanex@system are left out of the list.
            if (jid.contains("drasanex@system")) {
                return null;
            }
            // For single chats, chatId and userId hold the same id.
            message.setChatId(userId);
            message.setUserId(userId);
            message.setChatType(1);// 单聊不用设置聊天室级别
        }
        message.setTime(time);
        message.setTopFlag(topFlag);
        message.setNotDisturb(disturb);
        message.setNick(nick);
        return message;
    }
}
