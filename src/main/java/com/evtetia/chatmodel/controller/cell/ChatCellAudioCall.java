/*
 * Shows an audio-meeting call record in a chat bubble and forwards taps on it. After the base
 * class binds the model, showData fills the meeting text view that initView looks up. setMeeting
 * reads the "body" field from the message's JSON body and, for incoming messages, rewrites short
 * texts so they read from the other party's side. A tap sends event code 22 with the model to the
 * listener.
 */
package com.evtetia.chatmodel.controller.cell;

import android.widget.TextView;

import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.interf.IChatEventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * * Description:音频会议
 */

public class ChatCellAudioCall extends ChatCellBase {
    public TextView tv_meeting;

    protected ChatCellAudioCall(ChatEnum.EChatCellLayout cellLayout,
                                IChatEventListener listener, MessageAdapter adapter, int position) {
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
        // Looked up after the base initView so the base view is in place; setMeeting returns early
        // while this is still null.
        tv_meeting = (TextView) getView().findViewById(R.id.tvMeeting);

    }

    public void setMeeting() {
        if (tv_meeting == null) return;
        if (mChatRoomModel != null) {
            String msgBody = mChatRoomModel.getBody();
            try {
                JSONObject json = new JSONObject(msgBody);
                String body = json.getString("body");
                // Outgoing bodies are shown unchanged, and so are incoming ones of length 4 or of
                // 6 and up.
                if (mChatRoomModel.isIncoming()) {
                    if (body.length() == 4 || body.length() >= 6) {
                        tv_meeting.setText(body);
                    } else {
                        // Only bodies of length 0 to 3 or 5 reach here. The exact text 对方无应答 is
                        // swapped for 对方已取消, a text containing 对方 loses its first two characters,
                        // and any other text gets 对方 put in front, so a three-character body
                        // becomes five characters.
                        if (body.equals("对方无应答")) {
                            tv_meeting.setText("对方已取消");
                        } else {
                            if (body.contains("对方")) {
                                String content = body.substring(2);
                                tv_meeting.setText(content);
                            } else {
                                tv_meeting.setText("对方" + body);
                            }
                        }
                    }
                } else {
                    tv_meeting.setText(body);
                }

            } catch (JSONException e) {
                // A body that is not JSON or lacks a "body" field only logs the stack trace and
                // leaves the view's current text in place.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBubbleClick() {
        super.onBubbleClick();
        if (mChatRoomModel != null && mEventListener != null) {
            mEventListener.onEvent(22,
                    mChatRoomModel, null);

        }
    }


}
