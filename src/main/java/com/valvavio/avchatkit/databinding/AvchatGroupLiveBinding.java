/*
 * Exposes the sixteen views of the avchat_group_live layout as typed final fields on a data
 * binding base class. These include a CameraView and a resizable SurfaceView, an info strip with
 * avatar and anchor texts, time, speed and people counters, a message list, and several control
 * images and rows. Instances come only from the static inflate and bind methods, which resolve the
 * layout by R.layout.avchat_group_live. The overloads without a component argument delegate with
 * the default component from DataBindingUtil, and the deprecated overloads do the inflation or
 * binding.
 */
package com.valvavio.avchatkit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.common.imageview.CircleImageView;
import com.valvavio.avchatkit.view.RecycleViewCustomer;
import com.valvavio.avchatkit.view.ResizeAbleSurfaceView;
import com.evtetia.chatmodel.view.camera.CameraView;

public abstract class AvchatGroupLiveBinding extends ViewDataBinding {
    @NonNull
    public final CameraView cameraViewLive;
    @NonNull
    public final ImageView ivCloseLive;
    @NonNull
    public final CircleImageView ivLiveAnchorAvatar;
    @NonNull
    public final ImageView ivLiveCameraChange;
    @NonNull
    public final ImageView ivLivePeople;
    @NonNull
    public final LinearLayout llLiveInfo;
    @NonNull
    public final LinearLayout llLiveTime;
    @NonNull
    public final LinearLayout llSendMsg;
    @NonNull
    public final LinearLayout llStopLive;
    @NonNull
    public final RecycleViewCustomer rvLiveMessage;
    @NonNull
    public final ResizeAbleSurfaceView surfaceViewLive;
    @NonNull
    public final TextView tvLiveAnchor;
    @NonNull
    public final TextView tvLiveInternetSpeed;
    @NonNull
    public final TextView tvLivePeople;
    @NonNull
    public final TextView tvLiveSub;
    @NonNull
    public final TextView tvLiveTime;
    /**
     * Parameter order is a contract with AvchatGroupLiveBindingImpl, which fills each slot from
     * its bindings array by index. For example, cameraViewLive receives bindings[2] because
     * R.id.cameraView_live maps to 2 there, so reordering the parameters here mismatches views or
     * makes the casts fail.
     */
    protected AvchatGroupLiveBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , CameraView cameraViewLive, ImageView ivCloseLive, CircleImageView ivLiveAnchorAvatar, ImageView ivLiveCameraChange
        , ImageView ivLivePeople, LinearLayout llLiveInfo, LinearLayout llLiveTime, LinearLayout llSendMsg
        , LinearLayout llStopLive, RecycleViewCustomer rvLiveMessage, ResizeAbleSurfaceView surfaceViewLive, TextView tvLiveAnchor
        , TextView tvLiveInternetSpeed, TextView tvLivePeople, TextView tvLiveSub, TextView tvLiveTime
    ) {
        // _localFieldCount is the number of observable fields the binding watches;
        // AvchatGroupLiveBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraViewLive = cameraViewLive;
        this.ivCloseLive = ivCloseLive;
        this.ivLiveAnchorAvatar = ivLiveAnchorAvatar;
        this.ivLiveCameraChange = ivLiveCameraChange;
        this.ivLivePeople = ivLivePeople;
        this.llLiveInfo = llLiveInfo;
        this.llLiveTime = llLiveTime;
        this.llSendMsg = llSendMsg;
        this.llStopLive = llStopLive;
        this.rvLiveMessage = rvLiveMessage;
        this.surfaceViewLive = surfaceViewLive;
        this.tvLiveAnchor = tvLiveAnchor;
        this.tvLiveInternetSpeed = tvLiveInternetSpeed;
        this.tvLivePeople = tvLivePeople;
        this.tvLiveSub = tvLiveSub;
        this.tvLiveTime = tvLiveTime;
    }
    @NonNull
    public static AvchatGroupLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvchatGroupLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The caller's root is used only for layout parameters unless attachToRoot is true, in
        // which case the inflated view is added to root; the cast fails if the layout's binding is
        // another type.
        return (AvchatGroupLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.avchat_group_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AvchatGroupLiveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AvchatGroupLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AvchatGroupLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.avchat_group_live, null, false, bindingComponent);
    }
    public static AvchatGroupLiveBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AvchatGroupLiveBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must belong to a hierarchy inflated from avchat_group_live; the layout id tells the
        // binding lookup which binding class to create.
        return (AvchatGroupLiveBinding)bind(bindingComponent, view, R.layout.avchat_group_live);
    }
}
