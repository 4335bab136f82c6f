/*
 * Gives final, typed access to three views of activity_clock_in_record: an FGToolbar, a
 * LinearLayout named llClockInNoRecord and a RecyclerView. The inflate overloads create a fresh
 * view tree for the layout, while the bind overloads wrap a tree the caller already holds. Every
 * path reaches ViewDataBinding with the activity_clock_in_record layout id. The component-free
 * overloads obtain DataBindingUtil's default component before delegating.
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
import android.widget.LinearLayout;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityClockInRecordBinding extends ViewDataBinding {
    @NonNull
    public final FGToolbar clockInToolbar;
    @NonNull
    public final LinearLayout llClockInNoRecord;
    @NonNull
    public final RecyclerView recyclerViewClockIn;

    /**
     * Assigns the three views once. The local field count is passed straight to ViewDataBinding,
     * which allocates that many observer slots.
     */
    protected ActivityClockInRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, FGToolbar clockInToolbar, LinearLayout llClockInNoRecord, RecyclerView recyclerViewClockIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockInToolbar = clockInToolbar;
        this.llClockInNoRecord = llClockInNoRecord;
        this.recyclerViewClockIn = recyclerViewClockIn;
    }

    @NonNull
    public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityClockInRecordBinding) ViewDataBinding.<ActivityClockInRecordBinding>inflateInternal(inflater, R.layout.activity_clock_in_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the returned view stands alone until placed.
        return (ActivityClockInRecordBinding) ViewDataBinding.<ActivityClockInRecordBinding>inflateInternal(inflater, R.layout.activity_clock_in_record, null, false, component);
    }

    public static ActivityClockInRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityClockInRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the existing binding by the activity_clock_in_record id. The view passed in
        // must be the root of that layout.
        return (ActivityClockInRecordBinding) bind(component, view, R.layout.activity_clock_in_record);
    }
}
