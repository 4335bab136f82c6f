/*
 * Holds the checkbox and title text view of item_contacts_depart_quit_friend and creates the
 * binding either by inflating that layout or by attaching to a view already inflated from it.
 * ViewDataBinding builds the concrete binding from the layout id; this class only keeps the two
 * view references it is given. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class ItemContactsDepartQuitFriendBinding extends ViewDataBinding {
    public final CheckBox showQuitCb;
    public final TextView titleTv;

    /**
     * Stores the views found by the subclass; the field count is passed to ViewDataBinding
     * unchanged.
     */
    protected ItemContactsDepartQuitFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox showQuitCb
            , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.showQuitCb = showQuitCb;
        this.titleTv = titleTv;
    }

    public static ItemContactsDepartQuitFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument inflate ends here, and the one-argument form ends in the two-argument
     * overload below; both name item_contacts_depart_quit_friend as the layout.
     */
    @Deprecated
    public static ItemContactsDepartQuitFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemContactsDepartQuitFriendBinding)ViewDataBinding.<ItemContactsDepartQuitFriendBinding>inflateInternal(inflater, R.layout.item_contacts_depart_quit_friend, root, attachToRoot, component);
    }
    public static ItemContactsDepartQuitFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemContactsDepartQuitFriendBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemContactsDepartQuitFriendBinding)ViewDataBinding.<ItemContactsDepartQuitFriendBinding>inflateInternal(inflater, R.layout.item_contacts_depart_quit_friend, null, false, component);
    }
    public static ItemContactsDepartQuitFriendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from item_contacts_depart_quit_friend, since that layout id decides which
     * binding the library returns.
     */
    @Deprecated
    public static ItemContactsDepartQuitFriendBinding bind(View view, Object component) {
        return (ItemContactsDepartQuitFriendBinding)bind(component, view, R.layout.item_contacts_depart_quit_friend);
    }
}
