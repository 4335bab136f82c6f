/*
 * Exposes the RecyclerView, loading FrameLayout and ProgressBar of fragment_account_list as public
 * final fields. Static factories either inflate that layout or attach to a root that is already
 * inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to a deprecated twin, which calls inflateInternal or the base bind method
 * with R.layout.fragment_account_list. A concrete subclass supplies the view references through
 * the protected constructor.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentAccountListBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final FrameLayout loading;
    public final ProgressBar progressBar3;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks. The three views
     * are stored exactly as passed and never reassigned.
     */
    protected FragmentAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RecyclerView list, FrameLayout loading, ProgressBar progressBar3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.loading = loading;
        this.progressBar3 = progressBar3;
    }

    @NonNull
    public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to parent. With false, parent only
        // supplies layout parameters.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentAccountListBinding>inflateInternal(inflater, R.layout.fragment_account_list, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false returns the tree detached, so the caller must
        // add the root to a hierarchy itself.
        return ViewDataBinding.<FragmentAccountListBinding>inflateInternal(inflater, R.layout.fragment_account_list, null, false, component);
    }

    public static FragmentAccountListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which layout the existing view belongs to, and so
        // which binding to build for it before the cast.
        return (FragmentAccountListBinding) bind(component, view, R.layout.fragment_account_list);
    }
}
