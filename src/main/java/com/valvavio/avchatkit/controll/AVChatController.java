package com.valvavio.avchatkit.controll;

import android.app.Activity;
import android.widget.Toast;

import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK;
import com.valvavio.avchatkit.common.log.LogUtil;

/**
 * Drives one one-to-one call through the engine: ringing the peer, answering, refusing and
 * hanging up, and the moment the call was connected (the base of the call timer).
 */
public class AVChatController {

    private static final String TAG = "AVChatController";

    /** The peer hung up, refused, or the network dropped: exit codes of onHangUp. */
    public static final int EXIT_PEER_REFUSE = 5;
    public static final int EXIT_NET_ERROR = 10;
    public static final int EXIT_PEER_HANGUP = 14;

    private final Activity activity;
    private String account;
    private long timeBase = 0;
    private boolean finished = false;

    public AVChatController(Activity activity) {
        this.activity = activity;
    }

    private XCEduCoreSDK sdk() {
        return AVChatSDKManager.getInstance().getXcEduCoreSDK();
    }

    /**
     * Rings account; callType is NimControlCenter.AUDIO or VIDEO.
     */
    public void doCalling(String account, int callType) {
        this.account = account;
        sdk().SetAVCallType(callType);
        sdk().OnRingOutEx(account, callType, " ");
    }

    public void receive(String account) {
        this.account = account;
        AVChatSoundPlayer.instance().stop();
        sdk().OnAVAccept(account);
    }

    public void refuse(String account) {
        this.account = account;
        AVChatSoundPlayer.instance().stop();
        sdk().OnAVRefuse(account);
        finished = true;
        activity.finish();
    }

    /**
     * This side ends the call: the peer is told, and the screen closes. Does nothing once the call
     * has ended.
     */
    public void hangUp(int type) {
        if (finished) {
            return;
        }
        finished = true;
        LogUtil.i(TAG, "hangUp type=" + type + " account=" + account);
        AVChatSoundPlayer.instance().stop();
        if (account != null) {
            sdk().OnHangUp(account);
        }
        activity.finish();
    }

    /**
     * The call was ended by the other side or the network: says why and closes the screen.
     */
    public void onHangUp(int exitCode) {
        if (finished) {
            return;
        }
        finished = true;
        LogUtil.i(TAG, "onHangUp exitCode=" + exitCode);
        AVChatSoundPlayer.instance().stop();
        int msg;
        if (exitCode == EXIT_PEER_REFUSE) {
            msg = R.string.avchat_peer_refuse;
        } else if (exitCode == EXIT_NET_ERROR) {
            msg = R.string.avchat_net_error;
        } else {
            msg = R.string.avchat_peer_hangup;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public long getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(long timeBase) {
        this.timeBase = timeBase;
    }
}
