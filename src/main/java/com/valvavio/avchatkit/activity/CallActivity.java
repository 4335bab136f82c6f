/*
 * Runs the full-screen screen for one audio or video call, either placed or received. The static
 * launchers pack the peer account, display name, direction, call type and source into an intent.
 * onCreate registers the activity as the SDK's AVChatEvent sink, reads that intent, builds the
 * controller and both UIs, shows the matching layout and starts the ring or connecting sound. SDK
 * callbacks then drive answering, media switching, hang-up, local call-state broadcasts and
 * notifications. A background runnable initialises the audio codec once the activity has resumed,
 * a main-thread handler hangs up unanswered outgoing calls, and onDestroy hangs up and resets the
 * shared static flags.
 */
package com.valvavio.avchatkit.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.valvavio.avchatkit.AVChatProfile;
import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.avcoresdk.AVChatEvent;
import com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK;
import com.valvavio.avchatkit.bean.AVMessageBody;
import com.valvavio.avchatkit.bean.BackResult;
import com.valvavio.avchatkit.bean.CameraMessageBody;
import com.valvavio.avchatkit.controll.AVChatController;
import com.valvavio.avchatkit.controll.AVChatSoundPlayer;
import com.valvavio.avchatkit.module.AVSwitchListener;
import com.valvavio.avchatkit.notification.AVChatNotification;
import com.valvavio.avchatkit.ui.AVChatAudioUI;
import com.valvavio.avchatkit.ui.AVChatVideoUI;
import com.evtetia.chatmodel.db.ProviderUser;
import com.evtetia.core.componet.toast.ToastUtil;
import com.soltenia.drasanex.commons.app.AppManager;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.dialog.NiftyDialogBuilder;
import com.soltenia.drasanex.commons.bean.dialog.effect.Effectstype;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.nim.NimControlCenter;

public class CallActivity extends AppCompatActivity implements
        AVChatVideoUI.TouchZoneCallback, AVSwitchListener, AVChatEvent {

    /**
     * Extra keys written by the two static launchers and read back in parseIntent.
     */
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    private static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    private static final String KEY_SOURCE = "source";

    private static final String TAG = "callCallActivity";

    /**
     * Values for the KEY_SOURCE extra, which choose how parseIntent fills the display name,
     * receiver and call type; FROM_UNKNOWN is the default when the extra is absent, and then all
     * three keep their field defaults.
     */
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final int FROM_INTERNAL = 1;
    public static final int FROM_UNKNOWN = -1;

    private static boolean needFinish = true;

    /**
     * Picks RING versus CONNECTING in showUI, decides whether the unanswered timeout is armed, is
     * copied into every call-state broadcast, and together with isCallEstablished decides the
     * missed-call notification.
     */
    private boolean mIsInComingCall = false;// is call coming or going
    private XCEduCoreSDK mCoreHandle = null;
    public AVChatController avChatController;
    private AVChatAudioUI avChatAudioUI;
    private AVChatVideoUI avChatVideoUI;
    private Context mContext;
    private AVChatNotification notifier;

    private View root;
    private String displayName;
    private String receiverId;
    /**
     * Call type compared against NimControlCenter.AUDIO and VIDEO; any value other than AUDIO
     * takes the video branch in showUI, refuseMessageDeal and the timeout, and videoToAudio
     * rewrites it to AUDIO.
     */
    private int state;
    private boolean hasOnPause = false;
    /**
     * Static and public, so it is shared across instances: set true in receiveMessageDeal, it
     * stops the timeout and suppresses the missed-call notification, and onDestroy resets it to
     * false.
     */
    public static boolean isCallEstablished = false;
    /**
     * Set in finish so activeCallingNotifier no longer raises the ongoing-call notification once
     * the activity is closing.
     */
    private boolean isUserFinish = false;
    // 计时间隔（毫秒）
    public static final int MIN_TIME = 1 * 1000;
    /**
     * Wall-clock deadline in milliseconds for an unanswered outgoing call; 0 once the timeout has
     * fired.
     */
    private long mEndTime = 0;

    private View audioRoot;// parent relative layout of audio
    private View videoRoot;// parent relative layout of video
    private View surfaceRoot;// surface render

    private AVChatSDKManager avChatSDKManager;
    private String receiveAccount;
    /**
     * Message code for the handler's once-per-second timeout check; INTERVAL_TIMER ticks of
     * MIN_TIME make up the whole wait.
     */
    public final int TIMER = 2;
    public final int INTERVAL_TIMER = 45;// 间隔TIMER的次数，超过之后没接听，自动挂断

    /**
     * Starts the activity for a call this user places, with KEY_IN_CALLING false. NEW_TASK lets a
     * non-activity context start it, and SINGLE_TOP means a top instance receives the intent
     * without being recreated.
     */
    public static void outgoingCall(Context context, String peerAccount, String displayName, int callType, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CallActivity.class);
        intent.putExtra(KEY_ACCOUNT, peerAccount);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * Same intent as outgoingCall, but KEY_IN_CALLING is true, so showUI rings and shows the
     * answer screen instead of dialing.
     */
    public static void incomingCall(Context context, String peerAccount, String displayName, int callType, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.setClass(context, CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_ACCOUNT, peerAccount);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order: parseIntent fills displayName, receiverId and state,
        // which initData and showUI read, and showUI needs the UIs that initData builds.
        super.onCreate(savedInstanceState);
        dismissKeyguard();
        // The camera is checked only when the audio check returns true.
        boolean audio = AppManager.getInstance().checkAudio(CallActivity.this);
        if (audio) {
            AppManager.getInstance().checkCamara(CallActivity.this);
        }
        root = LayoutInflater.from(this).inflate(R.layout.avchat_activity, null);
        setContentView(root);
        mContext = getBaseContext();

        if (avChatSDKManager == null) {
            avChatSDKManager = AVChatSDKManager.getInstance();
            // The manager is registered for events before any call is placed, so SDK callbacks
            // land in this activity's AVChatEvent methods.
            avChatSDKManager.SetAVChatEvent(this);
        }
        // Started before the intent is parsed, but the runnable only polls until onResume sets its
        // flag.
        thread = new Thread(myThread);
        thread.start();

        // parse intent
        parseIntent();

        initData();

        showUI();

        // init notification
        notifier = new AVChatNotification(this);
        // The notification helper is initialised only when the intent supplied a receiver account.
        if (receiverId != null) {
            notifier.init(receiverId, displayName);
        }
    }

    private void parseIntent() {
        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);

        // For FROM_BROADCASTRECEIVER, the KEY_DISPLAY_NAME extra holds an account that is resolved
        // to a nick through the roster, and the type defaults to 2. For FROM_INTERNAL, the name is
        // used as given and the type defaults to FROM_UNKNOWN (-1).
        int source = getIntent().getIntExtra(KEY_SOURCE, FROM_UNKNOWN);
        switch (source) {
            case FROM_BROADCASTRECEIVER:
                String account = getIntent().getStringExtra(CallActivity.KEY_DISPLAY_NAME);
                receiverId = getIntent().getStringExtra(CallActivity.KEY_ACCOUNT);
                displayName = ProviderUser.selectRosterSingle(ContextHelper.getContext(), account).getUserNick();
                state = getIntent().getIntExtra(CallActivity.KEY_CALL_TYPE, 2);
                break;
            case FROM_INTERNAL:
                displayName = getIntent().getStringExtra(CallActivity.KEY_DISPLAY_NAME);
                receiverId = getIntent().getStringExtra(CallActivity.KEY_ACCOUNT);
                state = getIntent().getIntExtra(CallActivity.KEY_CALL_TYPE, FROM_UNKNOWN);
                break;
            default:
        }


    }

    private void initData() {
        // Both UIs are built whatever the call type, so the later audio/video switches can show
        // either without creating them.
        avChatController = new AVChatController(this);
        avChatAudioUI = new AVChatAudioUI(this, root, displayName, avChatController, this);
        avChatVideoUI = new AVChatVideoUI(this, root, displayName, avChatController, this, this, mCoreHandle);
    }


    private void showUI() {
        // init
        audioRoot = root.findViewById(R.id.avchat_audio_layout);
        videoRoot = root.findViewById(R.id.avchat_video_layout);
        surfaceRoot = root.findViewById(R.id.avchat_surface_layout);

        // An audio call goes to the earpiece with the speaker off, and any other type turns the
        // speaker on. In both cases the microphone is unmuted and only the matching layout is made
        // visible.
        if (state == NimControlCenter.AUDIO) {
            AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
            audioRoot.setVisibility(View.VISIBLE);
            videoRoot.setVisibility(View.GONE);// visible when video connect is chosen
            surfaceRoot.setVisibility(View.GONE); // visible when video connect is chosen

            // An outgoing call plays the connecting tone, places the call and arms the timeout. An
            // incoming call only rings and shows the answer UI, with no timeout.
            if (!mIsInComingCall) {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
                avChatAudioUI.doOutGoingCall(receiverId);
                // The deadline is now plus MIN_TIME * INTERVAL_TIMER = 1000 * 45 = 45000 ms, and
                // the first check fires 1000 ms later.
                mEndTime = System.currentTimeMillis() + MIN_TIME * INTERVAL_TIMER;
                handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
            } else {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
                avChatAudioUI.showIncomingCall(receiverId, mIsInComingCall);
            }
        } else {
            AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(true);
            audioRoot.setVisibility(View.GONE);
            videoRoot.setVisibility(View.VISIBLE);// visible when video connect is chosen
            surfaceRoot.setVisibility(View.VISIBLE);
            if (!mIsInComingCall) {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
                avChatVideoUI.doOutgoingCall(receiverId);
                mEndTime = System.currentTimeMillis() + MIN_TIME * INTERVAL_TIMER;
                handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
            } else {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
                avChatVideoUI.showIncomingCall(receiverId, mIsInComingCall);
            }
        }
    }

    /**
     * **************************** 监听 + 初始化 ********************************
     */

    private void dismissKeyguard() {
        // These flags let the call screen appear over the lock screen, dismiss the keyguard, wake
        // the display and keep it on for the whole call.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the call screen is in front, the ongoing-call notification is removed, and the
        // true flag lets the codec thread run its initialisation.
        cancelCallingNotifier();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        myThread.setFlag(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes the codec thread keep sleeping while the activity is in the
        // background, if it has not initialised yet.
        myThread.setFlag(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        myThread.setFlag(false);
    }

    /**
     * Left empty so the back key cannot leave an active call; the call ends only through the call
     * UI or a remote event.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hangs up with type 2 on every destruction. Exceptions are swallowed so the rest of the
        // cleanup still runs.
        try {
            manualHangUp(2);
        } catch (Exception e) {
        }
        if (avChatAudioUI != null) {
            avChatAudioUI.onDestroy();
        }
        if (avChatVideoUI != null) {
            avChatVideoUI.onDestroy();
        }
        // Clears the in-call profile flag and resets the static flags, so the next call starts as
        // not established.
        AVChatProfile.getInstance().setAVChatting(false);
        cancelCallingNotifier();
        isCallEstablished = false;
        needFinish = true;
        myThread.Stop();
        // Drops any pending timeout check so the handler does not touch this destroyed activity's
        // UIs.
        handler.removeMessages(TIMER);
    }

    @Override
    public void finish() {
        // Marks the activity as closing before the framework call, so a later
        // activeCallingNotifier does nothing.
        isUserFinish = true;
        super.finish();
    }

    /**
     * **************************** 音视频控制 ********************************
     */
    private void manualHangUp(int type) {
        // Video surfaces are released before the controller hangs up. releaseVideo does nothing
        // for audio calls.
        releaseVideo();
        avChatController.hangUp(type);
    }

    private void activeCallingNotifier() {
        if (notifier != null && !isUserFinish) {
            notifier.activeCallingNotification(true);
        }
    }

    private void hangUpByOther(int exitCode) {
        // Exit code 6 hangs up with type 2 and closes the activity directly. Any other code
        // releases video and passes the code to the controller's onHangUp.
        if (exitCode == 6) {
            avChatController.hangUp(2);
            finish();
        } else {
            releaseVideo();
            avChatController.onHangUp(exitCode);
        }
    }

    private void releaseVideo() {
        // Runs only while state is VIDEO, so after videoToAudio has set AUDIO it leaves the video
        // UI alone.
        if (state == NimControlCenter.VIDEO) {
            avChatVideoUI.releaseVideo();
        }
    }

    private void cancelCallingNotifier() {
        if (notifier != null) {
            notifier.activeCallingNotification(false);
        }
    }

    /**
     * Raised from refuseMessageDeal when an incoming call ends before it was established.
     */
    private void activeMissCallNotifier() {
        if (notifier != null) {
            notifier.activeMissCallNotification(true);
        }
    }

    /*********************************************************************************************/

    @Override
    public void onVideoToAudio() {
        // Video-to-audio requests from the video UI reuse the same switch as the peer's mode-1
        // message.
        videoToAudio();
    }

    /**
     * Left empty; the switch to video is driven by p2p messages in dealP2pMessage and
     * showIdentifyDialog.
     */
    @Override
    public void onAudioToVideo() {

    }

    /**
     * 接听
     */
    @Override
    public void onReceiveAudioToVideoAgree() {

    }

    @Override
    public void onTouch() {

    }

    /**
     * isReceiveCalling is stored by receiveMessageDeal and read in refuseMessageDeal; chatType is
     * not read in this class.
     */
    private boolean isReceiveCalling = false;
    private String chatType = "single";


    /**
     * 接收到对方视频的时候，初始化相关布局视图和界面及时间
     *
     * @param isReceiveCalling
     * @param ipList
     */
    @Override
    public void receiveMessageDeal(boolean isReceiveCalling, String ipList) {
        // Keeps the flag and the account string, so refuseMessageDeal can later ignore hang-ups
        // from any other account.
        this.isReceiveCalling = isReceiveCalling;
        receiveAccount = ipList;
        // The call clock starts only if it is unset, so a repeated callback does not restart the
        // shown duration.
        if (avChatController.getTimeBase() == 0) {
            avChatController.setTimeBase(SystemClock.elapsedRealtime());
        }
        AVChatSoundPlayer.instance().stop();
        if (state == NimControlCenter.AUDIO) {
            avChatAudioUI.showAudioInitLayout();
            avChatAudioUI.setReceiveCalling(isReceiveCalling);
        } else {
            avChatVideoUI.showVideoInitLayout();
            avChatVideoUI.initSmallSurfaceView(UserInfoRepository.getInstance().getUserInfo().getUserid());
            avChatVideoUI.initLargeSurfaceView(receiverId);
            avChatVideoUI.setReceiveCalling(isReceiveCalling);
        }
        // Marking the call established and removing TIMER stops the unanswered timeout, even if a
        // check is already queued.
        isCallEstablished = true;
        handler.removeMessages(TIMER);
    }

    /**
     * 挂断
     *
     * @param result
     * @param isCalling
     * @param account
     */
    @Override
    public void refuseMessageDeal(BackResult result, boolean isCalling, String account) {
        // lParam 20016 is handled on the main thread through runOnUiThread: the UI for the current
        // type runs doHangUp with the account in sParam.
        if (result.getlParam() == 20016) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (state == NimControlCenter.AUDIO) {
                        avChatAudioUI.doHangUp(result.getsParam());
                    } else {
                        avChatVideoUI.doHangUp(result.getsParam());
                    }
                }
            });

        } else {
            // An empty sParam broadcasts a hang-up with the duration text from the active UI's
            // timer, then ends the call through hangUpByOther(14).
            if (result.getsParam().isEmpty()) {
                Intent intentState = new Intent("android.intent.action.DATE_CHANGED");
                if (state == NimControlCenter.AUDIO) {
                    intentState.putExtra("CALLTYPE", NimControlCenter.VOICECALL);
                    intentState.putExtra("time", avChatAudioUI.getTimer().getText().toString());
                } else {
                    intentState.putExtra("CALLTYPE", NimControlCenter.VIDEOCALL);
                    intentState.putExtra("time", avChatVideoUI.getTimer().getText().toString());
                }
                intentState.putExtra("CALL_STATE", NimControlCenter.CALL_HANGUP);
                intentState.putExtra("mIsInComingCall", mIsInComingCall);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentState);
                hangUpByOther(14);
            } else if (mIsInComingCall) {
                hangUpByOther(14);
            } else {
                // An outgoing call broadcasts a reject state with the matching call type. Both
                // branches share the same action string and extras apart from CALLTYPE.
                if (state == NimControlCenter.AUDIO) {
                    Intent intentState = new Intent("android.intent.action.DATE_CHANGED");
                    intentState.putExtra("CALLTYPE", NimControlCenter.VOICECALL);
                    intentState.putExtra("CALL_STATE", NimControlCenter.CALL_REJECT);
                    intentState.putExtra("mIsInComingCall", mIsInComingCall);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentState);
                } else {
                    Intent intentState = new Intent("android.intent.action.DATE_CHANGED");
                    intentState.putExtra("CALLTYPE", NimControlCenter.VIDEOCALL);
                    intentState.putExtra("CALL_STATE", NimControlCenter.CALL_REJECT);
                    intentState.putExtra("mIsInComingCall", mIsInComingCall);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentState);
                }
                // Once the call is answered, only a hang-up whose sParam equals the receiveAccount
                // stored in receiveMessageDeal ends the call, and other accounts are ignored.
                // Before it is answered, any such event ends the call with hangUpByOther(5).
                if (isReceiveCalling) {
                    if (result.getsParam().equals(receiveAccount)) {
                        releaseVideo();
                        avChatController.onHangUp(5);
                    }
                } else {
                    hangUpByOther(5);
                }
            }
        }

        // Runs after every branch above. A received call that ends before receiveMessageDeal ran
        // leaves a missed-call notification.
        cancelCallingNotifier();
        // 如果是incoming call主叫方挂断，那么通知有未接电话
        if (mIsInComingCall && !isCallEstablished) {
            activeMissCallNotifier();
        }
    }


    /**
     * 切换不同协议解析
     *
     * @param strJson
     */
    @Override
    public void dealP2pMessage(String strJson) {
        // The JSON is parsed into a CameraMessageBody, and its id picks the handling: 12 is a
        // media switch, 10 is the peer's camera toggle, 11 shows a toast, and any other id is
        // ignored.
        CameraMessageBody messageBody = new CameraMessageBody(strJson);
        switch (messageBody.getId()) {
            // 切换音视频
            case 12:
                // Switch modes: 1 moves to audio, 2 is a peer request answered through a dialog, 3
                // is the peer's acceptance and moves to video, and 4 is a refusal shown as a
                // toast. These are the same codes that showIdentifyDialog sends back.
                switch (messageBody.getSwitchMediaMode()) {
                    case 1:
                        videoToAudio();
                        break;
                    case 2:
                        showIdentifyDialog(messageBody);
                        break;
                    case 3:
                        audioToVideo(messageBody.getUserId());
                        break;
                    case 4:
                        ToastUtil.showToast(this, getString(R.string.avchat_switch_video_reject), 0);
                        break;
                    default:
                        break;
                }
                break;
            // 对方开关摄像头
            case 10:
                // A false offCamera value shows the peer's video and true hides it. This goes to
                // the video UI even while an audio layout is visible.
                if (!messageBody.getOffCamera()) {
                    avChatVideoUI.peerVideoOn();
                } else {
                    avChatVideoUI.peerVideoOff();
                }
                break;
            case 11:
                ToastUtil.showToast(this, getString(R.string.receive_calling), Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    /**
     * 当接收到p2p协议，询问用户是否同意切换到视频
     *
     * @param messageBody
     */
    public void showIdentifyDialog(CameraMessageBody messageBody) {
        // The reply carries message id 12 and this user's id. Decline sends mode 4 and only closes
        // the dialog. Accept sends mode 3, then runs the same layout and SDK steps as
        // audioToVideo, using the requester's user id.
        AVMessageBody avMessageBody = new AVMessageBody();
        avMessageBody.setId(12);
        avMessageBody.setUserId(UserInfoRepository.getInstance().getUserInfo().getUserid());
        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(CallActivity.this);
        dialogBuilder
                .setVisibility(false)
                .withMessage(getString(R.string.request_video))
                .withEffect(Effectstype.Newspager)
                .withButton1Text(getString(R.string.sip_content_description_decline))
                .withButton2Text(getString(R.string.sip_content_description_accept))
                .setButton1Click(v -> {
                    // 拒绝回复
                    avMessageBody.setSwitchMediaMode(4);
                    // The peer receives the reply through the SDK's p2p channel, addressed to
                    // receiverId, with a single space as the last argument.
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().SendP2PMessage(receiverId,
                            AVMessageBody.toJson(avMessageBody), " ");
                    dialogBuilder.dismiss();
                })
                .setButton2Click(v -> {
                    // 转换到视频界面并发送视频协议
                    avMessageBody.setSwitchMediaMode(3);
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().SendP2PMessage(receiverId,
                            AVMessageBody.toJson(avMessageBody), " ");
                    audioRoot.setVisibility(View.GONE);
                    videoRoot.setVisibility(View.VISIBLE);// visible when video connect is chosen
                    surfaceRoot.setVisibility(View.VISIBLE);
                    avChatVideoUI.doReceiveCall(messageBody.getUserId(), false);
                    AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
                    avChatVideoUI.onAudioToVideo(audioManager.isMicrophoneMute());
                    // 0 is the SDK call type set for video here, and videoToAudio sets 2 for
                    // audio.
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().SetAVCallType(0);
                    dialogBuilder.dismiss();
                }).show();

    }

    /**
     * 接收不到语音的时候挂断
     */
    @Override
    public void dealCallingInternetErr() {
        // When audio can no longer be received, the call ends with exit code 10 through the non-6
        // path, which releases video and calls onHangUp.
        hangUpByOther(10);
    }

    private void videoToAudio() {
        // State becomes AUDIO first, so later releaseVideo, refuse and timeout branches take the
        // audio path. The audio UI then gets the current mute and speaker settings so it can show
        // them.
        state = NimControlCenter.AUDIO;
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);
        audioRoot.setVisibility(View.VISIBLE);
        avChatVideoUI.onVideoToAudio();
        AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        avChatAudioUI.onVideoToAudio(audioManager.isMicrophoneMute(), audioManager.isSpeakerphoneOn(), receiverId);
        AVChatSDKManager.getInstance().getXcEduCoreSDK().SetAVCallType(2);
    }

    private void audioToVideo(String userId) {
        // Shows the video and surface layouts, starts receiving the given user's video, and passes
        // the current mute state to the video UI.
        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.VISIBLE);// visible when video connect is chosen
        surfaceRoot.setVisibility(View.VISIBLE);
        avChatVideoUI.doReceiveCall(userId, false);
        AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        avChatVideoUI.onAudioToVideo(audioManager.isMicrophoneMute());
        AVChatSDKManager.getInstance().getXcEduCoreSDK().SetAVCallType(0);
    }

    private Thread thread;

    /**
     * Polls in the background until flag is set, runs InitAudioCodec once, then exits.
     */
    public class MyThread implements Runnable {
        boolean flag;
        private boolean isStart = true;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            // The loop checks every 50 ms. An exception is printed and the loop goes on, so a
            // failed initialisation is tried again.
            while (isStart) {
                try {
                    if (flag) {
                        Log.i("audioMessage", "InitAudioCodec");
                        avChatSDKManager.getXcEduCoreSDK().InitAudioCodec();

                        // Clearing isStart after a successful initialisation ensures the codec is
                        // set up once per thread.
                        isStart = false;
                    } else {
                        Thread.sleep(50);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Called from onDestroy, it ends the loop even if the codec was never initialised.
         */
        public void Stop() {
            isStart = false;
        }
    }

    private MyThread myThread = new MyThread();
    /**
     * Built with the no-argument Handler, so it uses the looper of the thread that creates the
     * activity. Every TIMER check therefore runs on that thread alongside the UI code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER) {
                // Once the deadline has passed, an unanswered and unrefused call broadcasts a
                // cancel, hangs up through the active UI and shows a toast. The deadline is then
                // cleared and further checks are removed whatever happened.
                if ((mEndTime - System.currentTimeMillis()) < 0) {
                    // 超时无人接听
                    if (!isCallEstablished) {
                        // The refusal state is always read from the audio UI, even for video
                        // calls.
                        if (!avChatAudioUI.isRefuse()) {
                            Intent intent = new Intent("android.intent.action.DATE_CHANGED");
                            intent.putExtra("CALL_STATE", NimControlCenter.CALL_CANCEL);
                            intent.putExtra("mIsInComingCall", mIsInComingCall);
                            intent.putExtra("calling", true);
                            if (state == NimControlCenter.AUDIO) {
                                intent.putExtra("CALLTYPE", NimControlCenter.VOICECALL);
                                avChatAudioUI.doHangUp(receiverId);
                            } else {
                                intent.putExtra("CALLTYPE", NimControlCenter.VIDEOCALL);
                                avChatVideoUI.doHangUp(receiverId);
                            }
                            LocalBroadcastManager.getInstance(CallActivity.this).sendBroadcast(intent);
                            ToastUtil.showToast(CallActivity.this,
                                    getString(R.string.no_receive), Toast.LENGTH_SHORT);
                        }
                    }
                    mEndTime = 0;
                    handler.removeMessages(TIMER);
                } else {
                    // Before the deadline, the next check is scheduled 1000 ms later only while
                    // the call is neither answered nor refused; otherwise the checks stop.
                    if (!isCallEstablished) {
                        // 没有接听
                        // 还要继续等待
                        if (!avChatAudioUI.isRefuse()) {
                            // 未拒绝并且未建立连接才重新计时
                            handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
                        } else {
                            handler.removeMessages(TIMER);
                        }
                    } else {
                        // 连接则删除
                        handler.removeMessages(TIMER);
                    }
                }
            }
        }
    };
}
