/*
 * Runs a multi-person audio or video call screen that is launched through startActivity and reads
 * its call parameters in onIntent. The callee first sees an incoming-call prompt, while the caller
 * goes straight to the member grid. onCreate must call onInit, onIntent, findLayouts and showViews
 * in that order, because each later step uses the handler, the member list or the views that an
 * earlier step set up. The list data holds one TeamAVChatItem per participant, with the actor
 * first, and the adapter, the button handlers and the ChatTeamEvent callbacks registered through
 * SetAVChatEvent all read and change it. Camera on/off changes are applied to the local row and
 * also sent as JSON point-to-point messages to every other row's account.
 */
package com.valvavio.avchatkit.teamAvchat.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavio.avchatkit.AVChatKit;
import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.TeamAVChatProfile;
import com.valvavio.avchatkit.TeamInfoChangeLister;
import com.valvavio.avchatkit.avcoresdk.ChatTeamEvent;
import com.valvavio.avchatkit.bean.CameraMessageBody;
import com.valvavio.avchatkit.bean.ChatTeamBady;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.common.permission.MPermission;
import com.valvavio.avchatkit.common.recyclerview.decoration.SpacingDecoration;
import com.valvavio.avchatkit.common.util.ScreenUtil;
import com.valvavio.avchatkit.controll.AVChatController;
import com.valvavio.avchatkit.controll.AVChatSoundPlayer;
import com.valvavio.avchatkit.teamAvchat.TeamAVChatVoiceMuteDialog;
import com.valvavio.avchatkit.teamAvchat.adapter.TeamAVChatAdapter;
import com.valvavio.avchatkit.teamAvchat.module.TeamAVChatItem;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.db.MucUser;
import com.evtetia.chatmodel.ui.group.GroupSelectListActivity;
import com.evtetia.core.componet.toast.ToastUtil;
import com.soltenia.drasanex.commons.app.AppManager;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements ChatTeamEvent so the SDK manager can deliver member join/leave, video and
 * point-to-point message events to this screen.
 */
public class TeamChatActivity extends AppCompatActivity implements ChatTeamEvent {
    // constant
    private static final String TAG = "TeamAVChat";

    // intent data
    private boolean receivedCall = false;            // 是否是被叫方
    /**
     * Room passed to AppAcceptEnterRoom when the callee accepts; hangup only logs it.
     */
    private String roomId;
    private String teamId;
    /**
     * Participant accounts from the intent; onIntent sizes data from them and initRecyclerView
     * makes one row per entry, so a missing extra throws in onIntent.
     */
    private ArrayList<String> accounts;

    private String teamName;
    /**
     * Host account: it gets the first, full-width grid row, and the hangup button compares it
     * case-insensitively with the local employee number to decide whether to ask for confirmation.
     */
    private String actor;
    private String _actor;
    private String accid;
    /**
     * Meeting type from the intent: 0 gives video wording, video-live rows and invite type 0; 2
     * hides the rl1/rl2 controls; any nonzero value uses voice wording and invite type 2.
     */
    private int chatType;

    /**
     * Rows shown by the adapter, with the actor at index 0 followed by the accounts and any
     * members added later; every callback finds rows by comparing account strings.
     */
    private List<TeamAVChatItem> data;
    /**
     * Members already chosen for the meeting, loaded from SharedPreferences on create, sent to the
     * member picker and replaced by its result.
     */
    private List<UserBean> meetUsers;
    private TeamInfoChangeLister teamInfoChangeLister;

    // notification
    private static final String KEY_RECEIVED_CALL = "call";
    /**
     * startActivity writes and onIntent reads under these keys, so both sides must keep using the
     * same strings.
     */
    private static final String KEY_ROOM_ID = "roomid";
    private static final String KEY_TEAM_ID = "teamid";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_TNAME = "teamName";
    private static final String KEY_ACTOR = "actor";
    private static final String KEY_MEETING_TYPE = "meetingType";

    // basic
    private Handler mainHandler;

    // view
    private View callLayout;
    private View surfaceLayout;

    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private View voiceMuteButton;
    private RecyclerView recyclerView;
    private TeamAVChatAdapter adapter;

    private TextView timerText;
    private ImageView addMember;

    private AudioManager audioManager;
    private Runnable autoRejectTask; // 接听超时服务

    private ArrayList<String> groupUsers;
    /**
     * Request code that onActivityResult matches to recognise the member picker's result.
     */
    private final static int RoomAddMember = 12421;

    private AVChatController avChatController;       // module related
    private AVChatSDKManager avChatManager;            // data related

    /**
     * NEW_TASK lets a non-activity context start the call screen; Type is stored under the
     * meeting-type key and acotr under the actor key, and they become chatType and actor.
     */
    public static void startActivity(Context context, boolean receivedCall, String teamId,
                                     String roomId, ArrayList<String> accounts, String teamName, int Type, String acotr) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, TeamChatActivity.class);
        intent.putExtra(KEY_RECEIVED_CALL, receivedCall);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_TEAM_ID, teamId);
        intent.putExtra(KEY_ACCOUNTS, accounts);
        intent.putExtra(KEY_TNAME, teamName);
        intent.putExtra(KEY_MEETING_TYPE, Type);
        intent.putExtra(KEY_ACTOR, acotr);
        context.startActivity(intent);
    }


    /**
     * Sets window flags so an incoming call shows over the lock screen, turns the screen on and
     * keeps it on; it runs before setContentView.
     */
    private void dismissKeyguard() {
        // 锁屏时显示并点亮屏幕，保持常亮
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        dismissKeyguard();//点亮屏幕
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The camera check runs only when the audio check returns true.
        if (AppManager.getInstance().checkAudio(this)) {
            AppManager.getInstance().checkCamara(this);
        }
        setContentView(R.layout.team_avchat_activity);
        // Static handle to the running call screen; onDestroy clears it only while it still points
        // to this instance.
        instance = this;

        // The field is always null on a fresh instance, so this registers the new activity as the
        // event receiver and later SDK callbacks arrive here.
        if (avChatManager == null) {
            avChatManager = AVChatSDKManager.getInstance();
            avChatManager.SetAVChatEvent(this);
        }

        avChatController = new AVChatController(this);
        if (meetUsers == null) {
            meetUsers = SharedPreferencesUtil.getListData("meetUsers", UserBean.class);
        }
        // onInit must run first because showViews may post the auto-reject task to mainHandler,
        // and onIntent must come before showViews because the layouts read receivedCall, accounts
        // and data.
        onInit();
        onIntent();
        findLayouts();
        showViews();

        // Starts each call with the microphone unmuted and the speakerphone on; the audio and
        // volume buttons toggle from this system state.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//实例化AudioManager对象
        audioManager.setMicrophoneMute(false);//取消麦克风静音
        audioManager.setSpeakerphoneOn(true);//打开扬声器
    }

    /**
     * 去重
     *
     * @param list
     * @return
     */
    private List<TeamAVChatItem> getRemoveList(List<TeamAVChatItem> list) {
        Set<TeamAVChatItem> set = new HashSet<TeamAVChatItem>();
        List<TeamAVChatItem> newList = new ArrayList<TeamAVChatItem>();
        for (Iterator<TeamAVChatItem> iter = list.iterator(); iter.hasNext(); ) {
            TeamAVChatItem object = iter.next();
            if (set.add(object))
                newList.add(object);
        }
        return newList;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 通知
        activeCallingNotifier(false);
        // Keeps the screen on while the call is in the foreground.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activeCallingNotifier(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "TeamAVChatActivity onDestroy");
        // A newer instance may already have replaced the static handle in its onCreate, so only
        // this instance's own reference is cleared.
        if (instance == this) {
            instance = null;
        }
        // Cancelling the Timer stops timerTask, which would otherwise keep posting text updates
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        // 清理资源
        doDestroyCamera();
        if (mainHandler != null) {
            // Passing null removes every pending runnable and message, including the auto-reject
            // task, so none of them runs after destroy.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (audioManager != null) {
            // Microphone mute is a system-wide AudioManager setting, so a mute set by the audio
            // button is undone here.
            audioManager.setMicrophoneMute(false);//取消麦克风静音
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.i(TAG, "TeamAVChatActivity onSaveInstanceState");
    }

    // 音视频过程状态通知
    private void activeCallingNotifier(boolean active) {
    }


    // 初始化
    private void onInit() {
        // The handler runs on the main looper, so the runnables posted to it can touch views and
        // finish the activity.
        mainHandler = new Handler(getMainLooper());
    }

    // 拿到id
    private void onIntent() {
        Intent intent = getIntent();
        // receivedCall, meetingType and actor are also written to SharedPreferences, where they
        // outlast this intent.
        receivedCall = intent.getBooleanExtra(KEY_RECEIVED_CALL, false);
        SharedPreferencesUtil.putData("receivedCall", receivedCall);
        roomId = intent.getStringExtra(KEY_ROOM_ID);
        teamId = intent.getStringExtra(KEY_TEAM_ID);
        accounts = (ArrayList<String>) intent.getSerializableExtra(KEY_ACCOUNTS);
        isHangUp = true;
        teamName = intent.getStringExtra(KEY_TNAME);
        actor = intent.getStringExtra(KEY_ACTOR);
        // The local account comes from SharedPreferences (default "") and is handed to
        // AVChatKit.setAccount.
        accid = (String) SharedPreferencesUtil.getData("accid", "");

        AVChatKit.setAccount(accid);
        chatType = intent.getIntExtra(KEY_MEETING_TYPE, 0);
        SharedPreferencesUtil.putData("meetingType", chatType);
        SharedPreferencesUtil.putData("actor", actor);
        // Capacity is the account count plus two, which covers the actor row plus one more without
        // growing the list.
        data = new ArrayList<>(accounts.size() + 2);
        LogUtil.i(TAG, "onIntent, roomId=" + roomId + ", teamId=" + teamId + ", receivedCall=" + receivedCall
                + ", accounts=" + accounts.size() + ", teamName = " + teamName + ", actor = " + actor + ", chatType = " + chatType);
    }

    private TextView screenRecordTv;

    // 各种view
    private void findLayouts() {
        callLayout = findViewById(R.id.team_avchat_call_layout);
        surfaceLayout = findViewById(R.id.team_avchat_surface_layout);
        voiceMuteButton = findViewById(R.id.avchat_shield_user);
        addMember = (ImageView) findViewById(R.id.team_avchat_add_member);
        screenRecordTv = (TextView) findViewById(R.id.screen_record);
        screenRecordTv.setVisibility(View.GONE);
        screenRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (receivedCall) {
            addMember.setVisibility(View.GONE);
        } else {
            addMember.setVisibility(View.GONE);
        }

        // Opens the group picker with operation 39, the current muc id and the members already in
        // the meeting; the result comes back to onActivityResult under RoomAddMember.
        addMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mucId = (String) SharedPreferencesUtil.getData("mucId", "");
                Intent in = new Intent(TeamChatActivity.this, GroupSelectListActivity.class);
                in.putExtra("operation", 39);
                in.putExtra("mucId", mucId);
                in.putExtra("meetUsers", (Serializable) meetUsers);
                startActivityForResult(in, RoomAddMember);
            }
        });
    }

    // 各种不同模块的view初始化
    private void showViews() {
        // The callee sees the answer prompt first, and the grid appears only after accepting; the
        // caller gets the grid immediately.
        if (receivedCall) {
            showReceivedCallLayout();
        } else {
            showSurfaceLayout();
        }
    }

    private void setChatting(boolean isChatting) {
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(isChatting);
    }

    // 被叫方的来电提示界面
    private void showReceivedCallLayout() {
        callLayout.setVisibility(View.VISIBLE);

        TextView textView = (TextView) callLayout.findViewById(R.id.received_call_tip);

        // Uses the group nickname when MucUser returns one; otherwise a generic prompt is shown,
        // with video wording when chatType is 0.
        String mucName = MucUser.getMucUserNick(this, teamId, teamName);
        if (chatType == 0) {
            textView.setText(TextUtils.isEmpty(mucName) ? "你有一条视频通话" : mucName + "的视频通话");
        } else {
            textView.setText(TextUtils.isEmpty(mucName) ? "你有一条语音通话" : mucName + "的语音通话");
        }
        // The ring keeps playing until refuse, accept or autoHangUp stops it.
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);

        callLayout.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() { // 拒绝
            @Override
            public void onClick(View v) {
                // Rejecting tells the SDK, stops the ring and cancels the timeout so autoHangUp
                // does not fire again for a finished screen.
                AVChatSDKManager.getInstance().getXcEduCoreSDK().AppRejectEnterRoom();
                AVChatSoundPlayer.instance().stop();
                cancelAutoRejectTask();
                finish();
            }
        });
        callLayout.findViewById(R.id.receive).setOnClickListener(new View.OnClickListener() { // 接听
            @Override
            public void onClick(View v) {
                // Accepting enters the room with roomId, then swaps the prompt for the member
                // grid.
                AVChatSDKManager.getInstance().getXcEduCoreSDK().AppAcceptEnterRoom(roomId);
                AVChatSoundPlayer.instance().stop();
                cancelAutoRejectTask();

                callLayout.setVisibility(View.GONE);
                showSurfaceLayout();
            }
        });

        // Started last, after the buttons are wired, so an untouched prompt closes itself after
        // AUTO_REJECT_CALL_TIMEOUT.
        startAutoRejectTask(); // 开始超时服务
    }


    // 显示多人视频界面，包括自己的
    private void showSurfaceLayout() {
        // Reached once per screen, either from showViews for the caller or from the accept button
        // for the callee; it builds the grid rows and starts the call timer.
        surfaceLayout.setVisibility(View.VISIBLE);

        recyclerView = surfaceLayout.findViewById(R.id.recycler_view);

        timerText = surfaceLayout.findViewById(R.id.timer_text);
        initRecyclerView(accounts);
        startTimer();
        ViewGroup settingLayout = surfaceLayout.findViewById(R.id.avchat_setting_layout);

        // Only RelativeLayout children that wrap exactly one view get settingBtnClickListener, on
        // that inner view; other children of the setting layout get no listener here.
        for (int i = 0; i < settingLayout.getChildCount(); i++) {
            View v = settingLayout.getChildAt(i);

            if (v instanceof RelativeLayout) {
                ViewGroup vp = (ViewGroup) v;
                if (vp.getChildCount() == 1) {
                    vp.getChildAt(0).setOnClickListener(settingBtnClickListener);
                }
            }

        }

        rl1 = surfaceLayout.findViewById(R.id.r1);
        rl2 = surfaceLayout.findViewById(R.id.r2);

        // Meeting type 2 hides both rl1 and rl2; any other type shows them.
        if (chatType == 2) {
            rl1.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
        } else {
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
        }

    }


    // 销毁Camera
    private void doDestroyCamera() {
        // Clears the preview callback, stops the preview and detaches the display before release,
        // then nulls the field so a repeat call only logs.
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.setPreviewDisplay(null);
                mCamera.release();
                mCamera = null;
                Log.i(TAG, "=== Destroy Camera ===");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "=== Camera  Null===");
        }
    }

    // 更新某成员的视频状态
    private void notifyVideoLiveChanged(String account) {

        LogUtil.d("account = " + account, "进入notifyVideoLiveChanged()方法");
        for (int i = 0; i < data.size(); i++) {
            TeamAVChatItem teamAVChatItem = data.get(i);
            if (account.equals(teamAVChatItem.account)) {
                if (chatType == 0) {
                    teamAVChatItem.state = 1;
                    teamAVChatItem.videoLive = true;
                    adapter.notifyDataItemChanged(i);
                } else {
                    teamAVChatItem.state = 1;
                    adapter.notifyDataItemChanged(i);
                }
            }
        }
    }

    private void updateSelfItemVideoState(boolean live) {
        int index = getItemIndex(UserInfoRepository.getInstance().getUserInfo().getUserid());
        if (index >= 0) {
            TeamAVChatItem item = data.get(index);
            item.videoLive = live;
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * 挂断电话
     */

    private void hangup() {
        // Only leaves the room through the SDK; every caller finishes the activity itself
        // afterwards.
        avChatManager.getXcEduCoreSDK().ExitRoom();

        LogUtil.i(TAG, "destroy rtc & leave room, roomId=" + roomId);
    }

    private Timer timer;
    private int seconds;

    /**
     * With a zero delay, the first tick runs immediately on the Timer thread, so the label shows
     * "00:00" only until that tick posts "00:01".
     */
    private void startTimer() {//计时器
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
        timerText.setText("00:00");
    }

    /**
     * Runs on the Timer's background thread. seconds is counted there and only the formatted text
     * goes to the UI thread, because views must be touched on the main thread. For example, 125
     * seconds gives m=2, s=5 and shows "02:05"; minutes are not wrapped, so 3600 seconds shows
     * "60:00".
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            seconds++;
            final int m = seconds / 60;
            final int s = seconds % 60;
            final String time = String.format(Locale.CHINA, "%02d:%02d", m, s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timerText.setText(time);
                }
            });

        }
    };

    //自动挂断任务
    private void startAutoRejectTask() {
        // The Runnable is created once and reused, so cancelAutoRejectTask removes the same
        // instance that was posted.
        if (autoRejectTask == null) {
            autoRejectTask = new Runnable() {
                @Override
                public void run() {
                    autoHangUp();
                }
            };
        }
        //最多接听1分钟，防止用户无响应
        mainHandler.postDelayed(autoRejectTask, AUTO_REJECT_CALL_TIMEOUT);
    }

    // 自动挂断，被叫方 无应答
    public void autoHangUp() {
        // The timeout path only stops the ring and closes the screen; it does not call
        // AppRejectEnterRoom as the refuse button does.
        AVChatSoundPlayer.instance().stop();
        finish();
    }

    // 取消自动挂断
    public void cancelAutoRejectTask() {
        // removeCallbacks does nothing if the task is not pending, and the null check covers
        // screens where no prompt was shown.
        if (autoRejectTask != null) {
            mainHandler.removeCallbacks(autoRejectTask);
        }
    }


    // 检查是否所有人都退出了，需要结束本地通话
    private void checkAllHangUp() {
        for (TeamAVChatItem item : data) {
            if (item.account != null) {
                if (!item.account.equals(AVChatKit.getAccount())) {
                    if (item.state != 2) {
                        return;
                    }
                }
            }
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hangup();
                finish();
            }
        }, 200);
    }

    // 禁言
    private void disableUserAudio() {
        List<Pair<String, Boolean>> voiceMutes = new ArrayList<>();

        for (TeamAVChatItem item : data) {
            if (item.state == 1) {
                AVChatKit.getAccount().equals(item.account);
            }
        }

        TeamAVChatVoiceMuteDialog dialog = new TeamAVChatVoiceMuteDialog(this, teamId, voiceMutes);
        dialog.setTeamVoiceMuteListener(new TeamAVChatVoiceMuteDialog.TeamVoiceMuteListener() {
            @Override
            public void onVoiceMuteChange(List<Pair<String, Boolean>> voiceMuteAccounts) {
                if (voiceMuteAccounts != null) {
                    for (Pair<String, Boolean> pair : voiceMuteAccounts) {
                    }
                }
            }
        });
        dialog.show();
    }

    // 按钮点击响应
    private View.OnClickListener settingBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Passes only the local user's row or rows to the adapter's camera switch.
            if (id == R.id.avchat_switch_camera) {
                for (TeamAVChatItem item : data) {
                    if (UserInfoRepository.getInstance().getUserInfo().getUserid().equals(item.account)) {
                        adapter.updateSwitchCamera(item);
                    }
                }
            } else if (id == R.id.avchat_enable_video) {
                // videoMute starts true, and the icon is chosen from the value before the toggle.
                // On the first press it shows the mute selector, videoMute becomes false,
                // offCamera is true, the local row gets updateStatue(true) and every other row's
                // account is sent offCamera=true; the second press reverses all of these.
                v.setBackgroundResource(videoMute ? R.drawable.t_avchat_camera_mute_selector : R.drawable.t_avchat_camera_selector);
                CameraMessageBody messageBody = new CameraMessageBody();
                // Id 10 marks a camera-state message; dealP2pMessage switches on the same id.
                messageBody.setId(10);
                messageBody.setUserId(UserInfoRepository.getInstance().getUserInfo().getUserid());
                if (videoMute) {
                    videoMute = false;
                    messageBody.setOffCamera(true);
                } else {
                    videoMute = true;
                    messageBody.setOffCamera(false);
                }
                for (int i = 0; i < data.size(); i++) {
                    TeamAVChatItem teamAVChatItem = data.get(i);
                    if (UserInfoRepository.getInstance().getUserInfo().getUserid().equals(teamAVChatItem.account)) {
                        if (!videoMute) {
                            adapter.updateStatue(teamAVChatItem, true);
                        } else {
                            adapter.updateStatue(teamAVChatItem, false);
                        }
                    }
                    // Sent to each row that is not the local user, including the actor row
                    // whenever the actor is someone else.
                    if (!UserInfoRepository.getInstance().getUserInfo().getUserid().equals(teamAVChatItem.account)) {
                        AVChatSDKManager.getInstance().getXcEduCoreSDK().SendP2PMessage(teamAVChatItem.account, CameraMessageBody.toJson(messageBody), " ");
                    }


                }
            } else if (id == R.id.avchat_enable_audio) {

                // The choice is based on the current system microphone state rather than a field,
                // so the button always inverts whatever mute state is actually in force.
                AudioManager audioManager = (AudioManager) ContextHelper.getContext().getSystemService(Context.AUDIO_SERVICE);
                if (!audioManager.isMicrophoneMute()) {

                    Log.i("MicrophoneMute", "team" + audioManager.isMicrophoneMute());
                    audioManager.setMicrophoneMute(true);
                    v.setBackgroundResource(R.drawable.avchat_mute_icon_checked);
                    ToastUtil.showToast(ContextHelper.getContext(), "麦克风关闭了", 0);
                    microphoneMute = false;
                } else {
                    Log.i("MicrophoneMute", "team" + audioManager.isMicrophoneMute());
                    audioManager.setMicrophoneMute(false);
                    v.setBackgroundResource(R.drawable.t_avchat_microphone);
                    ToastUtil.showToast(ContextHelper.getContext(), "麦克风打开了", 0);
                    microphoneMute = true;
                }
            } else if (id == R.id.avchat_volume) {
                // Like the microphone branch, this reads the speakerphone state from AudioManager
                // and inverts it, updating the icon and showing a toast.
                AudioManager audioManager = (AudioManager) ContextHelper.getContext().getSystemService(Context.AUDIO_SERVICE);
                if (!audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(true);
                    v.setBackgroundResource(R.drawable.t_avchat_volume);
                    ToastUtil.showToast(ContextHelper.getContext(), "扬声器打开了", 0);
                    speakerMode = false;
                } else {
                    audioManager.setSpeakerphoneOn(false);
                    v.setBackgroundResource(R.drawable.avchat_speaker_icon_checked);
                    ToastUtil.showToast(ContextHelper.getContext(), "扬声器关闭了", 0);
                    speakerMode = true;
                }
            } else if (id == R.id.avchat_shield_user) {
                disableUserAudio();
            } else if (id == R.id.hangup) {
                // Only the host (actor equal to the local employee number, ignoring case) gets a
                // confirmation dialog; others leave at once. Both paths call ExitRoom, then
                // setList, then finish.
                if (UserInfoRepository.getEmpNo().toLowerCase().equals(actor.toLowerCase())) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(TeamChatActivity.this);
                    builder.setTitle(getString(R.string.quit_meeting));
                    builder.setMessage(getString(R.string.hang_up));
                    builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i("teamChatAcitiv", "1");
                            hangup();
                            Log.i("teamChatAcitiv", "2");
                            AVChatSDKManager.getInstance().getXcEduCoreSDK().setList();
                            finish();
                            Log.i("teamChatAcitiv", "13");
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    hangup();
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().setList();
                    finish();
                    Log.i("teamChatAcitiv", "13");
                }
            }
        }

    };

    /**
     * Empty override, so the back key does not leave the call; the screen closes only through
     * hangup, refuse or the auto-reject timeout.
     */
    @Override
    public void onBackPressed() {
    }

    // 列表
    private void initRecyclerView(ArrayList<String> accounts) {
        // The actor row always comes first and always starts as state 1 with video live. The
        // account rows follow, and only the local user's row is marked live; nothing checks
        // whether the actor also appears in accounts.
        TeamAVChatItem actorItem = new TeamAVChatItem(1, teamId, actor);
        actorItem.state = 1;
        actorItem.videoLive = true;
        data.add(actorItem);
        for (String account : accounts) {
            TeamAVChatItem teamAVChatItem = new TeamAVChatItem(1, teamId, account);
            if (UserInfoRepository.getInstance().getUserInfo().getUserid().equals(account)) {
                teamAVChatItem.state = 1;
                teamAVChatItem.videoLive = true;
            }
            data.add(teamAVChatItem);
        }

        adapter = new TeamAVChatAdapter(recyclerView, data, this);
        recyclerView.setAdapter(adapter);

        // Four columns, with position 0 (the actor) spanning all four. For example, one actor and
        // six accounts lay out as a full-width row, then four cells, then two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 4;
                }
                return 1;
            }
        });

        recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(1), ScreenUtil.dip2px(1), true));
    }

    private int getItemIndex(String account) {
        int index = 0;
        boolean find = false;
        for (TeamAVChatItem i : data) {
            if (i.account.equals(account)) {
                find = true;
                break;
            }
            index++;
        }

        return find ? index : -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the permission result to MPermission, which handles the requests.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RoomAddMember && resultCode == RESULT_OK) {
            groupUsers = data.getExtras().getStringArrayList("groupUsers");
            meetUsers = data.getExtras().getParcelableArrayList("selectUsers");
            if (meetUsers == null) {
                meetUsers = new ArrayList<UserBean>();
            }
            LogUtil.d("groupUsers = ", groupUsers.toString());
            int MessageType;
            String teamName = (String) SharedPreferencesUtil.getData("teamName", "");
            // The muc id for the invite is read from the "teamId" preference, not from the teamId
            // field.
            String mucId = (String) SharedPreferencesUtil.getData("teamId", "");
            String strSessionID = (String) SharedPreferencesUtil.getData("strSessionID", "");

            // Invite type is 0 for video meetings and 2 for every other chatType.
            if (chatType == 0) {
                MessageType = 0;
            } else {
                MessageType = 2;
            }

            ChatTeamBady chatTeamBady = new ChatTeamBady();
            chatTeamBady.setId(1);
            chatTeamBady.setMeetingName(mucId);
            chatTeamBady.setMeetingId(strSessionID);
            chatTeamBady.setMembers(groupUsers);
            chatTeamBady.setHostUser(UserInfoRepository.getInstance().getUserInfo().getUserid());
            // The invite time is whole seconds since the epoch.
            chatTeamBady.setInviteTime(String.valueOf(System.currentTimeMillis() / 1000));
            chatTeamBady.setMucId(mucId);
            chatTeamBady.setMeetingType(MessageType);

            LogUtil.d("ChatTeamBady = ", ChatTeamBady.toJson(chatTeamBady));
            // The callee path invites every picked user; the caller path first removes users who
            // already have a row, so only new ones get the invite and AppAddRoomMember.
            if (receivedCall) {
                for (int i = 0; i < groupUsers.size(); i++) {
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().SendP2PMessage(groupUsers.get(i), ChatTeamBady.toJson(chatTeamBady), " ");
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().AppAddRoomMember(groupUsers.get(i), groupUsers.get(i));
                }
            } else {
                for (TeamAVChatItem teamAVChatItem : this.data) {
                    if (groupUsers.contains(teamAVChatItem.account)) {
                        groupUsers.remove(teamAVChatItem.account);
                    }
                }
                for (int i = 0; i < groupUsers.size(); i++) {
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().SendP2PMessage(groupUsers.get(i), ChatTeamBady.toJson(chatTeamBady), " ");
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().AppAddRoomMember(groupUsers.get(i), groupUsers.get(i));
                }
            }
            // Removes accounts that already have rows in both paths, so rows are added only for
            // new members. For example, with rows [A, B] and picks [B, C], only C gets a row,
            // tagged with the muc id.
            for (TeamAVChatItem teamAVChatItem : this.data) {
                if (groupUsers.contains(teamAVChatItem.account)) {
                    groupUsers.remove(teamAVChatItem.account);
                }
            }
            for (String account : groupUsers) {
                TeamAVChatItem teamAVChatItem = new TeamAVChatItem(1, mucId, account);
                if (UserInfoRepository.getInstance().getUserInfo().getUserid().equals(account)) {
                    teamAVChatItem.state = 1;
                    teamAVChatItem.videoLive = true;
                }
                this.data.add(teamAVChatItem);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeVedioStatue(String emtId) {
        notifyVideoLiveChanged(emtId);
    }

    @Override
    public void changeStatue(String emtId, int isJoin, int dwUserId) {
        for (int i = 0; i < data.size(); i++) {
            TeamAVChatItem teamAVChatItem = data.get(i);
            if (emtId.equals(teamAVChatItem.account)) {
                if (isJoin == 1) {
                    teamAVChatItem.state = 1;
                } else if (isJoin == 255) {
                    teamAVChatItem.state = 3;
                } else if (dwUserId == 2) {
                    teamAVChatItem.state = 3;
                } else {
                    teamAVChatItem.state = 0;
                }
                adapter.notifyDataItemChanged(i);
            }
        }

    }

    /**
     * 点对点消息
     *
     * @param strJson
     */
    @Override
    public void dealP2pMessage(String strJson) {
        // Parses the JSON into a CameraMessageBody. Id 10 carries camera state and id 11 shows the
        // calling toast; other ids are ignored.
        CameraMessageBody messageBody = new CameraMessageBody(strJson);
        switch (messageBody.getId()) {
            case 10:
                // The sender sets offCamera true when it applies updateStatue(true) to its own
                // row, so the receiver makes the same call for that account and both ends agree.
                if (!messageBody.getOffCamera()) {

                    for (int i = 0; i < data.size(); i++) {
                        TeamAVChatItem teamAVChatItem = data.get(i);
                        if (messageBody.getUserId().equals(teamAVChatItem.account)) {
                            adapter.updateStatue(teamAVChatItem, false);
                            // The off branch stops at the first matching row, while the on branch
                            // below updates every matching row.
                            return;
                        }
                    }
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        TeamAVChatItem teamAVChatItem = data.get(i);
                        if (messageBody.getUserId().equals(teamAVChatItem.account)) {
                            adapter.updateStatue(teamAVChatItem, true);
                        }
                    }
                }

                break;
            case 11:
                ToastUtil.showToast(this, getString(R.string.receive_calling), 0);
                break;
        }
    }


    boolean isHangUp = false;
    private static final int BASIC_PERMISSION_REQUEST_CODE = 0x100;
    /**
     * The enable-video button flips this flag and decides from it which icon to show and which
     * offCamera value to send.
     */
    boolean videoMute = true;
    boolean microphoneMute = false;
    boolean speakerMode = false;
    private Camera mCamera = null;
    /**
     * 60 * 1000 ms, so an incoming call with no answer closes after one minute.
     */
    private static final int AUTO_REJECT_CALL_TIMEOUT = 60 * 1000;
    private static final int CHECK_RECEIVED_CALL_TIMEOUT = 45 * 1000;
    private static final int MAX_SUPPORT_ROOM_USERS_COUNT = 9;
    public static TeamChatActivity instance = null;
    private final Handler handler = new Handler();
    private boolean run = false;
}
