/*
 * Gives typed access to the icon, multi-avatar view, member count and three text views of
 * item_contacts_department_group. The static methods create the binding through ViewDataBinding
 * for that layout, either by inflating it anew or by binding a view that was already inflated.
 * When no component is given they use DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the six views the concrete binding supplies.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.drasanex.commons.widgt.MultiAvatarView;
import com.soltenia.drasanex.drasanex.R;

public abstract class ItemContactsDepartmentGroupBinding extends ViewDataBinding {
    public final ImageView itemContactsIv;
    /**
     * A MultiAvatarView from the app's commons package, not an ImageView, although its name
     * matches the avatar in the friend row.
     */
    public final MultiAvatarView ivAvatar;
    public final TextView num;
    public final TextView tvCompany;
    public final TextView tvName;
    public final TextView yuanQuTv;

    /**
     * Stores each view as given; the local field count passes through to ViewDataBinding.
     */
    protected ItemContactsDepartmentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView itemContactsIv
            , MultiAvatarView ivAvatar
            , TextView num
            , TextView tvCompany
            , TextView tvName
            , TextView yuanQuTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContactsIv = itemContactsIv;
        this.ivAvatar = ivAvatar;
        this.num = num;
        this.tvCompany = tvCompany;
        this.tvName = tvName;
        this.yuanQuTv = yuanQuTv;
    }

    /**
     * Forwards with the default component; root and attachToRoot follow LayoutInflater rules, so
     * root is only a source of layout parameters when attachToRoot is false.
     */
    public static ItemContactsDepartmentGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemContactsDepartmentGroupBinding)ViewDataBinding.<ItemContactsDepartmentGroupBinding>inflateInternal(inflater, R.layout.item_contacts_department_group, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root has no container layout parameters until the
     * caller adds it.
     */
    public static ItemContactsDepartmentGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentGroupBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemContactsDepartmentGroupBinding)ViewDataBinding.<ItemContactsDepartmentGroupBinding>inflateInternal(inflater, R.layout.item_contacts_department_group, null, false, component);
    }
    public static ItemContactsDepartmentGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the library which binding to build for view, so view must come from
     * item_contacts_department_group.
     */
    @Deprecated
    public static ItemContactsDepartmentGroupBinding bind(View view, Object component) {
        return (ItemContactsDepartmentGroupBinding)bind(component, view, R.layout.item_contacts_department_group);
    }
}
