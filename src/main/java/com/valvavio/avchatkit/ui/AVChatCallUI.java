/*
 * Holds the views and call logic shared by the audio and video call screens. It looks each view up
 * under the given layout and sends all their clicks through one onClick. showCalling, showIncoming
 * and showInCall switch between three states: outgoing with hang-up only, incoming with refuse and
 * receive, and connected with the timer and toggles. Call actions go to the AVChatController,
 * while the mic and speaker toggles act directly on the system AudioManager. Camera and
 * mode-switch clicks are left to subclasses through onCamera and onSwitchMode.
 */
package com.valvavio.avchatkit.ui;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.bean.AVMessageBody;
import com.valvavio.avchatkit.controll.AVChatController;
import com.valvavio.avchatkit.module.AVSwitchListener;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;

/**
 * What the audio and the video call screens share (layout avchat_call_controls): the peer's name,
 * the state line, the call timer, answer/refuse/hang-up and the in-call toggles.
 */
abstract class AVChatCallUI implements View.OnClickListener {

    /** hangUp type of a hang-up made on this side. */
    static final int HANGUP_LOCAL = 2;

    final Context context;
    final View layout;
    final String displayName;
    final AVChatController controller;
    final AVSwitchListener switchListener;
    final AudioManager audioManager;

    final TextView nickname;
    final TextView notify;
    final Chronometer time;
    final View inCall;
    final ToggleButton mute;
    final ToggleButton speaker;
    final ToggleButton camera;
    final View switchMode;
    final View refuse;
    final View receive;
    final View hangup;

    /**
     * The peer account, set by showCalling, showIncoming or doHangUp. refuse, receive and
     * sendSwitch all address it.
     */
    String account;
    /**
     * Set only by the refuse click and read through isRefuse.
     */
    boolean refused = false;
    boolean receiveCalling = false;

    AVChatCallUI(Context context, View layout, String displayName, AVChatController controller,
                 AVSwitchListener switchListener) {
        this.context = context;
        this.layout = layout;
        this.displayName = displayName;
        this.controller = controller;
        this.switchListener = switchListener;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        nickname = layout.findViewById(R.id.avchat_nickname);
        notify = layout.findViewById(R.id.avchat_notify);
        time = layout.findViewById(R.id.avchat_time);
        inCall = layout.findViewById(R.id.avchat_in_call);
        mute = layout.findViewById(R.id.avchat_mute);
        speaker = layout.findViewById(R.id.avchat_speaker);
        camera = layout.findViewById(R.id.avchat_camera);
        switchMode = layout.findViewById(R.id.avchat_switch_mode);
        refuse = layout.findViewById(R.id.avchat_refuse);
        receive = layout.findViewById(R.id.avchat_receive);
        hangup = layout.findViewById(R.id.avchat_hangup);
        // One listener covers all seven controls, and onClick tells them apart by identity.
        for (View v : new View[]{mute, speaker, camera, switchMode, refuse, receive, hangup}) {
            v.setOnClickListener(this);
        }
        nickname.setText(displayName);
    }

    void showCalling(String account, int callType) {
        this.account = account;
        notify.setText(R.string.avchat_calling);
        showButtons(false);
        // The controller places the call only after the view has switched to its calling state.
        controller.doCalling(account, callType);
    }

    void showIncoming(String account, int invitation) {
        this.account = account;
        notify.setText(invitation);
        showButtons(true);
    }

    /**
     * The call is connected: the timer runs from the controller's time base, the toggles show.
     */
    void showInCall() {
        notify.setVisibility(View.GONE);
        showButtons(false);
        inCall.setVisibility(View.VISIBLE);
        // The toggles start from the device's current mic and speaker state, not from the last
        // click on this screen.
        mute.setChecked(audioManager.isMicrophoneMute());
        speaker.setChecked(audioManager.isSpeakerphoneOn());
        // The base comes from the controller, so the timer counts from that base rather than from
        // when this layout appeared.
        time.setBase(controller.getTimeBase());
        time.setVisibility(View.VISIBLE);
        time.start();
    }

    private void showButtons(boolean incoming) {
        refuse.setVisibility(incoming ? View.VISIBLE : View.GONE);
        receive.setVisibility(incoming ? View.VISIBLE : View.GONE);
        hangup.setVisibility(incoming ? View.GONE : View.VISIBLE);
    }

    /** Sends a media switch (LensAVChatDefine FGMediaSwitch*) to the peer. */
    void sendSwitch(int mode) {
        AVMessageBody body = new AVMessageBody();
        // The body carries message id 12, this user's ID and the mode. It is sent as JSON to
        // account, which one of the show methods must have set first.
        body.setId(12);
        body.setUserId(UserInfoRepository.getInstance().getUserInfo().getUserid());
        body.setSwitchMediaMode(mode);
        AVChatSDKManager.getInstance().getXcEduCoreSDK().SendP2PMessage(account, AVMessageBody.toJson(body), " ");
    }

    public void setReceiveCalling(boolean receiveCalling) {
        this.receiveCalling = receiveCalling;
    }

    public void doHangUp(String account) {
        // A null argument keeps the current peer for the hang-up.
        if (account != null) {
            this.account = account;
        }
        controller.hangUp(HANGUP_LOCAL);
    }

    public Chronometer getTimer() {
        return time;
    }

    public boolean isRefuse() {
        return refused;
    }

    public void onDestroy() {
        time.stop();
    }

    abstract void onSwitchMode();

    /**
     * By default the camera toggle does nothing. The audio screen also hides that button.
     */
    void onCamera(boolean off) {
    }

    @Override
    public void onClick(View v) {
        if (v == refuse) {
            refused = true;
            controller.refuse(account);
        } else if (v == receive) {
            controller.receive(account);
        } else if (v == hangup) {
            controller.hangUp(HANGUP_LOCAL);
        } else if (v == mute) {
            // A ToggleButton flips its checked state before onClick runs, so isChecked is already
            // the new state.
            audioManager.setMicrophoneMute(mute.isChecked());
        } else if (v == speaker) {
            audioManager.setSpeakerphoneOn(speaker.isChecked());
        } else if (v == camera) {
            onCamera(camera.isChecked());
        } else if (v == switchMode) {
            onSwitchMode();
        }
    }
}
