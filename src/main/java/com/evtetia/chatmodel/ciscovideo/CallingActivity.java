/*
 * Outgoing video call waiting screen. It first shows the callee from the "userinfo" extra, then
 * chains three requests: login, session fetch and meeting creation. Each request starts only
 * inside the previous one's callback when the status is 200. A non-200 status ends the chain with
 * no further request. When meeting creation returns a non-empty list, the first meeting's uuid is
 * stored and sent as a chat message. The uuid is then passed to VideoCallActivity as "numericId"
 * before this screen closes.
 */
package com.evtetia.chatmodel.ciscovideo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.api.CiscoMeetingApi;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.BaseCiscoResponse;
import com.soltenia.drasanex.commons.bean.CiscoLoginBody;
import com.soltenia.drasanex.commons.bean.MeetingAddBody;
import com.soltenia.drasanex.commons.bean.VideoMeetingBean;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.ImageLoader;
import com.soltenia.drasanex.components.widget.CircleImageView;

import java.util.List;

/**
 * 呼叫等待页面
 */
public class CallingActivity extends BaseActivity {
    /**
     * Overwritten at each step: first the login payload, then the loginSession payload, which
     * becomes the session argument of createMeeting.
     */
    private String data;
    private CiscoMeetingApi ciscoMeetingApi;

    /**
     * Each request in the chain gets its API object here: the field when it is non-null, otherwise
     * a newly built instance.
     */
    public CiscoMeetingApi getCiscoMeetingApi() {
        if (ciscoMeetingApi == null) {
            return new CiscoMeetingApi();
        }
        return ciscoMeetingApi;
    }

    private CircleImageView iv_head;
    private TextView calledName;
    private ImageView camera;
    private ImageView mute;
    private ImageView cancelCall;
    private ImageView switchCamera;
    private UserBean userBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_vedio_calling);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        calledName = (TextView) findViewById(R.id.calledName);
        camera = (ImageView) findViewById(R.id.camera);
        mute = (ImageView) findViewById(R.id.mute);
        cancelCall = (ImageView) findViewById(R.id.cancelCall);
        switchCamera = (ImageView) findViewById(R.id.switchCamera);
    }


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the "userinfo" extra and views already bound by initView; otherwise the
        // following lines fail.
        userBean = (UserBean) getIntent().getParcelableExtra("userinfo");
        ImageLoader.loadImage(userBean.getAvatarUrl(), iv_head);
        calledName.setText(userBean.getUserNick());

        CiscoLoginBody body = new CiscoLoginBody();
        body.setUsername("admin");
        body.setPassword("YOUR_PASSWORD");
        getCiscoMeetingApi().ciscoLogin(body, new FXRxSubscriberHelper<BaseCiscoResponse<String>>() {
            @Override
            public void _onNext(BaseCiscoResponse<String> stringBaseCiscoResponse) {
                // Only status 200 continues; any other status leaves the screen waiting without
                // further calls.
                if (200 == stringBaseCiscoResponse.getStatus()) {
                    data = stringBaseCiscoResponse.getData();
                    showToast("登录成功，拿到sessionId: " + data);
                    // The session request runs only after login succeeded, keeping the three calls
                    // strictly ordered.
                    getCiscoMeetingApi().loginSession(new FXRxSubscriberHelper<BaseCiscoResponse<String>>() {
                        @Override
                        public void _onNext(BaseCiscoResponse<String> stringBaseCiscoResponse) {
                            if (200 == stringBaseCiscoResponse.getStatus()) {
                                data = stringBaseCiscoResponse.getData();
                                showToast(data);

                                MeetingAddBody body = new MeetingAddBody();
                                body.setName("测试会议");
                                // Start time is five seconds ahead in epoch milliseconds, for
                                // example now 1,000,000 gives 1,005,000; the meeting lasts 60
                                // seconds.
                                body.setStartTime(System.currentTimeMillis() + 5000);
                                body.setDurationSeconds(60);
                                body.setType(0);

                                // data here is the loginSession payload from the enclosing
                                // callback, used as the session argument.
                                getCiscoMeetingApi().createMeeting(data, body, new FXRxSubscriberHelper<BaseCiscoResponse<List<VideoMeetingBean>>>() {
                                    @Override
                                    public void _onNext(BaseCiscoResponse<List<VideoMeetingBean>> listBaseCiscoResponse) {
                                        // This local list shadows the data field inside this
                                        // callback only.
                                        List<VideoMeetingBean> data = listBaseCiscoResponse.getData();
                                        if (data != null && data.size() > 0) {
                                            // Only the first meeting is used; a null or empty list
                                            // skips messaging and navigation entirely.
                                            VideoMeetingBean dataBean = data.get(0);
                                            String uuId = dataBean.getUuid();
                                            // Builds the chat message from the callee's id and
                                            // nickname plus the meeting uuid.
                                            IChatRoomModel chatRoomModel = MessageManager.getInstance().
                                                             createMeetingMessage(userBean.getUserId(), userBean.getUserNick(), uuId, 0, 16);
                                            // An existing recent-chat entry for the message's
                                            // recipient supplies its not-disturb, background and
                                            // top-flag values; with no entry, all three are saved
                                            // as 0.
                                            RecentMessage recentMessage = ProviderChat.selectSingeRecent(ContextHelper.getContext(), chatRoomModel.getTo());
                                            if (recentMessage != null) {
                                                MessageManager.getInstance().saveMessage(chatRoomModel, userBean.getAvatarUrl(), userBean.getUserNick()
                                                        , recentMessage.getNotDisturb(), recentMessage.getBackgroundId(), recentMessage.getTopFlag());
                                            } else {
                                                MessageManager.getInstance().saveMessage(chatRoomModel, userBean.getAvatarUrl(), userBean.getUserNick()
                                                        , 0, 0, 0);
                                            }
                                            // The message is stored locally before it is sent.
                                            MessageManager.getInstance().sendMessage(chatRoomModel);
                                            //创建会议成功
                                            Intent intent = new Intent(CallingActivity.this, VideoCallActivity.class);
                                            // Same "numericId" key AnswerVideoActivity uses, so
                                            // VideoCallActivity receives the uuid from either
                                            // side.
                                            intent.putExtra("numericId", uuId);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // Errors go only to the base handler; the chain is not
                                        // retried and the screen stays open.
                                        super.onError(throwable);

                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Short-duration toast used to report login progress.
     */
    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

}
