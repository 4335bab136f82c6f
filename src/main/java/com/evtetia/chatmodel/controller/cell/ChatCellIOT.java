/*
 * Shows an IoT push message with a priority label, title and content, and hands the parsed push
 * body to the listener on tap. showData parses the message body into a push entity and keeps both
 * the entity and its inner body in fields. onBubbleClick reads those fields, so a tap before
 * showData, or after a parse that failed or had another type, sends nothing.
 */
package com.evtetia.chatmodel.controller.cell;

import android.graphics.Color;
import android.text.Spannable;
import android.widget.TextView;

import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.bean.body.PushBody;
import com.evtetia.chatmodel.bean.body.PushEntity;
import com.evtetia.chatmodel.interf.IChatEventListener;
import com.evtetia.chatmodel.view.spannable.SpannableUtil;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.helper.GsonHelper;

public class ChatCellIOT extends ChatCellBase {

    private TextView tv_title;
    private TextView tv_content;
    private PushBody body;
    private PushEntity entity;

    protected ChatCellIOT(ChatEnum.EChatCellLayout cellLayout, IChatEventListener listener, MessageAdapter adapter, int position) {
        super(cellLayout, listener, adapter, position);
        loadControls();
    }

    private void loadControls() {
        tv_title = (TextView) getView().findViewById(R.id.tv_title);
        tv_content = (TextView) getView().findViewById(R.id.tv_content);
    }

    @Override
    public void showData() {
        super.showData();
        if (mChatRoomModel != null) {
            // Reassigned on every showData, so a cell reused for another message drops the
            // previous entity.
            entity = GsonHelper.getObject(mChatRoomModel.getBody(), PushEntity.class);
            // The type is compared ignoring case, so "iot" also passes.
            if (entity != null && entity.getType().equalsIgnoreCase("IOT")) {
                body = entity.getBody();
                Spannable label = null;
                // Levels 1, 2 and 3 each get their own red label from a string resource; any other
                // level leaves label null.
                switch (body.getLevel()) {
                    case 1:
                        // 紧急
                        label = SpannableUtil.generateFCSpannable(ContextHelper.getString(R.string.emergent), Color.RED);
                        break;
                    case 2:
                        // 急
                        label = SpannableUtil.generateFCSpannable(ContextHelper.getString(R.string.ji), Color.RED);
                        break;
                    case 3:
                        // 一般
                        label = SpannableUtil.generateFCSpannable(ContextHelper.getString(R.string.yiban), Color.RED);
                        break;
                }
                if (label != null) {
                    // The label goes first and the title is appended after it, so the label keeps
                    // its colour span.
                    tv_title.setText(label);
                    tv_title.append(body.getTitle());
                } else {
                    tv_title.setText(body.getTitle());
                }
                tv_content.setText(body.getContent());
            }
        }
    }

    @Override
    public void onBubbleClick() {
        // Does not call the base onBubbleClick; it only sends event code 18 with the stored push
        // body.
        if (entity != null && entity.getType().equalsIgnoreCase("IOT")){
            if (mEventListener != null) {
                mEventListener.onEvent(18, mChatRoomModel, body);
            }
        }
    }
}
