/*
 * Backs a ListView of chat messages. bindData replaces the whole list, layoutOf maps each
 * message's type and direction to a cell layout, and getView builds or reuses a ChatCellBase for
 * that layout and fills it. The layout's ordinal serves as the view type, so ListView only hands a
 * recycled view back to a row of the same layout, and the cell stored in the view's tag can be
 * reused.
 */
package com.evtetia.chatmodel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.controller.cell.ChatCellBase;
import com.evtetia.chatmodel.interf.IChatEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面的消息列表：每条消息按类型和方向取一种 cell（ChatEnum.EChatCellLayout）
 */
public class MessageAdapter extends BaseAdapter {
    /**
     * 消息类型：0/10 文字，16 视频通话，17 语音通话，14 推送（IOT、OA），20 文件，21 直播，-1 过期消息汇总
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PUSH = 14;
    public static final int TYPE_VIDEO_CALL = 16;
    public static final int TYPE_AUDIO_CALL = 17;
    public static final int TYPE_FILE = 20;
    public static final int TYPE_LIVE = 21;
    public static final int TYPE_EXPIRED = -1;

    private final Context mContext;
    private final IChatEventListener mListener;
    private final boolean isGroup;
    private final List<MessageBean> mList = new ArrayList<>();

    public MessageAdapter(Context context, IChatEventListener listener, boolean isGroup) {
        this.mContext = context;
        this.mListener = listener;
        this.isGroup = isGroup;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list only
     * show after bindData runs again; a null list makes addAll throw.
     */
    public void bindData(List<MessageBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy, so changes made through it need
     * notifyDataSetChanged before they show.
     */
    public List<MessageBean> getData() {
        return mList;
    }

    /**
     * Any type not matched below, such as 0 or 10, falls to a text cell in its direction. For
     * example, type 20 received gives FILE_RECV, while 14 gives IOT and -1 gives EXPIRED in either
     * direction.
     */
    public static ChatEnum.EChatCellLayout layoutOf(MessageBean message) {
        boolean in = message.isIncoming();
        switch (message.getMessageType()) {
            case TYPE_FILE:
                return in ? ChatEnum.EChatCellLayout.FILE_RECV : ChatEnum.EChatCellLayout.FILE_SEND;
            case TYPE_AUDIO_CALL:
                return in ? ChatEnum.EChatCellLayout.AUDIO_CALL_RECV : ChatEnum.EChatCellLayout.AUDIO_CALL_SEND;
            case TYPE_VIDEO_CALL:
                return in ? ChatEnum.EChatCellLayout.VIDEO_CALL_RECV : ChatEnum.EChatCellLayout.VIDEO_CALL_SEND;
            case TYPE_LIVE:
                return in ? ChatEnum.EChatCellLayout.LIVE_RECV : ChatEnum.EChatCellLayout.LIVE_SEND;
            case TYPE_PUSH:
                return ChatEnum.EChatCellLayout.IOT;
            case TYPE_EXPIRED:
                return ChatEnum.EChatCellLayout.EXPIRED;
            default:
                return in ? ChatEnum.EChatCellLayout.TEXT_RECV : ChatEnum.EChatCellLayout.TEXT_SEND;
        }
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per layout constant, twelve now, so the ordinals 0 to 11 stay
        // below this count, as BaseAdapter requires.
        return ChatEnum.EChatCellLayout.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutOf(mList.get(position)).ordinal();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MessageBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id does not stay with its message when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatCellBase cell;
        if (convertView == null) {
            // A reused cell serves other rows, so setModel below passes the current row on every
            // call.
            cell = ChatCellBase.create(layoutOf(mList.get(position)), mListener, this, position);
            convertView = cell.getView();
            convertView.setTag(cell);
        } else {
            cell = (ChatCellBase) convertView.getTag();
        }
        cell.setModel(mList.get(position), position);
        cell.showData();
        return convertView;
    }
}
