/*
 * Builds and fills the view of one chat message. create picks the cell class from the layout enum,
 * the constructor inflates that layout and wires the bubble tap, and setModel followed by showData
 * binds a message into it. The base cell sets nick, time and text content; for sent messages it
 * shows a send or read state in one-to-one chats and an unread-member count in group chats.
 * Subclasses override initView and onBubbleClick to add their own content and to turn bubble taps
 * into events sent through the shared listener.
 */
package com.evtetia.chatmodel.controller.cell;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.interf.IChatEventListener;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.utils.SmileUtils;
import com.evtetia.chatmodel.view.spannable.SpannableUtil;
import com.soltenia.drasanex.commons.helper.ContextHelper;

/**
 * 聊天界面中的一条消息：昵称、时间、气泡（文字消息的内容在这里显示），发出的消息的送达和已读状态。
 * 子类显示各自类型的内容，并把气泡的点击转为事件
 */
public class ChatCellBase {
    /**
     * 事件：查看群消息的已读和未读成员
     */
    public static final int EVENT_READ_DETAIL = 30;

    protected IChatRoomModel mChatRoomModel;
    protected IChatEventListener mEventListener;
    protected final MessageAdapter mAdapter;
    protected final ChatEnum.EChatCellLayout mCellLayout;
    protected int mPosition;
    private final View mView;
    private TextView tvNick;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvState;

    protected ChatCellBase(ChatEnum.EChatCellLayout cellLayout, IChatEventListener listener,
                           MessageAdapter adapter, int position) {
        this.mCellLayout = cellLayout;
        this.mEventListener = listener;
        this.mAdapter = adapter;
        this.mPosition = position;
        // Inflated with no parent, so the root element's layout_* attributes are not applied; the
        // container the view is later added to decides its size.
        mView = LayoutInflater.from(adapter.getContext()).inflate(cellLayout.layoutId, null);
        // initView runs inside this constructor, so a subclass override runs before that
        // subclass's own field initializers; a subclass field with an initializer is reset after
        // initView has set it.
        initView();
    }

    public static ChatCellBase create(ChatEnum.EChatCellLayout layout, IChatEventListener listener,
                                      MessageAdapter adapter, int position) {
        // Each received and sent layout pair maps to one cell class; any layout not listed here
        // gets the base cell.
        switch (layout) {
            case FILE_RECV:
            case FILE_SEND:
                return new ChatCellFile(layout, listener, adapter, position);
            case AUDIO_CALL_RECV:
            case AUDIO_CALL_SEND:
                return new ChatCellAudioCall(layout, listener, adapter, position);
            case VIDEO_CALL_RECV:
            case VIDEO_CALL_SEND:
                return new ChatCellVideoCall(layout, listener, adapter, position);
            case LIVE_RECV:
            case LIVE_SEND:
                return new ChatCellLive(layout, listener, adapter, position);
            case IOT:
                return new ChatCellIOT(layout, listener, adapter, position);
            case EXPIRED:
                return new ChatCellExpired(layout, listener, adapter, position);
            default:
                return new ChatCellBase(layout, listener, adapter, position);
        }
    }

    public View getView() {
        return mView;
    }

    public void initView() {
        tvNick = (TextView) mView.findViewById(R.id.tv_nick);
        tvTime = (TextView) mView.findViewById(R.id.tv_time);
        tvContent = (TextView) mView.findViewById(R.id.tv_content);
        tvState = (TextView) mView.findViewById(R.id.tv_state);
        View bubble = mView.findViewById(R.id.ll_bubble);
        // Layouts without an ll_bubble view get no tap handling, so onBubbleClick is never reached
        // for them.
        if (bubble != null) {
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
    }

    /**
     * Must come before showData; calling it again with another model and position lets the same
     * cell show a different message.
     */
    public void setModel(IChatRoomModel model, int position) {
        this.mChatRoomModel = model;
        this.mPosition = position;
    }

    public void showData() {
        // Models that are not a MessageBean, including null, leave every view unchanged.
        if (!(mChatRoomModel instanceof MessageBean)) return;
        MessageBean message = (MessageBean) mChatRoomModel;
        if (tvNick != null) {
            tvNick.setText(message.getNick());
            // The nick shows only for received messages in a group chat; it is hidden in
            // one-to-one chats and for sent messages.
            tvNick.setVisibility(mAdapter.isGroup() && message.isIncoming() ? View.VISIBLE : View.GONE);
        }
        if (tvTime != null) {
            // Two-digit month and day with 24-hour time and no year.
            tvTime.setText(DateFormat.format("MM-dd HH:mm", message.getTime()));
        }
        // Other message types leave tvContent as the layout or a subclass set it; text content
        // passes through smiley conversion, then @-mention spans.
        if (tvContent != null && message.getContent() != null
                && (message.getMessageType() == MessageAdapter.TYPE_TEXT || message.getMessageType() == 10)) {
            tvContent.setText(SpannableUtil.getAtText(SmileUtils.getSmiledText(ContextHelper.getContext(),
                    message.getContent(), 0)));
        }
        // One-to-one chats show the per-message state text; in groups only sent messages are
        // handled, through intReadedContent, and received group messages leave tvState untouched.
        if (tvState != null && !mAdapter.isGroup()) {
            tvState.setText(stateText(message));
        } else if (tvState != null && !message.isIncoming()) {
            intReadedContent();
        }
    }

    private static String stateText(MessageBean message) {
        // Checks run in order: received messages get no state, a server read mark wins over the
        // send result, then come failed and sent-but-unread, and any other send type counts as
        // still sending.
        if (message.isIncoming()) return "";
        if (message.getServerReaded() == 1) return ContextHelper.getString(R.string.chat_state_read);
        switch (message.getSendType()) {
            case MessageManager.SEND_FAILED:
                return ContextHelper.getString(R.string.chat_state_failed);
            case MessageManager.SEND_OK:
                return ContextHelper.getString(R.string.chat_state_unread);
            default:
                return ContextHelper.getString(R.string.chat_state_sending);
        }
    }

    /**
     * 发出的群消息：显示未读人数（全部已读时为“全部已读”），点击查看已读和未读成员
     */
    public void intReadedContent() {
        TextView tvRead = (TextView) mView.findViewById(R.id.tv_read);
        // Layouts without a tv_read view reuse tvState for the count.
        if (tvRead == null) tvRead = tvState;
        if (tvRead == null || !(mChatRoomModel instanceof MessageBean)) return;
        final MessageBean message = (MessageBean) mChatRoomModel;
        if (message.isIncoming() || !mAdapter.isGroup()) {
            tvRead.setVisibility(View.GONE);
            return;
        }
        tvRead.setVisibility(View.VISIBLE);
        // Member count minus one minus the readers: in a 5-member group with 2 readers, 5 - 1 - 2
        // = 2 shows "2" followed by the some_unread text; a result of 0 or below shows the
        // all-read text.
        int unread = MucInfo.getMucMemberCount(message.getTo()) - 1 - message.getReadedUserList().size();
        tvRead.setText(unread <= 0 ? ContextHelper.getString(R.string.chat_all_read)
                : unread + ContextHelper.getString(R.string.some_unread));
        // The listener is replaced on each call and captures this message, so the read-detail
        // event carries the message shown now.
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) mEventListener.onEvent(EVENT_READ_DETAIL, message, null);
            }
        });
    }

    /**
     * Empty in the base cell: a tap on a text bubble does nothing unless a subclass overrides
     * this.
     */
    public void onBubbleClick() {
    }
}
