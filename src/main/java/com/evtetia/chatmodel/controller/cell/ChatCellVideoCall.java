/*
 * Shows a video call record in a chat cell: initView binds the text and icon views, and showData
 * then calls setMeeting. setMeeting picks a receiver or sender icon by direction and fills the
 * text from the message JSON's "body" field. Incoming text may be rewritten, while outgoing text
 * shows unchanged.
 */
package com.evtetia.chatmodel.controller.cell;

import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.interf.IChatEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatCellVideoCall extends ChatCellBase {
    public ImageView ivAvChat;
    public TextView  tv_meeting;

    protected ChatCellVideoCall(ChatEnum.EChatCellLayout cellLayout, IChatEventListener listener, MessageAdapter adapter, int position) {
        super(cellLayout, listener, adapter, position);
    }

    @Override
    public void showData() {
        super.showData();
        setMeeting();
    }

    @Override
    public void initView() {
        super.initView();
        tv_meeting = (TextView) getView().findViewById(R.id.tvMeeting);
        ivAvChat = (ImageView) getView().findViewById(R.id.iv_avchat);
    }

    public void setMeeting() {
        // Returns early until initView has bound the text view.
        if (tv_meeting == null) {
            return;
        }
        if(mChatRoomModel.isIncoming()){
            ivAvChat.setImageResource(R.drawable.video_calling_receiver);
        }else{
            ivAvChat.setImageResource(R.drawable.video_calling_sender);
        }
        if (mChatRoomModel != null) {
            String msgBody = mChatRoomModel.getBody();
            // Malformed JSON or a missing "body" key is caught here, leaving the text unchanged.
            try {
                JSONObject jsonObject = new JSONObject(msgBody);
                String body = jsonObject.getString("body");
                if (mChatRoomModel.isIncoming()) {//接受到消息
                    // Bodies of length 4 or 6 and up pass through, so only lengths 0–3 and 5 reach
                    // the rewrites below; for example, the five-character no-answer literal
                    // becomes the cancelled literal.
                    if (body.length() == 4 || body.length() >= 6) {
                        tv_meeting.setText(body);
                    } else if (body.equals("对方无应答")){
                        tv_meeting.setText("对方已取消");
                    }else if(body.contains("对方")){
                        // Drops the first two characters of a short body that contains the prefix
                        // literal, while a body without it gets the prefix prepended below.
                        String content = body.substring(2);
                        tv_meeting.setText(content);
                    }else {
                        tv_meeting.setText("对方" + body);
                    }
                } else {
                    tv_meeting.setText(body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBubbleClick() {
        super.onBubbleClick();
        // Event 22 carries the clicked message and fires only when both the model and the listener
        // are set.
        if (mChatRoomModel != null && mEventListener != null) {
            mEventListener.onEvent(22, mChatRoomModel, null);
        }
    }
}
