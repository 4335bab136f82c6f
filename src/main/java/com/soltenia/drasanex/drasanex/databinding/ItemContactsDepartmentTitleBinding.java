/*
 * Binds the single title text view of item_contacts_department_title. Its static methods inflate
 * that layout, or bind a view already inflated from it, through ViewDataBinding, and use the
 * default component when none is given. The constructor keeps only the view reference it receives.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class ItemContactsDepartmentTitleBinding extends ViewDataBinding {
    public final TextView titleTv;

    /**
     * Receives the text view already located by the subclass; the field count goes straight to the
     * superclass.
     */
    protected ItemContactsDepartmentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

    public static ItemContactsDepartmentTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemContactsDepartmentTitleBinding)ViewDataBinding.<ItemContactsDepartmentTitleBinding>inflateInternal(inflater, R.layout.item_contacts_department_title, root, attachToRoot, component);
    }
    /**
     * Null parent and no attaching, so the caller decides where the returned root goes and what
     * layout parameters it gets.
     */
    public static ItemContactsDepartmentTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentTitleBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemContactsDepartmentTitleBinding)ViewDataBinding.<ItemContactsDepartmentTitleBinding>inflateInternal(inflater, R.layout.item_contacts_department_title, null, false, component);
    }
    public static ItemContactsDepartmentTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Needs a view inflated from item_contacts_department_title, because that layout id selects
     * the binding the library returns.
     */
    @Deprecated
    public static ItemContactsDepartmentTitleBinding bind(View view, Object component) {
        return (ItemContactsDepartmentTitleBinding)bind(component, view, R.layout.item_contacts_department_title);
    }
}
