/*
 * Wraps the activity_clock_in layout: a bottom TabLayout, a content LinearLayout, a back
 * ImageView, a LazyViewPager and a title TextView, each kept in a final field. The static inflate
 * overloads create the view tree, and the bind overloads recover a binding for a tree that already
 * exists. In both cases the work ends in ViewDataBinding with the activity_clock_in layout id.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts, so both routes build the binding the same way.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.indicator.LazyViewPager;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityClockInBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout bottomTabLayout;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LazyViewPager lazyViewPager;
    @NonNull
    public final TextView toolbarTitleTv;

    /**
     * Stores the views handed in by the concrete subclass. The superclass keeps the root and
     * component and uses the field count to size its observer slots.
     */
    protected ActivityClockInBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout bottomTabLayout, LinearLayout content, ImageView ivBack, LazyViewPager lazyViewPager, TextView toolbarTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTabLayout = bottomTabLayout;
        this.content = content;
        this.ivBack = ivBack;
        this.lazyViewPager = lazyViewPager;
        this.toolbarTitleTv = toolbarTitleTv;
    }

    @NonNull
    public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityClockInBinding) ViewDataBinding.<ActivityClockInBinding>inflateInternal(inflater, R.layout.activity_clock_in, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller must add the returned root to a
        // container before it is laid out.
        return (ActivityClockInBinding) ViewDataBinding.<ActivityClockInBinding>inflateInternal(inflater, R.layout.activity_clock_in, null, false, component);
    }

    public static ActivityClockInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityClockInBinding bind(@NonNull View view, @Nullable Object component) {
        // Fetches the binding through ViewDataBinding using the activity_clock_in id, which
        // requires that the view came from that layout.
        return (ActivityClockInBinding) bind(component, view, R.layout.activity_clock_in);
    }
}
