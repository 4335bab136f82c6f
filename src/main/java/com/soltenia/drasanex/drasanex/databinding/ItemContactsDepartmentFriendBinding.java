/*
 * Gives typed access to the two icons, round avatar and three text views of
 * item_contacts_department_friend. Each static factory ends in a ViewDataBinding call naming that
 * layout: the inflate forms build a new view tree, and bind wraps a view inflated earlier. Forms
 * without a component argument fill in DataBindingUtil.getDefaultComponent(). The constructor
 * stores the six view references that the concrete binding passes in, in the order of its
 * parameters.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.drasanex.commons.widgt.CircleImageView;
import com.soltenia.drasanex.drasanex.R;

public abstract class ItemContactsDepartmentFriendBinding extends ViewDataBinding {
    public final ImageView itemContactsIv;
    public final ImageView itemContactsSipIv;
    /**
     * A CircleImageView from the app's commons package rather than a plain ImageView, so callers
     * get that widget's own API without casting.
     */
    public final CircleImageView ivAvatar;
    public final TextView tvCompany;
    public final TextView tvName;
    public final TextView yuanQuTv;

    /**
     * Parameters arrive in the same order as the fields are declared, and each is stored
     * unchanged.
     */
    protected ItemContactsDepartmentFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView itemContactsIv
            , ImageView itemContactsSipIv
            , CircleImageView ivAvatar
            , TextView tvCompany
            , TextView tvName
            , TextView yuanQuTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContactsIv = itemContactsIv;
        this.itemContactsSipIv = itemContactsSipIv;
        this.ivAvatar = ivAvatar;
        this.tvCompany = tvCompany;
        this.tvName = tvName;
        this.yuanQuTv = yuanQuTv;
    }

    /**
     * attachToRoot true adds the new layout to root; false uses root only to build layout
     * parameters.
     */
    public static ItemContactsDepartmentFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemContactsDepartmentFriendBinding)ViewDataBinding.<ItemContactsDepartmentFriendBinding>inflateInternal(inflater, R.layout.item_contacts_department_friend, root, attachToRoot, component);
    }
    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static ItemContactsDepartmentFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentFriendBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemContactsDepartmentFriendBinding)ViewDataBinding.<ItemContactsDepartmentFriendBinding>inflateInternal(inflater, R.layout.item_contacts_department_friend, null, false, component);
    }
    /**
     * Works only on a view whose layout is item_contacts_department_friend, since that id is what
     * the library uses to choose the binding.
     */
    public static ItemContactsDepartmentFriendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartmentFriendBinding bind(View view, Object component) {
        return (ItemContactsDepartmentFriendBinding)bind(component, view, R.layout.item_contacts_department_friend);
    }
}
