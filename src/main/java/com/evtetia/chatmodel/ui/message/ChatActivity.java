/*
 * Shows one conversation, either single (the chat id is the peer's user id) or group. The messages
 * are reloaded from the local store on every resume and on every relevant event. Intents built by
 * createChatIntent carry the chat id, the title and the session flags that initData reads back.
 * Typed text and uploaded files both end in send, which saves the message with the session's name
 * and flags and hands it to MessageManager. EventBus messages for this chat refresh the list and,
 * while the screen is in front, mark the chat read; onEvent reacts to taps inside message cells.
 */
package com.evtetia.chatmodel.ui.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.bean.body.GroupLiveBody;
import com.evtetia.chatmodel.bean.body.PushBody;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.controller.cell.ChatCellBase;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.interf.IChatEventListener;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.evtetia.chatmodel.bean.body.FileUploadEntity;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.net.HttpUtils;
import com.evtetia.chatmodel.utils.FileUtils;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.data.help_class.IUploadListener;
import com.evtetia.chatmodel.ui.file_upload.FileDownloadActivity;
import com.evtetia.chatmodel.ui.file_upload.FileUploadSelectorAcitivity;
import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.soltenia.drasanex.commons.nim.NimControlCenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 聊天界面：单聊（对方用户）或群聊（群id）的消息，输入并发送文字，收到的消息即时显示并标为已读
 */
public class ChatActivity extends BaseUserInfoActivity implements IChatEventListener {
    private static final String EXTRA_CHAT_ID = "chatId";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_CHAT_TYPE = "chatType";
    private static final String EXTRA_BG = "bg";
    private static final String EXTRA_NOT_DISTURB = "notDisturb";
    private static final String EXTRA_TOP = "top";
    private static final String EXTRA_WORK_ADDRESS = "workAddress";
    private static final String EXTRA_ROOM_TYPE = "roomType";
    private static final String EXTRA_USER = "user";
    /**
     * Request code for the file picker, matched in onActivityResult.
     */
    private static final int REQUEST_FILE = 1;
    /**
     * 会话类型：0 群聊，1 单聊
     */
    public static final int CHAT_GROUP = 0;
    public static final int CHAT_PERSON = 1;

    private String chatId;
    private String name;
    private int chatType;
    private int bg;
    private int notDisturb;
    private int top;
    /**
     * Only single-chat intents carry a user; group chats leave this null, so send records an empty
     * avatar.
     */
    private UserBean user;
    private MessageAdapter mAdapter;
    private ListView lvMessages;
    private EditText etContent;
    /**
     * True between onResume and onPause. onMessage uses it so that messages arriving while the
     * screen is hidden stay unread.
     */
    private boolean resumed;

    /**
     * 群聊
     */
    public static Intent createChatIntent(Context context, String mucId, String name, int chatType, int bg,
                                          int notDisturb, int top, String workAddress, int roomType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_CHAT_ID, mucId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_CHAT_TYPE, chatType);
        intent.putExtra(EXTRA_BG, bg);
        intent.putExtra(EXTRA_NOT_DISTURB, notDisturb);
        intent.putExtra(EXTRA_TOP, top);
        intent.putExtra(EXTRA_WORK_ADDRESS, workAddress);
        intent.putExtra(EXTRA_ROOM_TYPE, roomType);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so a
        // service or application context can use this intent directly.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 单聊
     */
    public static Intent createChatIntent(Context context, UserBean user) {
        // Background, do-not-disturb, top and room type all default to 0, and the work address
        // comes from the user.
        return createChatIntent(context, user, 0, 0, 0, user.getWorkAddress(), 0);
    }

    /**
     * 单聊，带会话的背景、免打扰和置顶
     */
    public static Intent createChatIntent(Context context, UserBean user, int bg, int notDisturb, int top,
                                          String workAddress, int roomType) {
        // The peer's user id becomes the chat id, so incoming single-chat messages match it by
        // their sender in onMessage.
        Intent intent = createChatIntent(context, user.getUserId(), displayName(user), CHAT_PERSON, bg,
                notDisturb, top, workAddress, roomType);
        intent.putExtra(EXTRA_USER, user);
        return intent;
    }

    private static String displayName(UserBean user) {
        // Tries the remark name first, then the nick, then the bare id, so the title is never
        // empty while the id is set.
        if (!TextUtils.isEmpty(user.getRemarkName())) return user.getRemarkName();
        if (!TextUtils.isEmpty(user.getUserNick())) return user.getUserNick();
        return user.getUserId();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_chat);
        lvMessages = (ListView) findViewById(R.id.lv_messages);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        findViewById(R.id.iv_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, FileUploadSelectorAcitivity.class), REQUEST_FILE);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Relies on initView having already set the layout and lvMessages. A missing chat-type extra
     * means a single chat.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chatId = intent.getStringExtra(EXTRA_CHAT_ID);
        name = intent.getStringExtra(EXTRA_NAME);
        chatType = intent.getIntExtra(EXTRA_CHAT_TYPE, CHAT_PERSON);
        bg = intent.getIntExtra(EXTRA_BG, 0);
        notDisturb = intent.getIntExtra(EXTRA_NOT_DISTURB, 0);
        top = intent.getIntExtra(EXTRA_TOP, 0);
        user = intent.getParcelableExtra(EXTRA_USER);
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(name) ? chatId : name);
        // The third argument is true only for group chats.
        mAdapter = new MessageAdapter(this, this, chatType == CHAT_GROUP);
        lvMessages.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Each return to the foreground marks the whole chat read and then reloads it, so messages
        // that arrived while the screen was hidden are shown and cleared.
        MessageManager.getInstance().markChatRead(chatId);
        refresh();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    private void refresh() {
        mAdapter.bindData(ProviderChat.selectMessages(this, chatId));
        // Scrolls to the newest, last row. The whole list is reloaded each time rather than
        // appended to.
        lvMessages.setSelection(mAdapter.getCount() - 1);
    }

    private void sendText() {
        String text = etContent.getText().toString();
        // Whitespace-only input is dropped and the field is kept. Otherwise the text is sent as
        // typed, untrimmed, and the field is cleared first.
        if (TextUtils.isEmpty(text.trim())) return;
        etContent.setText("");
        send(MessageAdapter.TYPE_TEXT, text);
    }

    /**
     * 保存并发送一条消息：群聊以群名、单聊以对方的头像和名字记入最近会话
     */
    protected void send(int msgType, String content) {
        // Each message gets a fresh UUID id, this user as sender and the chat id as addressee. It
        // is marked outgoing, already read and in the sending state, and stamped with the current
        // time. Content and body get the same string.
        MessageBean message = new MessageBean();
        message.setMsgId(UUID.randomUUID().toString());
        message.setFrom(getUserId_2());
        message.setTo(chatId);
        message.setNick(UserInfoRepository.getUsernick());
        message.setMessageType(msgType);
        message.setContent(content);
        message.setBody(content);
        message.setIncoming(false);
        message.setHasReaded(1);
        message.setSendType(MessageManager.SEND_SENDING);
        message.setTime(System.currentTimeMillis());
        // The message is saved with the chat's name and flags before it is handed over for
        // sending.
        MessageManager.getInstance().saveMessage(message, user == null ? "" : user.getAvatarUrl(),
                name, notDisturb, bg, top);
        MessageManager.getInstance().sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick does nothing. Each picked file is uploaded on its own, so
        // three files give three uploads and three file messages.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null) {
            ArrayList<FileInfo> files = data.getParcelableArrayListExtra(FileUploadSelectorAcitivity.FILEEXTRA_RESULT);
            if (files == null) return;
            for (FileInfo file : files) {
                sendFile(new File(file.getFilePath()));
            }
        }
    }

    /**
     * 上传文件，成功后发送文件消息（内容为文件名、大小、服务器的文件令牌和 MD5）
     */
    void sendFile(final File file) {
        // Upload progress is ignored; only the outcome is used.
        HttpUtils.getInstance().uploadFile(file, getUserId_2(), new IUploadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object object) {
                // Runs in the upload callback. It gathers the file's metadata, the server's token
                // from the upload result and the MD5, then posts the send to the UI thread.
                final FileInfo info = FileUtils.getFileInfoFromFile(file);
                info.setFileToken(((FileUploadEntity) object).getData());
                // The same hex MD5 fills both MD5 fields; an unreadable file gives "".
                String md5 = md5(file);
                info.setMd5(md5);
                info.setMd5String(md5);
                runOnUiThread(() -> send(MessageAdapter.TYPE_FILE, FileInfo.toJson(info)));
            }

            @Override
            public void onFailed() {
                runOnUiThread(() -> T.show(getString(R.string.upload_failure)));
            }
        });
    }

    /**
     * Streams the file in 8 KB chunks into an MD5 digest and returns it as lowercase hex, two
     * digits per byte, 32 characters in all. Any read or algorithm error gives "".
     */
    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) digest.update(buf, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * 消息到达或状态改变（送达、已读）：属于本会话时刷新，界面在前台时把收到的消息标为已读
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageBean message) {
        // Finds the chat a message belongs to: the sender for incoming single-chat messages,
        // otherwise the addressee (the group id, or the peer for own messages). In chat "u1", an
        // incoming message from "u1" and an outgoing one to "u1" both match.
        String peer = message.isIncoming() && chatType == CHAT_PERSON ? message.getFrom() : message.getTo();
        if (!TextUtils.equals(peer, chatId)) return;
        // Only incoming messages mark the chat read, and only while the screen is resumed; status
        // changes of own messages just refresh the list.
        if (message.isIncoming() && resumed) MessageManager.getInstance().markChatRead(chatId);
        refresh();
    }

    @Override
    public void onEvent(int event, IChatRoomModel model, Object data) {
        // The model must be a MessageBean, or the cast throws. Here the peer is the sender of any
        // incoming message, group or not.
        MessageBean message = (MessageBean) model;
        String peer = message.isIncoming() ? message.getFrom() : message.getTo();
        switch (event) {
            case 25: {
                // Opens the download screen with the token and metadata from the message's JSON
                // content; content that does not parse does nothing.
                FileInfo fileInfo = FileInfo.fromJson(message.getContent());
                if (fileInfo == null) return;
                Intent intent = new Intent(this, FileDownloadActivity.class);
                intent.putExtra("fileId", fileInfo.getFileToken());
                intent.putExtra("fileInfo", fileInfo);
                intent.putExtra("operatorId", getUserId_2());
                startActivity(intent);
                break;
            }
            // Starts an outgoing call to the peer, using the chat name as the display name.
            case 22:
                // 回拨：视频通话消息以视频（1）回拨，语音通话消息以语音（2）
                NimControlCenter.performOutgoingCall(peer, name,
                        message.getMessageType() == MessageAdapter.TYPE_VIDEO_CALL ? 1 : 2, NimControlCenter.FROM_INTERNAL);
                break;
            case 26: {
                // Parses the live details from the message's JSON; a null result stops here.
                GroupLiveBody live = GsonHelper.getObject(message.getContent(), GroupLiveBody.class);
                if (live == null) return;
                // 2：按房间号进入直播
                NimControlCenter.performOutgoingLive(live.getRoomId(), live.getMucUserId(), "", getUserId_2(),
                        live.getRoomCode(), live.getTopic(), message.getNick(), 2);
                break;
            }
            case 18: {
                // Here the extra data must be a PushBody. Content starting with http or https
                // opens in a viewer app; anything else is shown in a plain dialog under the push
                // title.
                PushBody body = (PushBody) data;
                if (body == null) return;
                String content = body.getContent();
                if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
                } else {
                    new AlertDialog.Builder(this).setTitle(body.getTitle()).setMessage(content)
                            .setPositiveButton(android.R.string.ok, null).show();
                }
                break;
            }
            case ChatCellBase.EVENT_READ_DETAIL:
                // Opens the detail screen for this message with its type.
                MessageDetailActivity.startActivity(this, message, message.getMessageType());
                break;
            default:
        }
    }
}
