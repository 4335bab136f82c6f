/*
 * Abstract binding for the department member lookup layout. It holds a RecyclerView, two plain
 * View fields for the search area and the no-record area, and the toolbar, all set once through
 * the protected constructor. The static inflate and bind helpers resolve
 * R.layout.activity_inquire_depart_member through ViewDataBinding. The overloads without a
 * component fall back to DataBindingUtil's default one.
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

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityInquireDepartMemberBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerview;
    /**
     * Typed as a plain View, so callers must cast before using anything beyond View methods.
     */
    @NonNull
    public final View viewNoRecord;
    @NonNull
    public final View viewSearch;
    @NonNull
    public final FGToolbar viewTitleBar;

    /**
     * viewNoRecord and viewSearch are both View, so swapping their argument order would still
     * compile.
     */
    protected ActivityInquireDepartMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , View viewNoRecord
        , View viewSearch
        , FGToolbar viewTitleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.viewNoRecord = viewNoRecord;
        this.viewSearch = viewSearch;
        this.viewTitleBar = viewTitleBar;
    }

    @NonNull
    public static ActivityInquireDepartMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component, with the caller's root and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInquireDepartMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot adds the new view to root only when root is not null.
        return ViewDataBinding.<ActivityInquireDepartMemberBinding>inflateInternal(inflater, R.layout.activity_inquire_depart_member, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityInquireDepartMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInquireDepartMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and no attachment leave the inflated view detached.
        return ViewDataBinding.<ActivityInquireDepartMemberBinding>inflateInternal(inflater, R.layout.activity_inquire_depart_member, null, false, component);
    }
    @NonNull
    public static ActivityInquireDepartMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInquireDepartMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only on a root inflated from activity_inquire_depart_member.
        return (ActivityInquireDepartMemberBinding)bind(component, view, R.layout.activity_inquire_depart_member);
    }
}
