/*
 * Abstract binding for the friend list layout. It holds the search row (text, icon and container),
 * the RecyclerView, a SmartRefreshLayout, the Sidebar, a pop-up TextView, a RelativeLayout and the
 * title toolbar as final fields, which a concrete subclass fills through the protected
 * constructor. Each static inflate overload resolves to inflateInternal with
 * R.layout.activity_friend_list, and each bind overload resolves to ViewDataBinding.bind with the
 * same layout. Where no component is given, DataBindingUtil's default component is used.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.view.Sidebar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFriendListBinding extends ViewDataBinding {
    @NonNull
    public final TextView etSearch;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final Sidebar sidebar;
    @NonNull
    public final SmartRefreshLayout srl;
    @NonNull
    public final TextView tvPop;
    @NonNull
    public final LinearLayout viewSearchControl;
    @NonNull
    public final FGToolbar viewTitleBar;

    /**
     * Nine views follow the field count, in the same order as the fields. A subclass must pass
     * them in this order, because each parameter is copied to the field of the same name.
     */
    protected ActivityFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView etSearch
        , ImageView ivSearch
        , RecyclerView recyclerview
        , RelativeLayout rl
        , Sidebar sidebar
        , SmartRefreshLayout srl
        , TextView tvPop
        , LinearLayout viewSearchControl
        , FGToolbar viewTitleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.recyclerview = recyclerview;
        this.rl = rl;
        this.sidebar = sidebar;
        this.srl = srl;
        this.tvPop = tvPop;
        this.viewSearchControl = viewSearchControl;
        this.viewTitleBar = viewTitleBar;
    }

    @NonNull
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and keeps the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.activity_friend_list fixes the layout, so the result always has this class's
        // fields.
        return ViewDataBinding.<ActivityFriendListBinding>inflateInternal(inflater, R.layout.activity_friend_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent. The caller attaches the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false means the view is created detached.
        return ViewDataBinding.<ActivityFriendListBinding>inflateInternal(inflater, R.layout.activity_friend_list, null, false, component);
    }
    @NonNull
    public static ActivityFriendListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFriendListBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view that has already been inflated from activity_friend_list. The result is
        // cast to this type.
        return (ActivityFriendListBinding)bind(component, view, R.layout.activity_friend_list);
    }
}
