/*
 * Shows a live-stream message by its topic and reports taps to the listener. showData parses the
 * message content into a live body and logs it. When the topic is empty, it falls back to a name
 * built from the sender's nick.
 */
package com.evtetia.chatmodel.controller.cell;

import android.widget.TextView;

import com.drasanex.cameralibrary.util.LogUtil;
import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.bean.body.GroupLiveBody;
import com.evtetia.chatmodel.interf.IChatEventListener;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.soltenia.drasanex.commons.utils.StringUtils;

public class ChatCellLive extends ChatCellBase {
    private TextView tv_live_topic;

    protected ChatCellLive(ChatEnum.EChatCellLayout cellLayout, IChatEventListener listener, MessageAdapter adapter, int position) {
        super(cellLayout, listener, adapter, position);
        loadControls();
    }

    private void loadControls() {
        tv_live_topic = (TextView) getView().findViewById(R.id.tv_live_topic);
    }

    @Override
    public void showData() {
        super.showData();
        if (mChatRoomModel != null) {
            GroupLiveBody entity = GsonHelper.getObject(mChatRoomModel.getContent(), GroupLiveBody.class);
            if (entity != null) {
                LogUtil.i(entity.toString());
                // An empty topic shows the sender's nick followed by 的直播.
                tv_live_topic.setText(StringUtils.isEmpty(entity.getTopic()) ? mChatRoomModel.getNick() + "的直播" : entity.getTopic());
            }
        }
    }

    @Override
    public void onBubbleClick() {
        super.onBubbleClick();
        if (mEventListener != null) {
            // Event code 26 carries the model and no extra payload.
            mEventListener.onEvent(26, mChatRoomModel, null);
        }
    }
}
