/*
 * Wraps the activity_collection_detail layout with final fields for six ordinary views and one
 * ViewStubProxy. The views are two TextViews for time and name, an ImageView, a LinearLayout, an
 * FGToolbar and a third TextView. Static inflate overloads create the layout, and bind overloads
 * attach to an existing instance. All of them reach ViewDataBinding with the
 * activity_collection_detail id, and the component-free variants first obtain DataBindingUtil's
 * default component. Only the ViewStubProxy changes state later: its inflated view exists only
 * after the stub it wraps is inflated.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityCollectionDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView collectCreateTime;
    @NonNull
    public final ImageView ivFriendsDetailAvater;
    @NonNull
    public final LinearLayout llAddMark;
    @NonNull
    public final FGToolbar mDetailToolBar;
    @NonNull
    public final TextView tvFriendDetailName;
    @NonNull
    public final TextView txtMyMark;
    @NonNull
    public final ViewStubProxy viewStubCollect;

    /**
     * Receives each view from the concrete subclass. viewStubCollect is a proxy rather than a
     * view, so its content must be inflated through the proxy before callers can use it.
     */
    protected ActivityCollectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView collectCreateTime, ImageView ivFriendsDetailAvater, LinearLayout llAddMark, FGToolbar mDetailToolBar, TextView tvFriendDetailName, TextView txtMyMark, ViewStubProxy viewStubCollect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectCreateTime = collectCreateTime;
        this.ivFriendsDetailAvater = ivFriendsDetailAvater;
        this.llAddMark = llAddMark;
        this.mDetailToolBar = mDetailToolBar;
        this.tvFriendDetailName = tvFriendDetailName;
        this.txtMyMark = txtMyMark;
        this.viewStubCollect = viewStubCollect;
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCollectionDetailBinding) ViewDataBinding.<ActivityCollectionDetailBinding>inflateInternal(inflater, R.layout.activity_collection_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attaching, so the root view has no container layout params
        // yet.
        return (ActivityCollectionDetailBinding) ViewDataBinding.<ActivityCollectionDetailBinding>inflateInternal(inflater, R.layout.activity_collection_detail, null, false, component);
    }

    public static ActivityCollectionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCollectionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding through ViewDataBinding with the activity_collection_detail id. The
        // view must be the root inflated from that layout.
        return (ActivityCollectionDetailBinding) bind(component, view, R.layout.activity_collection_detail);
    }
}
