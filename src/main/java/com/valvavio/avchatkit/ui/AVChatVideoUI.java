/*
 * Runs the video call screen. The engine draws the peer account's frames on the large surface, and
 * the device camera previews this side on the small one. Each surface's SurfaceHolder callback
 * binds or opens its video when the surface appears and releases it when the surface goes away.
 * cameraOff is the one flag that keeps the preview shut through those callbacks. releaseVideo
 * drops both surfaces' video and runs on a switch to audio and on destroy.
 */
package com.valvavio.avchatkit.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.avcoresdk.LensAVChatDefine;
import com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK;
import com.valvavio.avchatkit.bean.CameraMessageBody;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.controll.AVChatController;
import com.valvavio.avchatkit.module.AVSwitchListener;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.nim.NimControlCenter;

/**
 * The video call screen (avchat_video_layout over avchat_surface_layout): the peer's picture, drawn
 * by the engine on the large surface, this side's camera on the small one, and the call controls
 * with the camera switch and the switch to audio.
 */
public class AVChatVideoUI extends AVChatCallUI {

    /**
     * Tag for the log line written when the camera preview cannot start.
     */
    private static final String TAG = "AVChatVideoUI";

    /**
     * Called on each click of the large surface, as wired in the constructor.
     */
    public interface TouchZoneCallback {
        void onTouch();
    }

    private final XCEduCoreSDK sdk;
    private final SurfaceView largeSurface;
    private final SurfaceView smallSurface;
    private final TextView peerCameraOff;
    /**
     * Account whose frames the large surface shows; set by initLargeSurfaceView and read again by
     * largeCallback whenever the surface changes size.
     */
    private String largeAccount;
    /**
     * Camera held for the local preview, or null when none is open; startPreview and stopPreview
     * check it so the camera is opened and released once.
     */
    private Camera localCamera;
    /**
     * True while this side has turned its camera off; startPreview returns at once while it is
     * set, so a recreated small surface does not reopen the camera.
     */
    private boolean cameraOff = false;

    /**
     * Nothing is done on creation because surfaceChanged follows it with the real size and binds
     * the renderer there; destruction unbinds it.
     */
    private final SurfaceHolder.Callback largeCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            sdk.setMediaSurfaceView(holder, width, height, largeAccount, true, null, false);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            sdk.destoryMediaSurfaceView(holder);
        }
    };

    /**
     * Ties the camera preview to the small surface's lifetime, opening it when the surface is
     * created and releasing it when the surface is destroyed.
     */
    private final SurfaceHolder.Callback smallCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            stopPreview();
        }
    };

    /**
     * The base class gets the avchat_video_layout child, and a null coreSDK falls back to the
     * shared one from AVChatSDKManager; switchMode from the base class is cast to TextView here,
     * so the layout must make it one.
     */
    public AVChatVideoUI(Context context, View root, String displayName, AVChatController controller,
                         TouchZoneCallback touchZoneCallback, AVSwitchListener switchListener, XCEduCoreSDK coreSDK) {
        super(context, root.findViewById(R.id.avchat_video_layout), displayName, controller, switchListener);
        sdk = coreSDK != null ? coreSDK : AVChatSDKManager.getInstance().getXcEduCoreSDK();
        largeSurface = root.findViewById(R.id.avchat_large_surface);
        smallSurface = root.findViewById(R.id.avchat_small_surface);
        peerCameraOff = root.findViewById(R.id.avchat_peer_camera_off);
        largeSurface.setOnClickListener(v -> touchZoneCallback.onTouch());
        ((TextView) switchMode).setText(R.string.avchat_switch_to_audio);
    }

    /**
     * Shows the calling state for account as a video call.
     */
    public void doOutgoingCall(String account) {
        showCalling(account, NimControlCenter.VIDEO);
    }

    /**
     * Shows the incoming screen for account with the video invitation text.
     */
    public void showIncomingCall(String account, boolean incoming) {
        showIncoming(account, R.string.avchat_video_invitation);
    }

    /**
     * Brings up the in-call controls and sets the camera toggle from cameraOff, so the toggle
     * matches the state kept across mode switches.
     */
    public void showVideoInitLayout() {
        showInCall();
        camera.setChecked(cameraOff);
    }

    /** This side's camera on the small surface. */
    public void initSmallSurfaceView(String account) {
        smallSurface.setVisibility(View.VISIBLE);
        // Removing before adding leaves one registration of smallCallback even when this runs
        // again, so the preview is not started twice per surface event.
        smallSurface.getHolder().removeCallback(smallCallback);
        smallSurface.getHolder().addCallback(smallCallback);
        // A surface that already exists will not fire surfaceCreated again, so the preview is
        // started here; startPreview ignores the call if a camera is held.
        if (smallSurface.getHolder().getSurface() != null && smallSurface.getHolder().getSurface().isValid()) {
            startPreview();
        }
    }

    /** The peer's picture: the engine draws account's frames on the large surface. */
    public void initLargeSurfaceView(String account) {
        // Stored first so the later surfaceChanged in largeCallback binds the same account.
        largeAccount = account;
        largeSurface.setVisibility(View.VISIBLE);
        SurfaceHolder holder = largeSurface.getHolder();
        // Remove then add, for the same reason as in initSmallSurfaceView.
        holder.removeCallback(largeCallback);
        holder.addCallback(largeCallback);
        // Binds at once with the current view size, which is 0 by 0 before layout; surfaceChanged
        // binds again with the real size.
        sdk.setMediaSurfaceView(holder, largeSurface.getWidth(), largeSurface.getHeight(), account, true, null, false);
    }

    /**
     * Shows the peer's video again and hides the camera-off label.
     */
    public void peerVideoOn() {
        largeSurface.setVisibility(View.VISIBLE);
        peerCameraOff.setVisibility(View.GONE);
    }

    /**
     * Hides the peer's video and shows the camera-off label in its place; peerVideoOn reverses
     * this.
     */
    public void peerVideoOff() {
        largeSurface.setVisibility(View.INVISIBLE);
        peerCameraOff.setVisibility(View.VISIBLE);
    }

    /** The call went from audio to video on the peer's request or agreement. */
    public void doReceiveCall(String account, boolean incoming) {
        // A null account keeps the one already held.
        if (account != null) {
            this.account = account;
        }
        // This user's id comes from UserInfoRepository for the local preview, while the large
        // surface shows the peer's account.
        initSmallSurfaceView(UserInfoRepository.getInstance().getUserInfo().getUserid());
        initLargeSurfaceView(this.account);
    }

    /**
     * Restores the in-call controls and applies the microphone mute state that was passed in.
     */
    public void onAudioToVideo(boolean micMute) {
        showInCall();
        mute.setChecked(micMute);
    }

    /**
     * Releases the video on both surfaces.
     */
    public void onVideoToAudio() {
        releaseVideo();
    }

    /**
     * The holder callbacks stay registered, so a surface that is created again can bind or preview
     * again.
     */
    public void releaseVideo() {
        sdk.destoryMediaSurfaceView(largeSurface.getHolder());
        stopPreview();
    }

    /**
     * Video may already have been released on an earlier switch to audio; stopPreview does nothing
     * when no camera is held.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideo();
    }

    /** Tells the peer and goes to audio. */
    @Override
    void onSwitchMode() {
        // The peer is told before the local listener moves this side to audio.
        sendSwitch(LensAVChatDefine.FGMediaSwitchAudio);
        switchListener.onVideoToAudio();
    }

    /** Turns this side's camera off or on and tells the peer. */
    @Override
    void onCamera(boolean off) {
        // Stored first so a startPreview run from smallCallback during the change sees the new
        // state.
        cameraOff = off;
        // The JSON body carries this user's id and the off flag and goes peer-to-peer to the
        // call's account.
        CameraMessageBody body = new CameraMessageBody();
        body.setId(LensAVChatDefine.CAMERA_MESSAGE);
        body.setUserId(UserInfoRepository.getInstance().getUserInfo().getUserid());
        body.setOffCamera(off);
        sdk.SendP2PMessage(account, CameraMessageBody.toJson(body), " ");
        // Turning off releases the camera before hiding the surface. Turning on shows the surface,
        // which can also make smallCallback start the preview, and the localCamera check keeps it
        // from being opened twice.
        if (off) {
            stopPreview();
            smallSurface.setVisibility(View.INVISIBLE);
        } else {
            smallSurface.setVisibility(View.VISIBLE);
            startPreview();
        }
    }

    /**
     * Camera.open with no id opens the first back-facing camera or returns null if there is none.
     * Any exception is logged and whatever was opened is released, leaving localCamera null.
     */
    private void startPreview() {
        if (localCamera != null || cameraOff) {
            return;
        }
        try {
            localCamera = Camera.open();
            if (localCamera != null) {
                localCamera.setPreviewDisplay(smallSurface.getHolder());
                localCamera.startPreview();
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "no camera preview: " + e);
            stopPreview();
        }
    }

    /**
     * Does nothing when no camera is held; otherwise stops the preview, releases the camera and
     * clears the field so startPreview can open it again.
     */
    private void stopPreview() {
        if (localCamera != null) {
            localCamera.stopPreview();
            localCamera.release();
            localCamera = null;
        }
    }
}
