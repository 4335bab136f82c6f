/*
 * Gives typed access to three views of item_dept_friend: a generic view, an image and a relative
 * layout. The static methods get the binding from ViewDataBinding for that layout, by inflating it
 * or by binding a view inflated earlier, and use DataBindingUtil.getDefaultComponent() when no
 * component is passed. The constructor stores the references the concrete binding supplies.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltenia.drasanex.drasanex.R;

public abstract class ItemDeptFriendBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so any widget-specific call needs a cast by the caller.
     */
    public final View departmentInclude;
    public final ImageView departmentIv;
    public final RelativeLayout departmentRl;

    /**
     * Stores the three views unchanged and passes the field count to ViewDataBinding.
     */
    protected ItemDeptFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View departmentInclude
            , ImageView departmentIv
            , RelativeLayout departmentRl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.departmentInclude = departmentInclude;
        this.departmentIv = departmentIv;
        this.departmentRl = departmentRl;
    }

    public static ItemDeptFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDeptFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemDeptFriendBinding)ViewDataBinding.<ItemDeptFriendBinding>inflateInternal(inflater, R.layout.item_dept_friend, root, attachToRoot, component);
    }
    public static ItemDeptFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_dept_friend with a null parent and attachToRoot false, so the caller must
     * attach the returned root itself.
     */
    @Deprecated
    public static ItemDeptFriendBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemDeptFriendBinding)ViewDataBinding.<ItemDeptFriendBinding>inflateInternal(inflater, R.layout.item_dept_friend, null, false, component);
    }
    public static ItemDeptFriendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id must match the one that inflated view, since the library uses it to choose
     * this binding.
     */
    @Deprecated
    public static ItemDeptFriendBinding bind(View view, Object component) {
        return (ItemDeptFriendBinding)bind(component, view, R.layout.item_dept_friend);
    }
}
