/*
 * Binds TeamAVChatItem rows to cells that hold a SurfaceView, a nickname, a state label and a
 * volume bar. A cell shows its surface only for a joined member with video on. For the signed-in
 * user, that surface hosts a Camera preview owned by this adapter. Other members' surfaces are
 * passed to the core SDK together with the cell's volume bar. One camera and one self holder are
 * tracked at a time. The camera opens once the holder's surface is valid and is released on
 * detach, on a camera swap or when the camera is turned off.
 */
package com.valvavio.avchatkit.teamAvchat.adapter;

import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvavio.avchatkit.AVChatKit;
import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.teamAvchat.activity.TeamChatActivity;
import com.valvavio.avchatkit.teamAvchat.module.TeamAVChatItem;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;

import java.util.List;

/**
 * The team call grid: each member's name, state and voice level over the member's video. The
 * engine draws a member's frames on the member's surface; this user's cell shows the camera.
 */
public class TeamAVChatAdapter extends RecyclerView.Adapter<TeamAVChatAdapter.Holder> {

    private static final String TAG = "TeamAVChatAdapter";

    private final List<TeamAVChatItem> data;
    private final TeamChatActivity activity;
    /**
     * This is the only open camera. The null check in startCamera keeps a second one from being
     * opened.
     */
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Holder of the cell last bound to this user. startCamera previews only on it, and selfSurface
     * ignores every other holder.
     */
    private SurfaceHolder selfHolder;
    /** The camera can show only on a surface that exists: a new cell's comes after it is laid out. */
    private final SurfaceHolder.Callback selfSurface = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            if (surfaceHolder == selfHolder) {
                startCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    };

    public TeamAVChatAdapter(RecyclerView recyclerView, List<TeamAVChatItem> data, TeamChatActivity activity) {
        this.data = data;
        this.activity = activity;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SurfaceView surface;
        final TextView nick;
        final TextView state;
        final ProgressBar volume;

        Holder(View v) {
            super(v);
            surface = v.findViewById(R.id.team_avchat_item_surface);
            nick = v.findViewById(R.id.team_avchat_item_nick);
            state = v.findViewById(R.id.team_avchat_item_state);
            volume = v.findViewById(R.id.team_avchat_item_volume);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.team_avchat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TeamAVChatItem item = data.get(position);
        String name = AVChatKit.getTeamDataProvider() == null ? null
                : AVChatKit.getTeamDataProvider().getTeamMemberDisplayNickName(item.account, item.teamId);
        holder.nick.setText(name == null || name.isEmpty() ? item.account : name);
        // item.state indexes this table: 0 waiting, 1 no text (joined), 2 left, 3 failed. Any
        // value outside 0..3 also gives an empty label, so state 5 shows blank.
        int[] states = {R.string.avchat_team_waiting, 0, R.string.avchat_team_left, R.string.avchat_team_failed};
        int text = item.state >= 0 && item.state < states.length ? states[item.state] : 0;
        holder.state.setText(text == 0 ? "" : activity.getString(text));
        // Only a joined member with videoLive set shows video. INVISIBLE keeps the surface's space
        // in the cell.
        boolean video = item.state == 1 && item.videoLive;
        holder.surface.setVisibility(video ? View.VISIBLE : View.INVISIBLE);
        if (!video) {
            return;
        }
        if (item.account != null && item.account.equals(UserInfoRepository.getInstance().getUserInfo().getUserid())) {
            selfHolder = holder.surface.getHolder();
            selfHolder.addCallback(selfSurface);
            Surface surface = selfHolder.getSurface();
            // If the surface is already valid, the camera starts now. Otherwise selfSurface starts
            // it when surfaceCreated fires.
            if (surface != null && surface.isValid()) {
                startCamera();
            }
        } else {
            SurfaceHolder surfaceHolder = holder.surface.getHolder();
            // Other members' surfaces go to the SDK keyed by account, along with the cell's
            // current size and its volume bar.
            AVChatSDKManager.getInstance().getXcEduCoreSDK().setMediaSurfaceView(surfaceHolder,
                    holder.surface.getWidth(), holder.surface.getHeight(), item.account, false, holder.volume, false);
        }
    }

    /** This user's cell leaves the screen (or the screen closes): the camera is let go. */
    @Override
    public void onViewDetachedFromWindow(Holder holder) {
        // Only detaching the self cell releases the camera. selfHolder stays set, so a rebind or
        // surfaceCreated can reopen it.
        if (holder.surface.getHolder() == selfHolder) {
            stopCamera();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void notifyDataItemChanged(int position) {
        notifyItemChanged(position);
    }

    /** This user's cell: front and back camera swap. */
    public void updateSwitchCamera(TeamAVChatItem item) {
        // Toggles the facing and releases the camera. Rebinding the item's cell then calls
        // startCamera with the new id if its surface is valid.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        stopCamera();
        // indexOf matches by team and account through TeamAVChatItem.equals.
        notifyItemChanged(data.indexOf(item));
    }

    /** A member turned the camera off (true) or on (false). */
    public void updateStatue(TeamAVChatItem item, boolean cameraOff) {
        item.videoLive = !cameraOff;
        // When this user turns the camera off, the camera is released. The rebind then hides the
        // surface because videoLive is now false.
        if (cameraOff && item.account != null
                && item.account.equals(UserInfoRepository.getInstance().getUserInfo().getUserid())) {
            stopCamera();
        }
        notifyItemChanged(data.indexOf(item));
    }

    private void startCamera() {
        // Returns without doing anything while a camera is already open or before any self cell
        // has bound, so repeated binds do not open a second camera.
        if (camera != null || selfHolder == null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(selfHolder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.i(TAG, "no camera preview: " + e);
            stopCamera();
        }
    }

    private void stopCamera() {
        // The null check makes this safe to call again. startCamera's catch relies on it to clear
        // a half-opened camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
