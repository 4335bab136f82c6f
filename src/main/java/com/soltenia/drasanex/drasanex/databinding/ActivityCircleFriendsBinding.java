/*
 * Exposes the five views of the activity_circle_friends layout as final fields: a RelativeLayout
 * body, a CircleInputMenu, an FGToolbar, a SwipeRefreshLayout and a RecyclerView. Callers obtain
 * an instance in one of two ways: by inflating the layout through the inflate overloads, or by
 * attaching to an already inflated view through bind. The overloads that take no component resolve
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * pass the layout id to ViewDataBinding, which creates the binding and casts it to this type.
 * Field values are set once in the constructor and stay fixed for the binding's life.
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
import android.widget.RelativeLayout;

import com.evtetia.chatmodel.view.friendcircle.CircleInputMenu;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.components.pulltorefresh.SwipeRefreshLayout;
import com.soltenia.drasanex.drasanex.R;

abstract public class ActivityCircleFriendsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final CircleInputMenu circleInput;
    @NonNull
    public final FGToolbar circleToolbar;
    @NonNull
    public final SwipeRefreshLayout mCricleRefresh;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass supplies each view already cast to its widget type, so a layout whose view
     * classes differ from these parameters fails there rather than here. The local field count
     * tells ViewDataBinding how many observable fields it must track.
     */
    protected ActivityCircleFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bodyLayout, CircleInputMenu circleInput, FGToolbar circleToolbar, SwipeRefreshLayout mCricleRefresh, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyLayout = bodyLayout;
        this.circleInput = circleInput;
        this.circleToolbar = circleToolbar;
        this.mCricleRefresh = mCricleRefresh;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityCircleFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCircleFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCircleFriendsBinding) ViewDataBinding.<ActivityCircleFriendsBinding>inflateInternal(inflater, R.layout.activity_circle_friends, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCircleFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCircleFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag mean the new root view has no layout params from a
        // container.
        return (ActivityCircleFriendsBinding) ViewDataBinding.<ActivityCircleFriendsBinding>inflateInternal(inflater, R.layout.activity_circle_friends, null, false, component);
    }

    public static ActivityCircleFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCircleFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's lookup keyed by activity_circle_friends. A view from any
        // other layout does not match that id.
        return (ActivityCircleFriendsBinding) bind(component, view, R.layout.activity_circle_friends);
    }
}
