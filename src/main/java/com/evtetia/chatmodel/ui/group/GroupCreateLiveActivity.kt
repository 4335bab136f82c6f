package com.evtetia.chatmodel.ui.group

import android.databinding.DataBindingUtil
import android.hardware.Camera

import com.drasanex.cameralibrary.util.LogUtil
import com.evtetia.chatmodel.R
import com.evtetia.chatmodel.base.BaseUserInfoActivity
import com.evtetia.chatmodel.databinding.ActivityGroupCreateLiveBinding
import com.evtetia.chatmodel.event.AVRoomInfoEvent
import com.soltenia.drasanex.commons.nim.NimControlCenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Creating a live, opened from the live list once the room check (code 0) allows it: the camera
 * preview, the topic, and the create button. The engine's room result opens the live screen; its
 * room info (AVRoomInfoEvent) closes this one.
 */
class GroupCreateLiveActivity : BaseUserInfoActivity() {

    var binding: ActivityGroupCreateLiveBinding? = null
    private var camera: Camera? = null
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_create_live)
        binding!!.ivClose.setOnClickListener { finish() }
        binding!!.ivCameraChange.setOnClickListener {
            cameraId = if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)
                Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
            stopCamera()
            startCamera()
        }
        // Event 1 creates the room: the user's id is the room code, the topic its name and the
        // user's name its anchor.
        binding!!.tvCreateLive.setOnClickListener {
            NimControlCenter.performOutgoingLive(" ", getUserId_2(), getUserAvatar(), getUserId_2(), getUserId_2(),
                    binding!!.editLiveSub.text.toString().trim(), getUserInfo().empName, 1)
        }
        startCamera()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomInfo(event: AVRoomInfoEvent) {
        finish()
    }

    private fun startCamera() {
        try {
            camera = Camera.open(cameraId)
            camera!!.setPreviewDisplay(binding!!.cameraViewCreateLive.holder)
            camera!!.startPreview()
        } catch (e: Exception) {
            LogUtil.i("dev", "no camera preview: $e")
            stopCamera()
        }
    }

    private fun stopCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    override fun onDestroy() {
        stopCamera()
        super.onDestroy()
    }
}
