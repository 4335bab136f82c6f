/*
 * Reads chat rows back out of the encrypted messages table and turns them into MessageBean objects
 * so a conversation can be restored. queryMessagesByChatId opens the database with the password
 * held by DatabaseManager, selects one conversation's rows newest first, and hands each row to
 * createMessage. createMessage returns null for any row it will not restore. For group and
 * one-to-one chats it fills sender, receiver, nick and content differently, taking the current
 * user's details from UserInfoRepository. queryMessageByMegId only logs the table's row count.
 */
package com.evtetia.chatmodel.backup;

import android.util.Log;

import com.evtetia.chatmodel.bean.body.BodyEntity;
import com.evtetia.chatmodel.bean.body.ImageUploadEntity;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.helper.ChatHelper;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class MessageTableTemp extends AbstractEntityTable {

    /**
     * Column names of the messages table; USER and USERNAME, used below, come from
     * AbstractEntityTable.Fields.
     */
    private static final class Fields implements AbstractEntityTable.Fields {

        public static final String FRIEND_ACCOUNT = "friend_account";// 用户账号
        public static final String FRIEND_NICK = "friend_nick";// 用户昵称
        public static final String IS_GROUP = "is_group";// 是否群聊
        public static final String MSG_TYPE = "msg_type";// 消息类型
        public static final String MESSAGE = "message";// 消息实体
        public static final String TIME_STAMP = "time_stamp";// 消息时间戳
        public static final String DATE = "date";// 消息日期
        public static final String INCOMING = "incoming";// 是否在那边
        public static final String FILE_ADDR = "file_addr";// 文件地址
        public static final String PACKET_ID = "msgid";// 消息ID
        public static final String THUMBNAIL = "thumbnail";
        public static final String FROM_SELF = "from_self";
        public static final String HAVE_READ = "have_read";
        public static final String GROUP_MEMBERS = "group_members";
        /**
         * The column is named read; createMessage treats 1 as delivered and 4 as downloaded but
         * not delivered.
         */
        public static final String DELIVERY_STATUS = "read";// 消息发送状态(成功，失败)
        public static final String SECRET = "secret";
        public static final String LISTEN = "listen";
        public static final String CHAT = "chat";// 是否密聊
    }

    public static final String TABLE_NAME = "messages";
    /**
     * Column list handed to the base class through getProjection; the queries in this class pass
     * null instead, so they read every column, including secret, chat and file_addr, which
     * createMessage needs.
     */
    private static final String[] PROJECTION = new String[]{AbstractEntityTable.Fields._ID, Fields.DATE, Fields.INCOMING, Fields.MSG_TYPE, Fields.IS_GROUP, Fields.FRIEND_ACCOUNT, Fields.FRIEND_NICK, Fields.USER, Fields.MESSAGE, Fields.PACKET_ID, Fields.DELIVERY_STATUS};

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected String[] getProjection() {
        return PROJECTION;
    }


    /**
     * Queries every row and, when at least one exists, logs the cursor's total count; it always
     * returns an empty string, so callers get no data from it.
     */
    public String queryMessageByMegId() {
        String password=DatabaseManager.getInstance().getPassword();
        SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase(password);
        Cursor cursor = db.query(MessageTableTemp.TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                if(cursor.moveToNext()){
                    Log.e("ttt--count",cursor.getCount()+"");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
         return  "";
    }

    //查询一个人所有的聊天记录
    public List<MessageBean> queryMessagesByChatId(String chatId, String userId,boolean isGroup) {
        List<MessageBean> datas = new ArrayList<MessageBean>();
        //正常聊天
        String password=DatabaseManager.getInstance().getPassword();
        SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase(password);
        // Matches the conversation jid built from chatId and isGroup, the owning account userId,
        // and chat = 0, so rows with chat set are already excluded here; date desc puts the newest
        // message first in the list.
        Cursor cursor = db.query(MessageTableTemp.TABLE_NAME, null, String.format("%s =? and %s =? and %s =?", MessageTableTemp.Fields.USER, MessageTableTemp.Fields.USERNAME, MessageTableTemp.Fields.CHAT), new String[]{JID.getJid(chatId, isGroup), userId, 0 + ""}, null, null, "date desc ");
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Rows that createMessage rejects come back as null and are dropped, so the
                    // list can be shorter than the cursor.
                    MessageBean chatEntity = createMessage(cursor,isGroup);
                    if (chatEntity != null) {
                        datas.add(chatEntity);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return datas;
    }
    /**
     * Builds one MessageBean from the cursor's current row, or returns null when the row is not to
     * be restored. The cursor must sit on a row and carry every column read here; isGroup decides
     * how from, to and nick are filled.
     */
    public MessageBean createMessage(Cursor cursor, boolean isGroup) {
        MessageBean chatEntity = null;
        String content = cursor.getString(cursor.getColumnIndex(MessageTableTemp.Fields.MESSAGE));
        boolean incoming = cursor.getInt(cursor.getColumnIndex(MessageTableTemp.Fields.INCOMING)) == 1;
        int msgtype = cursor.getInt(cursor.getColumnIndex(MessageTableTemp.Fields.MSG_TYPE));
        // Rows with msg_type 30 are skipped before any type mapping.
        if (msgtype == 30)
            return null;

        // A mapped type of -1 drops the row; of the remaining types, only 0 and 1 later build a
        // message, and all others return null.
        int type = ChatHelper.getMsyType(msgtype);
        if (type == -1)
            return null;

        String user = cursor.getString(cursor.getColumnIndex(MessageTableTemp.Fields.USER));
        // The id derived from the stored jid becomes the message's to field in group chats.
        String at = JID.getUserId(user);
        long time = cursor.getLong(cursor.getColumnIndex(MessageTableTemp.Fields.DATE));
        int read = cursor.getInt(cursor.getColumnIndex(MessageTableTemp.Fields.DELIVERY_STATUS));
        boolean delivered = read == 1;
        // Example: read = 1 gives delivered and downloaded with no error. read = 4 gives not
        // delivered but downloaded, so isError is true. Any other value, such as 0, leaves
        // delivered and downloaded false and isError true.
        boolean downloaded = delivered || read == 4;
        boolean isError = !delivered;
        String file_addr = cursor.getString(cursor.getColumnIndex(MessageTableTemp.Fields.FILE_ADDR));
        String packetId = cursor.getString(cursor.getColumnIndex(MessageTableTemp.Fields.PACKET_ID));
        String fromusername = cursor.getString(cursor.getColumnIndex(MessageTableTemp.Fields.FRIEND_ACCOUNT));
        String mNick = cursor.getString(cursor.getColumnIndex(MessageTableTemp.Fields.FRIEND_NICK));
        boolean secret = cursor.getInt(cursor.getColumnIndex(MessageTableTemp.Fields.SECRET)) == 1;
        boolean chat = cursor.getInt(cursor.getColumnIndex(MessageTableTemp.Fields.CHAT)) == 1;
        // Incoming rows are dropped only when chat is set; outgoing rows are also dropped when not
        // delivered, so an outgoing row with read = 4 is skipped while an incoming one is kept.
        if (incoming) {
            if (chat) {
                return null;
            }
        } else {
            // 发出但未发送成功的消息不恢复
            if (chat || isError) {
                return null;
            }
        }
        if (type == 0 || type == 1) {
            chatEntity = new MessageBean();
            chatEntity.setMsgId(packetId);//设置消息id
            chatEntity.setIncoming(incoming);
            if (isGroup) {
                chatEntity.setFrom(fromusername);// 对方名字
                chatEntity.setTo(at);
                if (type == 1) {
                    // Type 1 content is parsed into an ImageUploadEntity and rewrapped as
                    // BodyEntity JSON, which replaces the raw stored text.
                    ImageUploadEntity imageUploadEntity = ImageUploadEntity.createEntity(content);
                    BodyEntity bodyEntity = MessageManager.getInstance().createBody(ImageUploadEntity.toJson(imageUploadEntity), false, type, "", "", "");
                    content = BodyEntity.toJson(bodyEntity);
                    chatEntity.setContent(content);
                    // The file address is attached only when read is 1 or 4.
                    if (downloaded) {
                        chatEntity.setUploadUrl(file_addr);
                    }
                } else {
                    chatEntity.setContent(content);
                }
            } else {
                // In one-to-one chats from is always the current user and to is the friend account
                // whatever the direction; only incoming records which side sent it.
                chatEntity.setFrom(UserInfoRepository.getUserId()); // 本人
                chatEntity.setTo(fromusername);// 对方名字
                if (incoming) {
                    chatEntity.setNick(mNick);
                } else {
                    chatEntity.setNick(UserInfoRepository.getUsernick());
                    chatEntity.setAvatarUrl(UserInfoRepository.getImage());
                }
                if (type == 1) {
                    ImageUploadEntity imageUploadEntity = ImageUploadEntity.createEntity(content);
                    // Unlike the group branch, this body carries the nick resolved above plus the
                    // current user's department, job name and validity.
                    BodyEntity bodyEntity = MessageManager.getInstance().createProviderBody(
                            ImageUploadEntity.toJson(imageUploadEntity),
                            false,
                            type,
                            chatEntity.getNick(),
                            UserInfoRepository.getInstance().getUserInfo().getDptName(),
                            UserInfoRepository.getInstance().getUserInfo().getJobname(),
                            UserInfoRepository.getInstance().getUserInfo().getIsvalid()
                    );
                    content = BodyEntity.toJson(bodyEntity);
                    chatEntity.setContent(content);
                    if (downloaded) {
                        chatEntity.setUploadUrl(file_addr);
                    }
                } else {
                    chatEntity.setContent(content);
                }
            }
            // Every restored message gets the same fixed state: not cancelled, play status 0, send
            // type 2, hasReaded 1 and serverReaded 0.
            chatEntity.setCancel(0);
            chatEntity.setMessageType(type);
            chatEntity.setIsSecret(secret);
            chatEntity.setPlayStatus(0);
            chatEntity.setSendType(2);
            chatEntity.setHasReaded(1);
            chatEntity.setServerReaded(0);
            chatEntity.setTime(time);
        }
        return chatEntity;
    }
}
