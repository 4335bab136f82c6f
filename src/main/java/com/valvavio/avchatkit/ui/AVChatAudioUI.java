package com.valvavio.avchatkit.ui;

import android.content.Context;
import android.view.View;

import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.avcoresdk.LensAVChatDefine;
import com.valvavio.avchatkit.controll.AVChatController;
import com.valvavio.avchatkit.module.AVSwitchListener;
import com.soltenia.drasanex.commons.nim.NimControlCenter;

/**
 * The audio call screen (avchat_audio_layout): ringing, answering and the call with mute, speaker
 * and the request to switch to video.
 */
public class AVChatAudioUI extends AVChatCallUI {

    public AVChatAudioUI(Context context, View root, String displayName, AVChatController controller,
                         AVSwitchListener switchListener) {
        super(context, root.findViewById(R.id.avchat_audio_layout), displayName, controller, switchListener);
        camera.setVisibility(View.GONE);
        ((android.widget.TextView) switchMode).setText(R.string.avchat_switch_to_video);
    }

    public void doOutGoingCall(String account) {
        showCalling(account, NimControlCenter.AUDIO);
    }

    public void showIncomingCall(String account, boolean incoming) {
        showIncoming(account, R.string.avchat_audio_invitation);
    }

    public void showAudioInitLayout() {
        showInCall();
    }

    /**
     * The call went from video to audio: the in-call layout shows the given mic and speaker state.
     */
    public void onVideoToAudio(boolean micMute, boolean speakerOn, String receiverId) {
        account = receiverId;
        showInCall();
        mute.setChecked(micMute);
        speaker.setChecked(speakerOn);
    }

    /** Asks the peer to go to video; its answer comes back as a P2P message. */
    @Override
    void onSwitchMode() {
        sendSwitch(LensAVChatDefine.FGMediaSwitchVideoRequest);
        switchListener.onAudioToVideo();
    }
}
