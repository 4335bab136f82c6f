/*
 * Binds the single count text view of item_contacts_department_foot. The static methods either
 * inflate that layout through ViewDataBinding or bind a view already inflated from it, and use the
 * default component when none is given. The constructor stores only the view reference it
 * receives.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class ItemContactsDepartmentFootBinding extends ViewDataBinding {
    public final TextView tvCountItem;

    /**
     * Receives the text view already found by the subclass; the field count goes straight to
     * ViewDataBinding.
     */
    protected ItemContactsDepartmentFootBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvCountItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCountItem = tvCountItem;
    }

    public static ItemContactsDepartmentFootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentFootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemContactsDepartmentFootBinding)ViewDataBinding.<ItemContactsDepartmentFootBinding>inflateInternal(inflater, R.layout.item_contacts_department_foot, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller adds the returned root to a container and supplies
     * its layout parameters.
     */
    public static ItemContactsDepartmentFootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentFootBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemContactsDepartmentFootBinding)ViewDataBinding.<ItemContactsDepartmentFootBinding>inflateInternal(inflater, R.layout.item_contacts_department_foot, null, false, component);
    }
    public static ItemContactsDepartmentFootBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id passed here must match the layout that inflated view, or the library cannot
     * produce this binding.
     */
    @Deprecated
    public static ItemContactsDepartmentFootBinding bind(View view, Object component) {
        return (ItemContactsDepartmentFootBinding)bind(component, view, R.layout.item_contacts_department_foot);
    }
}
