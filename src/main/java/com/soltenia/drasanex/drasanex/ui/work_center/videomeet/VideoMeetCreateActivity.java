/*
 * Collects a meeting title, an optional password and a set of invited users or groups, then
 * creates a video meeting through a remote meeting API. The create button checks the title and
 * invitees, gets camera and microphone permission where the runtime model applies, and calls
 * creat, which takes a session string from the launching intent or from a login call.
 * createMeeting then posts the meeting, and postSliptScreen sets its screen layout; on success the
 * meeting is stored locally, a group chat is requested for the selected users and the screen
 * closes. Invitees come back from a group-selection screen in onActivityResult and are packed into
 * semicolon-joined strings held in fields that createMeeting reads later. A sticky event
 * subscriber reacts to a group-creation action by saving and sending a meeting message to that
 * group and opening its chat.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.videomeet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasanex.api.message.MucActionMessage;
import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.eventbus.MucActionMessageEvent;
import com.evtetia.chatmodel.eventbus.MucRefreshEvent;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.evtetia.chatmodel.manager.GroupManager;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.ui.group.GroupSelectListActivity;
import com.evtetia.chatmodel.ui.message.ChatActivity;
import com.evtetia.core.componet.toast.ToastUtil;
import com.soltenia.drasanex.commons.api.CiscoMeetingApi;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.BaseCiscoResponse;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.CiscoLoginBody;
import com.soltenia.drasanex.commons.bean.MeetingAddBody;
import com.soltenia.drasanex.commons.bean.SliptScreenBody;
import com.soltenia.drasanex.commons.bean.VideoMeetingBean;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.interf.IEventProduct;
import com.soltenia.drasanex.commons.map.service.Utils;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.commons.utils.cppencryp.SecureUtil;
import com.soltenia.drasanex.db.meeting.MeetingManager;
import com.soltenia.drasanex.db.meeting.VideoMeetingEntity;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.work_center.videomeet.service.MeetingService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fields carry state between the asynchronous steps: the selection strings set in
 * onActivityResult, the session in data, and meetingId and uuid from the creation response, which
 * postSliptScreen and dealWithEvent read later.
 */
public class VideoMeetCreateActivity extends BaseActivity {
    /**
     * Request code given to startActivityForResult in addPeople and matched in onActivityResult.
     */
    public static final int REQUEST_PEOPLE = 1233;
    /**
     * Separator for the joined id, name and avatar strings; the trailing one is stripped from ids
     * and names, while the avatar string ends with the user's own image instead.
     */
    public static final String SPLIT_TAG = ";";
    private EditText password_view;
    private LinearLayout creatButton;
    //联系人GridView
    private GridView contactGridView;
    private TextView tv_add_people;
    private ContactAdapter contactAdapter = null;
    private VideoMeetingEntity entity;
    private android.widget.LinearLayout starttimeRow;
    private android.widget.LinearLayout endtimeRow;
    private android.widget.LinearLayout add_people;
    private String session;

    private boolean isCreate;
    private TextView starttime;
    private TextView endtime;
    public static final int STATE = 200;
    private String meetingId;
    private String uuid;
    private MeetingManager meetingManager;
    private int status;
    private ImageView backImgeView;
    private ClearEditText title_view;
    private ArrayList<UserBean> resultChoosePeople;
    /**
     * Ids of every user in each selection result, passed to GroupManager.createMuc once the
     * meeting is set up; replaced by an empty list each time the add-people row is tapped.
     */
    private ArrayList<String> selectUserIds = new ArrayList<>();
    /**
     * Semicolon-joined nicknames, or group ids for group entries, stored as the meeting's
     * attendees.
     */
    private String peopleList;
    /**
     * Semicolon-joined user ids, or group names for group entries.
     */
    private String peopleListNick;
    private StringBuilder sb;
    // 群组的成员昵称
    private StringBuilder sbName;
    //  存放打印头像的字符串
    private StringBuilder avater;
    /*存放打印头像的字符串*/
    private String images;
    /**
     * Request code for the combined camera and audio permission request, checked in
     * onRequestPermissionsResult.
     */
    private int CAMARA_PERMISSON_REQUEST_CODE = 1;
    private CiscoMeetingApi ciscoMeetingApi;
    private MeetingService meetingService;
    /**
     * Session string from the latest login response, written by the callbacks in creat.
     */
    private String data;
    private String attend;

    @Override
    public void initView() {

        // The layout must be set before any findViewById call below, or the lookups return null.
        setContentView(R.layout.conference_content);
        //  会议名称
        title_view = (ClearEditText) findViewById(R.id.title_view);
        //  会议开始时间
        starttimeRow = (LinearLayout) this.findViewById(R.id.starttime);
        starttime = (TextView) this.findViewById(R.id.starttime_view);
        //  会议密码
        password_view = (EditText) this.findViewById(R.id.password_view);
        // The start label shows the current time to the minute in the default locale and time
        // zone; it is only displayed, as createMeeting computes its own start time.
        starttime.setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis()));
        // 会议结束时间
        endtimeRow = (LinearLayout) this.findViewById(R.id.endtime);
        endtime = (TextView) this.findViewById(R.id.endtime_view);
        // The end label is one hour later: 3600 * 1000 = 3,600,000 ms added to now.
        endtime.setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis() + 3600 * 1000));
        //被邀请人的GridView
        contactGridView = (GridView) this.findViewById(R.id.contacts);
        //  添加成员layout
        add_people = (LinearLayout) this.findViewById(R.id.add_people);
        //  选择人
        tv_add_people = (TextView) this.findViewById(R.id.tv_add_people);


        //创建会议按钮
        creatButton = (LinearLayout) this.findViewById(R.id.bottom_buttons);

        backImgeView = (ImageView) findViewById(R.id.back);
        backImgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        add_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous pick before the picker opens, so onActivityResult adds each
                // id to selectUserIds only once; the builders are replaced again when a result
                // arrives.
                peopleList = "";
                selectUserIds = new ArrayList<>();
                sbName = new StringBuilder(" ");
                sb = new StringBuilder(" ");
                avater = new StringBuilder(" ");
                addPeople();

            }
        });

        creatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String s = "10.3.7.180";
                // Connectivity check against a fixed host, with messages from string resources;
                // the checks below run whatever it reports.
                Utils.judgeTheConnect(s, VideoMeetCreateActivity.this, getResources().getString(R.string.connected), getResources().getString(R.string.unconnected), getString(R.string.ip));

                // Checks run in order: an empty title first, then no invitees; either one shows a
                // short message and stops.
                if (TextUtils.isEmpty(title_view.getText().toString())) {
                    T.showShort(VideoMeetCreateActivity.this, getString(R.string.please_input_name_of_meeting));
                } else {
                    if (resultChoosePeople == null || resultChoosePeople.size() < 1) {
                        T.showShort(VideoMeetCreateActivity.this, getString(R.string.please_input_member_in_meeting));
                    } else {
                        // Runtime permissions exist only from API 23; below that they are granted
                        // at install time and creation runs directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int CamaraPermisson = ContextCompat.checkSelfPermission(VideoMeetCreateActivity.this, Manifest.permission.CAMERA);
                            int ReCordPermisson = ContextCompat.checkSelfPermission(VideoMeetCreateActivity.this, Manifest.permission.RECORD_AUDIO);

                            // If either permission is missing both are requested together, and
                            // creation resumes in onRequestPermissionsResult.
                            if (CamaraPermisson != PackageManager.PERMISSION_GRANTED || ReCordPermisson != PackageManager.PERMISSION_GRANTED) {
                                // 首次申请或被拒绝后都申请，被禁止时在回调中提示
                                ActivityCompat.requestPermissions(VideoMeetCreateActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, CAMARA_PERMISSON_REQUEST_CODE);
                            } else {
                                creat();
                            }
                        } else {
                            creat();
                        }
                    }

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMARA_PERMISSON_REQUEST_CODE) {
            return;
        }
        // Starts false for an empty result array, which the platform delivers when the request is
        // interrupted; any denied entry also makes it false.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            creat();
        } else {
            T.show(getString(R.string.camera_permission_was_banned));
        }
    }

    private UserInfo mUserInfo;
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mUserInfo is read later for the avatar string and the meeting's user field, so it must
        // be set before a selection result or a creation call.
        mUserInfo = UserInfoRepository.getInstance().getUserInfo();
        meetingManager = new MeetingManager();
        Intent intent = getIntent();
        // A session passed by the caller lets creat skip the login call.
        session = intent.getStringExtra("session");
        final String s = "10.3.7.180";
        Utils.judgeTheConnect(s, this, getResources().getString(R.string.connected), getResources().getString(R.string.unconnected), getString(R.string.ip));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every onResume and removed on onStop.
        MessageManager.getInstance().registerAckListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageManager.getInstance().removeAckListener();
    }

    protected void addPeople(
    ) {

        Intent intent = new Intent(this, GroupSelectListActivity.class);
        // The picker gets the operation code and, when a selection exists, the current selection.
        intent.putExtra("operation", 88);

        if (resultChoosePeople != null && resultChoosePeople.size() > 0) {
            intent.putExtra("selectUsers", resultChoosePeople);
        }

        startActivityForResult(intent, REQUEST_PEOPLE);
    }


    @Override
    // 选择成员
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the earlier selection as it was.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_PEOPLE:
                resultChoosePeople = data.getParcelableArrayListExtra("selectUsers");
                // A missing extra leaves resultChoosePeople null, so the create button reports
                // that no invitees were chosen.
                if (resultChoosePeople == null)
                    return;
                for (UserBean userBean : resultChoosePeople
                        ) {
                    selectUserIds.add(userBean.getUserId());
                }
                int len = resultChoosePeople.size();
                if (resultChoosePeople != null && len > 0) {
                    // Only the first 10 entries build the strings: with 13 picked, len becomes 10,
                    // while selectUserIds still gets all 13 ids.
                    len = Math.min(10, len);
                    boolean isGroup = false;
                    String name = "";
                    sb = new StringBuilder();
                    sbName = new StringBuilder();
                    avater = new StringBuilder();
                    for (int i = 0; i < len; i++) {
                        final UserBean temp = resultChoosePeople.get(i);
                        // Type 0 is a single user; any other value is a group, which supplies its
                        // group name and group id in place of user id and nickname.
                        isGroup = temp.getType() != 0;
                        String memberName;
                        if (isGroup) {
                            name = temp.getMucName();
                            memberName = temp.getMucId();
                        } else {
                            name = temp.getUserId();
                            memberName = temp.getUserNick();
                        }
                        if (!StringUtils.isEmpty(name)) {
                            sb.append(name).append(SPLIT_TAG);
                        }
                        if (!StringUtils.isEmpty(memberName)) {
                            sbName.append(memberName).append(SPLIT_TAG);
                        }
                        if (!StringUtils.isEmpty(temp.getAvatarUrl())) {
                            avater.append(temp.getAvatarUrl()).append(SPLIT_TAG);
                        }
                    }
                    // The current user's image is appended last, with no trailing separator, so
                    // images ends with the creator's avatar.
                    avater.append(mUserInfo.getImage());
                    peopleListNick = sb.toString();
                    //分号分隔的 userId/群名称列表
                    if (peopleListNick.lastIndexOf(SPLIT_TAG) >= 0) {
                        peopleListNick = peopleListNick.substring(0, peopleListNick.lastIndexOf(SPLIT_TAG));
                    }
                    peopleList = sbName.toString();
                    //分号分隔的 昵称/群ID列表
                    if (peopleList.lastIndexOf(SPLIT_TAG) >= 0) {
                        peopleList = peopleList.substring(0, peopleList.lastIndexOf(SPLIT_TAG));
                    }
                    images = avater.toString();
                    // sb is reused for the summary label once its contents have been copied into
                    // peopleListNick.
                    sb.setLength(0);
                    sb.append(getString(R.string.choice));
                    // The label names the last processed entry: its group name if it was a group,
                    // otherwise the nickname of entry len - 1. With 3 users it reads choice +
                    // third nickname + and_so_on + 3 + people; the count is capped at 10.
                    sb.append(isGroup ? name : resultChoosePeople.get(len - 1).getUserNick());
                    sb.append(getString(R.string.and_so_on))
                            .append(len)
                            .append(isGroup ? getString(R.string.mucs) : getString(R.string.people));
                    tv_add_people.setText(sb.toString());
                }

                break;

        }

    }

    /**
     * Wraps the JSON text in a request body with a UTF-8 JSON media type.
     */
    public RequestBody getbody(JSONObject js) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toString());
    }

    /**
     * Sticky, so the most recent event of this type is delivered on registration as well; handling
     * runs on the main thread.
     */
    @Subscribe(
            sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMain(IEventProduct event) {
        if (event != null) {
            dealWithEvent(event);
        }
    }

    private void dealWithEvent(IEventProduct eventProduct) {

        // Only group-creation actions are handled; other events are ignored.
        if (eventProduct != null && eventProduct instanceof MucActionMessageEvent) {
            MucActionMessage mucActionMessage = ((MucActionMessageEvent) eventProduct).getPacket();
            if (Muc.MOption.Create == mucActionMessage.action.getAction()) {
                // The meeting message carries meetingId, which is set from the createMeeting
                // response.
                IChatRoomModel chatRoomModel = MessageManager.getInstance()
                        .createMeetingMessage(mucActionMessage.action.getMucid(),
                                mucActionMessage.action.getMucname(),
                                meetingId, mucActionMessage.action.getWorkAddress(), mucActionMessage.action.getRoomType(), 0, 16);
                // An existing recent conversation keeps its do-not-disturb, background and top
                // flags; a new one gets zeros for all three.
                RecentMessage recentMessage = ProviderChat.selectSingeRecent(ContextHelper.getContext(), chatRoomModel.getTo());
                if (recentMessage != null) {
                    MessageManager.getInstance().saveMessage(chatRoomModel, "", mucActionMessage.action.getMucid(), recentMessage.getNotDisturb(), recentMessage.getBackgroundId(), recentMessage.getTopFlag());
                } else {
                    MessageManager.getInstance().saveMessage(chatRoomModel, "", mucActionMessage.action.getMucid(), 0, 0, 0);
                }
                MessageManager.getInstance().sendMessage(chatRoomModel);

                startChat2Activity(mucActionMessage.action.getMucid(), mucActionMessage.action.getMucname());

                // The group list is refreshed, then the screen returns RESULT_OK and closes.
                EventBus.getDefault().post(MucRefreshEvent.createMucRefreshEvent(MucRefreshEvent.MucRefreshEnum.GROUP_LIST_REFRESH));
                setResult(RESULT_OK);
                finish();

            }
        }
    }


    /* 开启群聊天界面的方法 */
    private void startChat2Activity(String mucId, String mucName) {
        // The chat intent is built from the group's stored top flag, background, do-not-disturb,
        // work address and room type.
        int topFlag = ProviderChat.getTopFlag(ContextHelper.getContext(), mucId);
        Intent intent = ChatActivity.createChatIntent(getApplicationContext(),
                mucId,
                mucName,
                0,
                MucInfo.getMucChatBg(getApplicationContext(), mucId),
                MucInfo.getMucNoDisturb(getApplicationContext(), mucId),
                topFlag, MucInfo.getMucWorkAddress(getApplicationContext(), mucId),
                MucInfo.getMucRoomType(getApplicationContext(), mucId));
        startActivity(intent);
    }


    private void creat() {
        // Logs in only when no session string is set. With a session set, creation goes ahead with
        // that session.
        if (session == null || session.isEmpty()) {
            // A login response with status 200 and non-empty data gives the session; if data is
            // empty, a second call to loginSession fetches it. Any other status ends the chain
            // with no message.
            CiscoLoginBody body = new CiscoLoginBody();
            body.setUsername("admin");
            body.setPassword("YOUR_PASSWORD");
            getCiscoMeetingApi().ciscoLogin(body, new FXRxSubscriberHelper<BaseCiscoResponse<String>>() {
                @Override
                public void _onNext(BaseCiscoResponse<String> stringBaseCiscoResponse) {
                    if (200 == stringBaseCiscoResponse.getStatus()) {
                        data = stringBaseCiscoResponse.getData();
                        if (data != null && !data.isEmpty()) {
                            createMeeting(data);
                        } else {
                            // This fallback creates the meeting only if it returns status 200 with
                            // a non-empty session.
                            getCiscoMeetingApi().loginSession(new FXRxSubscriberHelper<BaseCiscoResponse<String>>() {
                                @Override
                                public void _onNext(BaseCiscoResponse<String> sessionResponse) {
                                    if (200 == sessionResponse.getStatus()) {
                                        data = sessionResponse.getData();
                                        if (data != null && !data.isEmpty()) {
                                            createMeeting(data);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else {
            createMeeting(session);
        }
    }

    public String getSession() {
        getCiscoMeetingApi().loginSession(new FXRxSubscriberHelper<BaseCiscoResponse<String>>() {
            @Override
            public void _onNext(BaseCiscoResponse<String> stringBaseCiscoResponse) {
                if (200 == stringBaseCiscoResponse.getStatus()) {
                    data = stringBaseCiscoResponse.getData();
                }
            }
        });
        return data;
    }

    /**
     * The local entity is built before the session check, so without a session nothing is sent and
     * the entity is not saved.
     */
    public void createMeeting(String session) {
        entity = new VideoMeetingEntity();
        entity.setName(title_view.getText().toString());
        // Start is 50,000 ms after now, duration 60 seconds and mode 1, the same values the
        // request body uses below.
        entity.setStartTime(System.currentTimeMillis() + 50000);
        entity.setDurationSeconds(60);
        entity.setMode(1);
        entity.setUserGuid(mUserInfo.getUsernick());
        entity.setAttendees(peopleList);
        entity.setAvatarUrl(images);
        // A password is set only when one was typed; otherwise the field is left unset.
        if (!password_view.getText().toString().isEmpty()) {
            entity.setPassword(password_view.getText().toString());
        }
        if (session != null && !session.isEmpty()) {
            MeetingAddBody body = new MeetingAddBody();
            body.setName(title_view.getText().toString());
            body.setStartTime(System.currentTimeMillis() + 50000);
            body.setDurationSeconds(60);
            body.setType(0);//会议类型
            body.setMode(1);
            if (!password_view.getText().toString().isEmpty()) {
                body.setPassword(password_view.getText().toString());
            }
            getCiscoMeetingApi().createMeeting(session, body, new FXRxSubscriberHelper<BaseCiscoResponse<List<VideoMeetingBean>>>() {
                @Override
                public void _onNext(BaseCiscoResponse<List<VideoMeetingBean>> listBaseCiscoResponse) {
                    // On status 200 the first returned meeting gives the numeric id and uuid that
                    // postSliptScreen and the chat message use; any other status shows the
                    // server's message.
                    if (listBaseCiscoResponse.getStatus() == 200) {
                        List<VideoMeetingBean> data = listBaseCiscoResponse.getData();
                        if (data != null && data.size() > 0) {
                            VideoMeetingBean dataBean = data.get(0);
                            if (dataBean != null) {
                                meetingId = dataBean.getNumericId();
                                uuid = dataBean.getUuid();
                            }
                            if (data.size() < 1)
                                return;
                            entity.setNumericId(meetingId);
                            postSliptScreen();
                        }
                    } else {
                        ToastUtil.showToast(VideoMeetCreateActivity.this, listBaseCiscoResponse.getMessage(), 0);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * The layout value 100 is sent with the meeting uuid. Only a 200 response saves the entity,
     * after clearCrash, returns it as "selectMeeting", asks for a group chat with every selected
     * id and the title, shows a success message and closes the screen.
     */
    public void postSliptScreen() {
        SliptScreenBody body = new SliptScreenBody();
        body.setMeetingUuid(uuid);
        body.setLayout(100);
        getCiscoMeetingApi().sliptScreen(body, new FXRxSubscriberHelper<BaseCiscoResponse<String>>() {
            @Override
            public void _onNext(BaseCiscoResponse<String> stringBaseCiscoResponse) {
                if (200 == stringBaseCiscoResponse.getStatus()) {
                    meetingManager.clearCrash();
                    meetingManager.addMeeting(entity);
                    Intent datas = new Intent();
                    datas.putExtra("selectMeeting", entity);
                    setResult(Activity.RESULT_OK, datas);
                    GroupManager.getInstance().createMuc(selectUserIds, title_view.getText().toString(),0);
                    SecureUtil.showToast(getString(R.string.create_success));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * When the field is null, a new API instance is returned on each call and is not stored in the
     * field.
     */
    public CiscoMeetingApi getCiscoMeetingApi() {
        return ciscoMeetingApi == null ? new CiscoMeetingApi() : ciscoMeetingApi;
    }
}
