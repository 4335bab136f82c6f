/*
 * Bridges a native audio/video core SDK to the app's calling, team-meeting and live screens. A
 * single shared instance registers itself as the core's event sink and connects, then logs in. It
 * turns the core's numeric callbacks into calls on the registered listeners, EventBus posts,
 * toasts and activity launches. The call order is getInstance, then initSDK so callbacks reach
 * this object, then connectService, which stores the user; connection state 2 then triggers
 * loginService. Team-meeting data moves through SharedPreferences keys (groupUsers, teamId, actor,
 * isHoster) and through the chatTeamBady field, which P2PMessage fills and the room-entry callback
 * reads.
 */
package com.valvavio.avchatkit;

import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.valvavio.avchatkit.activity.CallActivity;
import com.valvavio.avchatkit.avcoresdk.AVChatEvent;
import com.valvavio.avchatkit.avcoresdk.AVLiveEvent;
import com.valvavio.avchatkit.avcoresdk.ChatTeamEvent;
import com.valvavio.avchatkit.avcoresdk.XCEduBaseEvent;
import com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK;
import com.valvavio.avchatkit.bean.BackResult;
import com.valvavio.avchatkit.bean.CameraMessageBody;
import com.valvavio.avchatkit.bean.ChatTeamBady;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.teamAvchat.activity.GroupLiveActivity;
import com.valvavio.avchatkit.teamAvchat.activity.TeamChatActivity;
import com.evtetia.chatmodel.bean.AVChatBackResult;
import com.evtetia.chatmodel.event.AVCheckRoomEvent;
import com.evtetia.chatmodel.event.AVLiveMsgEvent;
import com.evtetia.chatmodel.event.AVRoomInfoEvent;
import com.soltenia.drasanex.commons.authority.AuthorityManager;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.soltenia.drasanex.commons.utils.AppHostUtil;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.commons.utils.SharedPreferencesUtil;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.commons.utils.cppencryp.SecureUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives every core callback through XCEduBaseEvent. It holds at most one listener of each kind,
 * so a later registration replaces the earlier one.
 */
public class AVChatSDKManager implements XCEduBaseEvent {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static AVChatSDKManager instance;
    private boolean avChatLogin = false;
    /**
     * Static, so it is shared regardless of instance. getInstance recreates it if it is null, and
     * setXcEduCoreSDK replaces it.
     */
    private static XCEduCoreSDK xcEduCoreSDK;
    /**
     * Stored by connectService and used only later, by loginService, once the connect callback
     * reports state 2.
     */
    private String mUserId ;
    private String mUserName;
    /**
     * Listener for one-to-one calls; while it is null, call signalling and P2P text for calls are
     * dropped.
     */
    public AVChatEvent baseEvent;

    /**
     * Listener for team meetings; while it is null, room status changes are not delivered to any
     * meeting screen.
     */
    public ChatTeamEvent chatTeamEvent;

    /**
     * Reloaded from SharedPreferences on each successful room creation; only when it is true does
     * this device send invitations to members.
     */
    private boolean isHoster;
    /**
     * Holds the strMessage of the most recent room callback with code 1.
     */
    private String mettingId = null;
    /**
     * Only ever set to true here, when signal 21001 arrives, and then passed along with later
     * refuse signals.
     */
    private boolean isCalling = false;
    private List<String> groupUsers;
    /**
     * Both the manager and the core are created on demand, so callers never receive a null core
     * from getXcEduCoreSDK after this call.
     */
    public static AVChatSDKManager getInstance() {
        if (instance == null) {
            instance = new AVChatSDKManager();
        }
        if (xcEduCoreSDK == null) {
            xcEduCoreSDK = new XCEduCoreSDK();
        }
        return instance;
    }
    /**
     * The three overloads pick the listener slot by argument type; the live listener is stored
     * inside the core rather than here and is read back with getLiveEvent.
     */
    public void SetAVChatEvent(AVChatEvent AVevent) {
        baseEvent = AVevent;
    }
    public void SetAVChatEvent(ChatTeamEvent AVevent) {

        chatTeamEvent = AVevent;

    }

    public void SetAVChatEvent(AVLiveEvent AVevent) {
        xcEduCoreSDK.setLiveEvent(AVevent);
    }

    /**
     * Must run before connectService, because until SetBaseEvent is called the core has no object
     * to report connection and room events to. The platform API level is passed to the core.
     */
    public void initSDK(){
        xcEduCoreSDK.SetBaseEvent(this);
        xcEduCoreSDK.InitSDK(android.os.Build.VERSION.SDK_INT,0);
    }
    private int netStatus = 0;

    /**
     * An empty id or name returns before any network call. The core connects to
     * AppHostUtil.VIDEO_CHAT_HOST on the fixed port 4888. Login does not happen here; it waits for
     * OnXCEducationConnectMessage.
     */
    public void connectService(String userId,String userName) {
        if (TextUtils.isEmpty(userId)||TextUtils.isEmpty(userName)){
            return;
        }
        LogUtil.i("zyy","connectService:"+userName);
        xcEduCoreSDK.Connect(AppHostUtil.VIDEO_CHAT_HOST,4888);
        this.mUserId = userId;
        this.mUserName = userName;
    }
    /**
     * If no display name was stored, the user id is used as the name, so Login always receives two
     * non-empty values.
     */
    private void loginService(String userId) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        LogUtil.i("zyy","mUserName:"+mUserName);
        if(StringUtils.isEmpty(mUserName)){
            mUserName = userId;
        }
        xcEduCoreSDK.Login(userId,mUserName);
    }

    /**
     * State 2 saves the ChatLogin flag and logs in with the stored user id. State 4 notifies both
     * the call listener and the live listener. State 3 notifies only the live listener. Any other
     * state is ignored.
     */
    @Override
    public void OnXCEducationConnectMessage(int dwConState, int dwErrorCode) {
        Log.i("EDU/XCEduCoreSDK","connect_dwConState" + dwConState);
        switch (dwConState){
            case 2:
                SPHelper.saveValue("ChatLogin",true);
                Log.i("EDU/XCEduCoreSDK", "Msg");
                loginService(mUserId);
                break;

            case 4:
                if(baseEvent!= null){
                    baseEvent.dealCallingInternetErr();
                }
                if(xcEduCoreSDK.getLiveEvent()!= null){
                    Log.i("EDU/XCEduCoreSDK", "网络繁忙");
                    xcEduCoreSDK.getLiveEvent().dealCallingBusyNetwork();
                }
                break;
            case 3:
                if(xcEduCoreSDK.getLiveEvent()!= null){
                    Log.i("EDU/XCEduCoreSDK", "网络断开");
                    xcEduCoreSDK.getLiveEvent().dealCallingInternetErr();
                }
                break;

            default:
                break;
        }
    }
    @Override
    public void OnXCEducationLoginMessage(int dwErrorCode, int dwEnumType, String strMessage) {

    }

    @Override
    public void OnEducationSetRePswMessage(int dwErrorCode, int dwEnumType, String strMessage) {

    }

    /**
     * Only message id 1229 is handled, and lParam selects the action. 21000 opens the
     * incoming-call flow, but only if the authority check passes. 21001 marks a call in progress.
     * 21002 and 20016 both go to refuseMessageDeal. Any other lParam does nothing.
     */
    @Override
    public void OnEducationCallOutMessage(int dwMsgID, int wParam, int lParam, String sParam) {
        Log.i("AVChatSDKManager","dwNotifyMsg:" + dwMsgID+";wParam:"+wParam+";lParam:"+lParam+";sParam:"+sParam);
        if(dwMsgID ==1229)
        {
            // Packs all four raw values so that the incoming-call observer and the refuse handler
            // receive the whole signal.
            BackResult ChatResult = new BackResult();
            ChatResult.setDwNotifyMsg(dwMsgID);
            ChatResult.setwParam(wParam);
            ChatResult.setlParam(lParam);
            ChatResult.setsParam(sParam);

            if(lParam == 21000) {
                if (!AuthorityManager.getInstance().videoChatTransferAuth()) {
                    return;
                }
                AVChatKit.registerIncomingCallObserver(ChatResult);

            }else if(lParam == 21001) {
                if(baseEvent!= null){
                    isCalling = true;
                    baseEvent.receiveMessageDeal(isCalling,sParam);
                }
            }else if(lParam == 21002) {
                //取消呼叫、拒绝接通
                if(baseEvent!= null){
                    baseEvent.refuseMessageDeal(ChatResult,isCalling,sParam);
                }
            }else if(lParam == 20016) {
                if(baseEvent!= null){
                    baseEvent.refuseMessageDeal(ChatResult,isCalling,sParam);
                }
            }
        }
    }

    /**
     * Network-level changes go only to the live listener; one-to-one and team calls are not told
     * about them.
     */
    @Override
    public void OnNetStateChangedMessage(int wLevel) {
        LogUtil.i("zy","sssssssssssd wLevel" + wLevel);
        if(xcEduCoreSDK.getLiveEvent()!= null) {
            xcEduCoreSDK.getLiveEvent().OnNetStateChangedMessage(wLevel);
        }
    }
    /**
     * Dispatches on dwErrorCode, while dwEnumType picks the sub-case. Codes with no branch (8, 9,
     * 11, 15, 17 and above 18) fall through the switch without effect.
     */
    @Override
    public void OnLoginRoomMessage(int dwErrorCode, int dwEnumType, String strMessage) {
        LogUtil.d("OnLoginRoomMessage=", "dwErrorCode = " + dwErrorCode + "  dwEnumType = " + dwEnumType + "  strMessage = " + strMessage);
        switch (dwErrorCode) {
            case 0:
                // With code 0 and sub-type 0, strMessage is parsed as an AVChatBackResult. If
                // parsing yields null, this device is treated as a joiner and only a toast is
                // shown.
                if (dwEnumType == 0) {
                    AVChatBackResult avChatBackResult = GsonHelper.getObject(strMessage,AVChatBackResult.class);
                    if (avChatBackResult!=null) {
                        //建立会议成功
                        if (avChatBackResult.getRoomType() == 4){
                            //直播的成功
                            GroupLiveActivity.starLiveActivity(ContextHelper.getContext(), avChatBackResult.getUserID(), avChatBackResult.getRoomID(),
                                    avChatBackResult.getRoomCode(),avChatBackResult.getTopic(),avChatBackResult.getUserName(),
                                    avChatBackResult.getPicUrl(),avChatBackResult.getUserOnline());
                            // The room-info event is posted only when the stored liveUserId
                            // matches the user id the server returned; with the empty default, no
                            // event is posted unless the returned id is also empty.
                            String userId = (String) SharedPreferencesUtil.getData("liveUserId", "");
                            if (userId.equals(avChatBackResult.getUserID())){
                                LogUtil.i("zy","userId"+userId);
                                LogUtil.i("zy",
                                        "avChatBackResult.getUserID()"+avChatBackResult.getUserID());
                                EventBus.getDefault().post(new AVRoomInfoEvent(avChatBackResult));
                            }

                        } else {
                            //视频会议成功
                            SharedPreferencesUtil.getListData("accounts", String.class);
                            // The group data is read from preferences. groupUsers both fills the
                            // invitation and drives the loop below, so it must hold the member ids
                            // before the room is created.
                            groupUsers = SharedPreferencesUtil.getListData("groupUsers", String.class);
                            String teamName = (String) SharedPreferencesUtil.getData("teamName", "");
                            String teamId = (String) SharedPreferencesUtil.getData("teamId", "");
                            String actor = (String) SharedPreferencesUtil.getData("actor", "");
                            int chatType = (Integer) SharedPreferencesUtil.getData("chatType", 0);
                            isHoster = (boolean) SharedPreferencesUtil.getData("isHoster", false);

                            // Only the host opens the outgoing team-call screen and builds the
                            // invitation that every member receives.
                            if (isHoster) {
                                SecureUtil.showToast("登录会议成功");
                                AVChatKit.outgoingTeamCall(ContextHelper.getContext(), false, teamId, strMessage, (ArrayList<String>) groupUsers, teamName, chatType, actor);
                                //把会议信息发给每个成员并加入房间
                                ChatTeamBady chatTeamBady = new ChatTeamBady();
                                // Receivers route this message in P2PMessage by finding "members"
                                // in the text, not by this id.
                                chatTeamBady.setId(1);
                                chatTeamBady.setMeetingName(actor);
                                chatTeamBady.setMeetingId(avChatBackResult.getRoomID());
                                chatTeamBady.setMembers((ArrayList<String>) groupUsers);
                                chatTeamBady.setHostUser(UserInfoRepository.getInstance().getUserInfo().getUserid());
                                // Given in whole seconds: for example, 1234567 ms becomes "1234".
                                chatTeamBady.setInviteTime(String.valueOf(System.currentTimeMillis() / 1000));
                                chatTeamBady.setMucId(teamId);
                                chatTeamBady.setMeetingType(chatType);
                                LogUtil.d("ChatTeamBady = ", ChatTeamBady.toJson(chatTeamBady));
                                // Saves the raw session string so it can be read back from
                                // preferences later.
                                SharedPreferencesUtil.putData("strSessionID", strMessage);

                                // Each member first receives the invitation JSON as a P2P message
                                // and is then added to the room. The member id is passed as both
                                // arguments of AppAddRoomMember.
                                for (int i = 0; i < groupUsers.size(); i++) {
                                    getInstance().getXcEduCoreSDK().SendP2PMessage(groupUsers.get(i), ChatTeamBady.toJson(chatTeamBady), " ");

                                    getInstance().getXcEduCoreSDK().AppAddRoomMember(groupUsers.get(i), groupUsers.get(i));
                                }
                            }
                        }
                    } else{
                        SecureUtil.showToast("加入会议成功");
                    }
                } else {
                    // Any other sub-type under code 0 counts as a failed login. If the team
                    // meeting screen is still alive, it hangs up and cancels its auto-reject task.
                    SecureUtil.showToast("登录失败");
                    if (TeamChatActivity.instance!=null) {
                        TeamChatActivity.instance.autoHangUp();
                        TeamChatActivity.instance.cancelAutoRejectTask();
                    }
                }
                break;
            case 1:
                // Room-entry notice. It is ignored without transfer authority. It acts only when
                // strMessage equals the meeting id of the invitation cached by P2PMessage, so a
                // notice that arrives before any invitation does nothing.
                if (!AuthorityManager.getInstance().videoChatTransferAuth()) {
                    return;
                }
                mettingId = strMessage;
                if (chatTeamBady != null && strMessage.equals(chatTeamBady.getMeetingId())) {
                    LogUtil.d("chatTeamBady.getMeetingId() = ", chatTeamBady.getMeetingId());
                    // 启动语音会议界面
                    if (ActivityMgr.INST.getTopActivity() instanceof TeamChatActivity || ActivityMgr.INST.getTopActivity() instanceof CallActivity || ActivityMgr.INST.getTopActivity() instanceof CallActivity) {
                        // A call screen is already on top, so instead of opening a new screen, a
                        // camera message with id 11 is sent to the user stored under "actor".
                        CameraMessageBody cameraMessageBody = new CameraMessageBody();
                        cameraMessageBody.setId(11);
                        String identifier1 = (String) SharedPreferencesUtil.getData("actor", "");
                        getInstance().getXcEduCoreSDK().SendP2PMessage(identifier1, CameraMessageBody.toJson(cameraMessageBody), " ");
                    } else {
                        // Opens the team meeting using only the fields cached from the invitation.
                        TeamAVChatProfile.sharedInstance().launchActivity(chatTeamBady.getMucId(), chatTeamBady.getMeetingId(), chatTeamBady.getMembers(), chatTeamBady.getMeetingName(), chatTeamBady.getMeetingType(), chatTeamBady.getHostUser());
                    }
                }
                break;
            case 2:
                //被踢出房间
                if (dwEnumType == 0&&chatTeamEvent != null){
                    if (!strMessage.isEmpty())
                        chatTeamEvent.changeStatue(strMessage, dwEnumType, dwErrorCode);
                }
                break;
            case 3:
                //对方挂断
                if (chatTeamEvent != null){
                    chatTeamEvent.changeVedioStatue(strMessage);
                }
                // Runs even when no team listener is registered.
                xcEduCoreSDK.setVoiceProceddss();
                break;
            case 4:
                //自己被踢出房间
                if (chatTeamEvent != null) {
                    if (!strMessage.isEmpty())
                        chatTeamEvent.changeStatue(strMessage, dwEnumType, dwErrorCode);
                }
                break;
            case 5:
                //对端加入房间成功
                if ( dwEnumType == 1) {
                    if (chatTeamEvent != null) {
                        if (!strMessage.isEmpty()) {
                            chatTeamEvent.changeStatue(strMessage, dwEnumType, dwErrorCode);
                        }
                    }
                    if(xcEduCoreSDK.getLiveEvent()!= null) {
                        if (!strMessage.isEmpty()) {
                            xcEduCoreSDK.getLiveEvent().changeStatue(strMessage, dwEnumType, dwErrorCode);
                        }
                    }
                }
                else if(dwEnumType == 0) {
                    if (chatTeamEvent != null) {
                        if (!strMessage.isEmpty()) {
                            chatTeamEvent.changeStatue(strMessage, dwEnumType, dwErrorCode);
                        }
                    }
                    if(xcEduCoreSDK.getLiveEvent()!= null){
                            if (!strMessage.isEmpty()) {
                                xcEduCoreSDK.getLiveEvent().changeStatue(strMessage, dwEnumType, dwErrorCode);
                            }
                    }
                }
                break;
            case 6:
                //踢出房间，主持人解散房间
                if (dwEnumType == 4){
                    getInstance().getXcEduCoreSDK().ExitRoom();
                    SecureUtil.showToast("主播已结束直播");
                    Log.i("audioMessage", "ReleaseAudioCodec");
                    getInstance().getXcEduCoreSDK().setList();
                    getInstance().getXcEduCoreSDK().ReleaseAudioCodec();
                    //关闭直播拉流播放
                    EventBus.getDefault().post(new AVCheckRoomEvent(3));
                }else{
                    getInstance().getXcEduCoreSDK().ExitRoom();
                    if (TeamChatActivity.instance != null) {
                        TeamChatActivity.instance.finish();
                    }
                    SecureUtil.showToast("会议已被主持人解散");
                    Log.i("audioMessage", "ReleaseAudioCodec");
                    getInstance().getXcEduCoreSDK().setList();
                    getInstance().getXcEduCoreSDK().ReleaseAudioCodec();
                }
                break;
            case 7:
                //自己是房主 广播出去自己的流
                if (dwEnumType == 4) {
                    EventBus.getDefault().post(new AVLiveMsgEvent(0,strMessage));
                }
                else if (dwEnumType == 1){
                    groupUsers = SharedPreferencesUtil.getListData("groupUsers", String.class);
                    for (int i = 0; i < groupUsers.size(); i++) {
                        if (strMessage.equals(groupUsers.get(i))) {
                            Log.i("BroadcastOtherAV", strMessage + "BroadcastOtherAV");
                            getInstance().getXcEduCoreSDK().BroadcastOtherAV(strMessage, i + 1);
                        }
                    }
                }
                break;
            case 10:
                //查询房间状态
                if(dwEnumType ==0)
                {
                    // Parsing the room-state query: state "1" enters the room by its id, state "0"
                    // posts AVCheckRoomEvent(3) with the result, and any other state does nothing.
                    AVChatBackResult avChatBackResult = GsonHelper.getObject(strMessage,AVChatBackResult.class);
                    if(avChatBackResult!= null){
                        String roomState = avChatBackResult.getRoomState();
                        if("1".equals(roomState)){
                            LogUtil.i("zy","1111");
                            //如果房间存在
                            getInstance().getXcEduCoreSDK().AppEnterRoom(avChatBackResult.getRoomID());
                        }else if("0".equals(roomState)){
                            //该直播已经结束
                            EventBus.getDefault().post(new AVCheckRoomEvent(3,avChatBackResult));
                            LogUtil.i("zy","该直播已经结束");
                        }
                    }
                }else if (dwEnumType == 1){
                    // Sub-type 1 hands the session string to the live screens as message type 3.
                    EventBus.getDefault().post(new AVLiveMsgEvent(3,strMessage));
                    LogUtil.i("zy","strSessionID:"+strMessage);
                }
                break;
            case 12:
                //video 设置local 广播出去自己的流
                getInstance().getXcEduCoreSDK().AppBroadcastMyAV(0);
                break;
            case 13:
                //双呼对端挂断
                if (chatTeamEvent != null){
                    chatTeamEvent.changeVedioStatue(strMessage);
                }
                break;
            case 14:
                //接收端自己被踢出房间
                if (chatTeamEvent != null) {
                    if (!strMessage.isEmpty())
                        chatTeamEvent.changeStatue(strMessage, dwEnumType, dwErrorCode);
                }
                break;
            case 16:
                // Sub-type 0 posts join success. Sub-type 4 with the message "255" shows the
                // limit-reached toast. Every other combination shows the generic create-failure
                // toast.
                if (dwEnumType == 0){
                    //加入房间成功
                    EventBus.getDefault().post(new AVCheckRoomEvent(0));
                }else if (dwEnumType == 4 && "255".equals(strMessage)) {
                    SecureUtil.showToast(ContextHelper.getString(R.string.fail_create_live_by_group_in_max));
                }else {
                    SecureUtil.showToast(ContextHelper.getString(R.string.fail_create_live_by_group));
                }
                break;
            case 18:
                //关闭其他人的流的播放
                EventBus.getDefault().post(new AVLiveMsgEvent(1,strMessage));
                break;
        }
    }


    /**
     * Dispatches on dwEnumType, not on dwErrorCode. Only 0 saves the ChatLogin flag; 20005 is
     * silent; any code not listed is only logged.
     */
    @Override
    public void OnEducationRegisterUserMessage(int dwErrorCode, int dwEnumType, String strMessage) {
       Log.i("EDU/XCEduCoreSDK","login_dwConState" + dwEnumType);
        switch (dwEnumType) {
            case 0:
                Log.i("EDU/XCEduCoreSDK", "Registered Successed!");
                SPHelper.saveValue("ChatLogin",true);
                break;
            case 20001:
                SecureUtil.showToast(ContextHelper.getString(R.string.invalid_account));
                break;
            case 20005:
                break;
            case 20007:
                SecureUtil.showToast(ContextHelper.getString(R.string.invalid_account_maximum));
                break;
            case 20008:
                SecureUtil.showToast(ContextHelper.getString(R.string.invalid_account_max));
                //超出最大账号数
                break;
            default:
                Log.e("EDU/XCEduCoreSDK", "Unrecognized errCode in netLoginStatusChange.errCode:" + String.valueOf(dwEnumType));
                break;
        }
    }




    public XCEduCoreSDK getXcEduCoreSDK() {
        return xcEduCoreSDK;
    }

    /**
     * Writes the static field through this, so the new core is used by every caller of
     * getInstance.
     */
    public void setXcEduCoreSDK(XCEduCoreSDK xcEduCoreSDK) {
        this.xcEduCoreSDK = xcEduCoreSDK;
    }
    /**
     * The last invitation received by P2PMessage. It stays null until one arrives and is
     * overwritten by each new one.
     */
    ChatTeamBady chatTeamBady;

    //获取camera的数量
    public static boolean hasMultipleCameras() {
        // True only when the device reports two or more cameras.
        return Camera.getNumberOfCameras() > 1;
    }
    @Override
    public void P2PMessage(int dwEnumType, String messageContent) {
        // Only type 1231 with non-empty text is handled. Text containing "members" is cached as an
        // invitation, and this device is marked as not the host. Any other text goes to both the
        // call listener and the team listener, each only if registered.
        if (( dwEnumType ==1231)&&(!StringUtils.isEmpty(messageContent))) {
            if(messageContent.contains("members")) {
                chatTeamBady = new ChatTeamBady(messageContent);
                SharedPreferencesUtil.putData("isHoster", false);
                LogUtil.d("messageContent = ", messageContent);
            } else {
                if(baseEvent!=null){
                    baseEvent.dealP2pMessage(messageContent);
                }
                if (chatTeamEvent != null) {
                    chatTeamEvent.dealP2pMessage(messageContent);
                }
            }
        }
    }
}
