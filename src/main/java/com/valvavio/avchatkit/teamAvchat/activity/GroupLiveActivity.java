/*
 * Runs one live-broadcast screen for either role. When the intent's user ID matches the signed-in
 * user, the activity previews the camera on its own SurfaceView. Otherwise it hands a second
 * SurfaceView to the core SDK, keyed by the anchor's ID, so the engine renders the stream. It
 * registers as the SDK manager's AVLiveEvent handler and on the EventBus, and those callbacks
 * update the viewer count, viewer list, comment list and network label. A one-second Handler tick
 * drives the on-air clock. Every exit funnels through the left flag, so the room teardown runs at
 * most once.
 */
package com.valvavio.avchatkit.teamAvchat.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evtetia.chatmodel.adapter.AbstractRecyclerAdapter;
import com.evtetia.chatmodel.event.AVCheckRoomEvent;
import com.evtetia.chatmodel.event.AVLiveMsgEvent;
import com.evtetia.chatmodel.ui.group.GroupLiveEndActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.valvavio.avchatkit.AVChatKit;
import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.avcoresdk.AVLiveEvent;
import com.valvavio.avchatkit.avcoresdk.LensAVChatDefine;
import com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK;
import com.valvavio.avchatkit.bean.LiveMessageBean;
import com.valvavio.avchatkit.bean.LiveUserBean;
import com.valvavio.avchatkit.common.dialog.EdittextCommentDialog;
import com.valvavio.avchatkit.common.dialog.LiveOnlinePeopleDialog;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.databinding.AvchatGroupLiveBinding;
import com.valvavio.avchatkit.module.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A live (room type 4), layout avchat_group_live. The anchor (the room's user) shows the camera
 * and broadcasts; a viewer watches the anchor's picture, drawn by the engine on the surface. Both
 * see the topic, anchor, time on air, viewer count and network level, and the comments, which anyone
 * writes in the comment box. The anchor's stop ends the live for everyone and opens its summary.
 */
public class GroupLiveActivity extends AppCompatActivity implements AVLiveEvent {

    private static final String TAG = "GroupLiveActivity";
    private static final String KEY_USER_ID = "userID";
    private static final String KEY_ROOM_ID = "roomID";
    private static final String KEY_TOPIC = "topic";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PIC_URL = "picUrl";
    private static final String KEY_USER_ONLINE = "userOnline";

    private AvchatGroupLiveBinding binding;
    private XCEduCoreSDK sdk;
    private String anchorId;
    private String topic;
    private boolean isAnchor;
    private int online;
    /**
     * Creation time in milliseconds. Both the on-air clock and the summary's start stamp are
     * computed from it.
     */
    private final long start = System.currentTimeMillis();
    private final Handler handler = new Handler();
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Set by close() or dealCallingInternetErr. It keeps the exit, list reset and codec release
     * from running twice when the back key, the stop button, the room-end event and onDestroy all
     * arrive.
     */
    private boolean left = false;
    private String roomId;
    private final List<LiveMessageBean> messages = new ArrayList<>();
    private AbstractRecyclerAdapter<LiveMessageBean> messageAdapter;
    private EdittextCommentDialog commentDialog;
    private final List<LiveUserBean.LiveUserInfo> viewers = new ArrayList<>();

    /**
     * Packs the extras that onCreate reads back under the KEY_ constants. NEW_TASK lets a
     * non-activity context start the screen, and SINGLE_TOP keeps a second launch from stacking a
     * copy on a running one.
     */
    public static void starLiveActivity(Context context, String userID, String roomID, String roomCode, String topic,
                                        String userName, String picUrl, int userOnline) {
        Intent intent = new Intent(context, GroupLiveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_USER_ID, userID);
        intent.putExtra(KEY_ROOM_ID, roomID);
        intent.putExtra(KEY_TOPIC, topic);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_PIC_URL, picUrl);
        intent.putExtra(KEY_USER_ONLINE, userOnline);
        context.startActivity(intent);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed whole seconds are split into minutes and seconds. For example, 125 s shows
            // 02:05. Minutes are not capped, so 6000 s shows 100:00.
            long seconds = (System.currentTimeMillis() - start) / 1000;
            binding.tvLiveTime.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            // Re-posting itself keeps the clock running until onDestroy clears the handler's
            // callbacks.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.avchat_group_live);
        sdk = AVChatSDKManager.getInstance().getXcEduCoreSDK();
        Intent intent = getIntent();
        anchorId = intent.getStringExtra(KEY_USER_ID);
        topic = intent.getStringExtra(KEY_TOPIC);
        roomId = intent.getStringExtra(KEY_ROOM_ID);
        online = intent.getIntExtra(KEY_USER_ONLINE, 0);
        // The role is decided only by this comparison. A missing user ID makes this screen a
        // viewer.
        isAnchor = anchorId != null && anchorId.equals(UserInfoRepository.getUserId());
        binding.tvLiveSub.setText(topic);
        binding.tvLiveAnchor.setText(intent.getStringExtra(KEY_USER_NAME));
        showOnline();
        Glide.with(this).load(intent.getStringExtra(KEY_PIC_URL)).into(binding.ivLiveAnchorAvatar);

        // Registering as the SDK event handler and on the EventBus lets network, member and
        // message callbacks reach this screen. onDestroy undoes both registrations.
        AVChatSDKManager.getInstance().SetAVChatEvent((AVLiveEvent) this);
        EventBus.getDefault().register(this);

        binding.cameraViewLive.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        binding.surfaceViewLive.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        binding.llStopLive.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        binding.ivLiveCameraChange.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        binding.ivCloseLive.setOnClickListener(v -> close());
        binding.llStopLive.setOnClickListener(v -> close());
        binding.llSendMsg.setOnClickListener(v -> comment());
        binding.ivLivePeople.setOnClickListener(v -> {
            LiveOnlinePeopleDialog people = new LiveOnlinePeopleDialog(this);
            // The dialog is handed the live viewers list, which changeStatue keeps up to date.
            people.setMemberItemList(viewers);
            people.show();
        });
        initMessages();
        binding.ivLiveCameraChange.setOnClickListener(v -> {
            // The camera must be released before the other facing is opened, because only one
            // Camera instance can be held at a time.
            cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            stopCamera();
            startCamera();
        });
        if (isAnchor) {
            // The preview needs an existing surface. surfaceCreated reopens the camera, stopping
            // any earlier one first, and surfaceDestroyed releases it while the view is gone.
            binding.cameraViewLive.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder h) {
                    stopCamera();
                    startCamera();
                }

                @Override
                public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder h) {
                    stopCamera();
                }
            });
            // This is the first attempt to open the camera. If it throws, startCamera logs the
            // error and releases the camera, and surfaceCreated opens it again once the surface
            // exists.
            startCamera();
        } else {
            SurfaceHolder holder = binding.surfaceViewLive.getHolder();
            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder h) {
                }

                @Override
                public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
                    // Each size change passes the holder and its new size to the SDK, keyed by
                    // anchorId. surfaceDestroyed hands the same holder back.
                    sdk.setMediaSurfaceView(h, width, height, anchorId, false, null, true);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder h) {
                    sdk.destoryMediaSurfaceView(h);
                }
            });
            // This registration runs in onCreate, before layout, so the view's width and height
            // are still 0. surfaceChanged registers the holder again with the real size.
            sdk.setMediaSurfaceView(holder, binding.surfaceViewLive.getWidth(), binding.surfaceViewLive.getHeight(),
                    anchorId, false, null, true);
        }
        handler.post(tick);
    }

    private void initMessages() {
        // Rows are inflated from item_live_message and read directly from messages, so callers
        // must notify the adapter after changing that list.
        messageAdapter = new AbstractRecyclerAdapter<LiveMessageBean>(this) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(View.inflate(mContext, com.evtetia.chatmodel.R.layout.item_live_message, null)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_live_send_name)).setText(messages.get(position).getSendName());
                ((TextView) holder.itemView.findViewById(R.id.tv_live_send_msg)).setText(messages.get(position).getSendContent());
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        };
        binding.rvLiveMessage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLiveMessage.setAdapter(messageAdapter);
    }

    /** The comment box: its send button sends the text to the whole room, this user included. */
    private void comment() {
        if (commentDialog == null) {
            // The dialog is created once and reused. Its send callback builds a bean from the
            // user's nickname and the box text, sends it as JSON to roomId and clears the box.
            // Nothing is added to messages here; the comment appears only when it comes back
            // through onLiveMessage.
            commentDialog = new EdittextCommentDialog(this, v -> {
                LiveMessageBean message = new LiveMessageBean();
                message.setSendName(UserInfoRepository.getInstance().getUserInfo().getUsernick());
                message.setSendContent(commentDialog.getContentText());
                sdk.SendTextMessage(roomId, GsonHelper.optObject(message));
                commentDialog.getEdit_content().setText("");
            });
        }
        commentDialog.show();
        // The dialog receives the same messages list, and onLiveMessage passes it again each time
        // a comment arrives.
        commentDialog.setMessage(messages);
        commentDialog.showKeyboard(this);
    }

    /** Code 0: a comment came to the room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveMessage(AVLiveMsgEvent event) {
        // A non-zero code, or a result that does not parse to a LiveMessageBean, is ignored.
        LiveMessageBean message = event.code == 0 ? GsonHelper.getObject(event.result, LiveMessageBean.class) : null;
        if (message == null) {
            return;
        }
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        // Scrolls to the comment just appended, which is the newest one.
        binding.rvLiveMessage.scrollToPosition(messages.size() - 1);
        if (commentDialog != null) {
            commentDialog.setMessage(messages);
        }
    }

    private void showOnline() {
        binding.tvLivePeople.setText(String.valueOf(online));
    }

    /**
     * Leaves the live. The anchor's leaving ends it for the viewers and shows the summary.
     */
    private void close() {
        if (left) {
            return;
        }
        left = true;
        // The teardown runs in this order: exit the room, then setList, then release the audio
        // codec. dealCallingInternetErr repeats the same sequence.
        sdk.ExitRoom();
        sdk.setList();
        sdk.ReleaseAudioCodec();
        if (isAnchor) {
            // Only the anchor gets the summary: the topic, the current viewer count, and the start
            // and end times formatted as yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            GroupLiveEndActivity.starLiveActivity(this, topic, online, format.format(new Date(start)),
                    format.format(new Date()));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /** Code 3: the live has ended (the anchor stopped it). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckRoom(AVCheckRoomEvent event) {
        // The anchor's own stop already goes through close, so only viewers react to code 3.
        if (event.code == 3 && !isAnchor) {
            close();
        }
    }

    @Override
    public void dealCallingInternetErr() {
        Toast.makeText(this, R.string.avchat_net_error, Toast.LENGTH_SHORT).show();
        // This is the same teardown as close but without the summary. Setting left also keeps the
        // later onDestroy from calling close and opening the summary.
        if (!left) {
            left = true;
            sdk.ExitRoom();
            sdk.setList();
            sdk.ReleaseAudioCodec();
        }
        finish();
    }

    @Override
    public void OnNetStateChangedMessage(int state) {
        int text;
        // Any state other than the three named qualities shows the bad label.
        if (state == LensAVChatDefine.NET_QUALITY_BEST) {
            text = R.string.avchat_net_best;
        } else if (state == LensAVChatDefine.NET_QUALITY_GOOD) {
            text = R.string.avchat_net_good;
        } else if (state == LensAVChatDefine.NET_QUALITY_NORMAL) {
            text = R.string.avchat_net_normal;
        } else {
            text = R.string.avchat_net_bad;
        }
        binding.tvLiveInternetSpeed.setText(text);
    }

    /** Raw frames are not handed here: the engine draws them on the registered surface. */
    @Override
    public void liveByte(byte[] data, int width, int height) {
        LogUtil.d(TAG, "frame " + width + "x" + height);
    }

    @Override
    public void dealCallingBusyNetwork() {
        Toast.makeText(this, R.string.avchat_net_bad, Toast.LENGTH_SHORT).show();
    }

    /** Room event 5: a viewer came (1) or went (0); the viewers' list shows who is here. */
    @Override
    public void changeStatue(String userId, int joinType, int statueType) {
        if (statueType == LensAVChatDefine.ROOM_EVENT_MEMBERSTATUS) {
            // The count moves by one per event, and any joinType other than 1 counts as a leave.
            // It is clamped at 0, so online 0 followed by a leave stays 0 instead of becoming -1.
            online = Math.max(0, online + (joinType == 1 ? 1 : -1));
            showOnline();
            // Removing the user first keeps one entry per user even if a join repeats. A leave
            // only removes.
            viewers.removeIf(viewer -> userId.equals(viewer.getUserId()));
            if (joinType == 1) {
                // Without a provider or a profile, the user ID is used as the name and the avatar
                // is null.
                UserInfo user = AVChatKit.getUserInfoProvider() == null ? null : AVChatKit.getUserInfoProvider().getUserInfo(userId);
                viewers.add(new LiveUserBean.LiveUserInfo(userId, user != null ? user.getName() : userId,
                        user != null ? user.getAvatar() : null));
            }
        }
    }

    private void startCamera() {
        try {
            // If open or preview throws, for example because the camera is busy, the catch
            // releases whatever was opened so camera is null again.
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(binding.cameraViewLive.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.i(TAG, "no camera preview: " + e);
            stopCamera();
        }
    }

    private void stopCamera() {
        // The null check makes this safe to call repeatedly. Callers stop the camera before every
        // open.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the screen is destroyed without an earlier close, close runs here, so an anchor still
        // gets the summary. The tick, EventBus registration, SDK handler and camera are then
        // released.
        if (!left) {
            close();
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        AVChatSDKManager.getInstance().SetAVChatEvent((AVLiveEvent) null);
        stopCamera();
    }
}
