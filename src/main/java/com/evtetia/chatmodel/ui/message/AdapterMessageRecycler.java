/*
 * Binds recent conversations, filled by bindData, to rows that show avatar, display name, work
 * status, a last-message summary, time and an unread badge. Row and avatar clicks go to the
 * listener set by setItemClickListener; it is read at click time and may be null. The user id from
 * setUserId is compared with each incoming last message's addressee to decide whether to prefix
 * the sender's nick, so it should be set before data is bound.
 */
package com.evtetia.chatmodel.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.helper.ImageHelper;
import com.evtetia.chatmodel.interf.IChatItemClickListener;
import com.evtetia.chatmodel.interf.IChatRoomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近会话列表：头像、名字、工作状态、最后一条消息、时间、未读数；置顶的会话底色不同
 */
public class AdapterMessageRecycler extends RecyclerView.Adapter<AdapterMessageRecycler.Holder> {
    private final Context mContext;
    /**
     * The adapter's own copy of the rows; bindData replaces its contents rather than keeping the
     * caller's list.
     */
    private final List<RecentMessage> mList = new ArrayList<>();
    private String userId;
    private IChatItemClickListener mListener;

    public AdapterMessageRecycler(Context context) {
        this.mContext = context;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setItemClickListener(IChatItemClickListener listener) {
        this.mListener = listener;
    }

    public void bindData(List<RecentMessage> list) {
        mList.clear();
        // A null list just empties the adapter.
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_message_recent, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RecentMessage model = mList.get(position);
        holder.tvName.setText(name(model));
        holder.tvStatus.setText(model.getWorkStatus() == null ? "" : model.getWorkStatus());
        IChatRoomModel last = model.getLastMessage();
        holder.tvMsg.setText(last == null ? "" : summary(last));
        // A time of 0 shows nothing; any other value is shown as month-day and 24-hour time.
        holder.tvTime.setText(model.getTime() == 0 ? "" : DateFormat.format("MM-dd HH:mm", model.getTime()));
        int unread = model.getUnreadCount();
        holder.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text, so 150 shows "99+", while 0 hides the badge
        // altogether.
        holder.tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // Top flag 1 gives a light blue-grey row. Every other value resets the row to white, which
        // matters because recycled rows keep their old colour.
        holder.itemView.setBackgroundColor(model.getTopFlag() == 1 ? 0xFFF0F4FA : 0xFFFFFFFF);
        ImageHelper.loadAvatarPrivate(model.getAvatarUrl(), holder.ivAvatar);
        holder.ivAvatar.setOnClickListener(v -> {
            if (mListener != null) mListener.clickAvatar(model);
        });
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.click(model);
        });
        // Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            if (mListener != null) mListener.onLongClick(model);
            return true;
        });
    }

    /**
     * Group chats (type 0) prefer the group name, then nick, then the chat id, so a group with an
     * empty name falls through to the nick.
     */
    private static String name(RecentMessage model) {
        if (model.getChatType() == 0 && !TextUtils.isEmpty(model.getGroupName())) return model.getGroupName();
        if (!TextUtils.isEmpty(model.getNick())) return model.getNick();
        return model.getChatId();
    }

    /**
     * 最后一条消息的摘要：文字消息为其内容，其他类型为类型名；群消息前加发送人
     */
    private String summary(IChatRoomModel last) {
        String text;
        // Only MessageBean carries a message type; any other model is treated as type 0.
        int type = last instanceof MessageBean ? ((MessageBean) last).getMessageType() : 0;
        switch (type) {
            case MessageAdapter.TYPE_FILE:
                text = mContext.getString(R.string.file_message);
                break;
            case MessageAdapter.TYPE_VIDEO_CALL:
                text = mContext.getString(R.string.vediocall_message);
                break;
            case MessageAdapter.TYPE_AUDIO_CALL:
                text = mContext.getString(R.string.voicecall_message);
                break;
            case MessageAdapter.TYPE_LIVE:
                text = mContext.getString(R.string.live_message);
                break;
            case MessageAdapter.TYPE_PUSH:
                text = mContext.getString(R.string.notice_message);
                break;
            default:
                text = last.getContent() == null ? "" : last.getContent();
        }
        // 群消息（收件人不是自己）前加发送人
        if (last.isIncoming() && !TextUtils.equals(last.getTo(), userId) && !TextUtils.isEmpty(last.getNick())) {
            text = last.getNick() + ": " + text;
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvStatus;
        final TextView tvMsg;
        final TextView tvTime;
        final TextView tvUnread;

        Holder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus = itemView.findViewById(R.id.tv_work_status);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvUnread = itemView.findViewById(R.id.tv_unread);
        }
    }
}
