/*
 * Gives typed access to the RecyclerView and title TextView of fragment_app_center_item, plus
 * static entry points that produce an instance. Calls flow from the short inflate and bind
 * overloads, which add DataBindingUtil's default component, into the deprecated overloads. Those
 * pass the layout id to inflateInternal or to the base bind method. The two fields are final and
 * are set only by the protected constructor that a concrete subclass calls.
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
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentAppCenterItemBinding extends ViewDataBinding {


    public final RecyclerView recycler;
    public final TextView workCenterTitle;

    protected FragmentAppCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView recycler, TextView workCenterTitle) {
        // The base class receives the root and the observable-field count; the two views are then
        // kept for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.workCenterTitle = workCenterTitle;
    }

    @NonNull
    public static FragmentAppCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent, so parent must then be
        // non-null. When false, parent is used only to resolve the root's layout parameters.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppCenterItemBinding>inflateInternal(inflater, R.layout.fragment_app_center_item, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentAppCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout parameters declared on the XML root are not resolved against
        // any container.
        return ViewDataBinding.<FragmentAppCenterItemBinding>inflateInternal(inflater, R.layout.fragment_app_center_item, null, false, component);
    }

    public static FragmentAppCenterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The same layout id as the inflate overloads, so both paths yield a binding for
        // fragment_app_center_item.
        return (FragmentAppCenterItemBinding) bind(component, view, R.layout.fragment_app_center_item);
    }
}
