/*
 * Holds a typed reference to each listed view of the fragment_mine layout and offers the static
 * ways to obtain one. The inflate overloads build the layout together with its binding, while bind
 * wraps a view tree that already exists. The overloads without a component argument pass the
 * default binding component on to the deprecated ones, which do the work through the parent's
 * inflateInternal or bind. The fields are fixed at construction and read directly by callers.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.view.UserMenuView;

public abstract class FragmentMineBinding extends ViewDataBinding {
    public final TextView addJobWork;
    public final UserMenuView checkNetwork;
    public final ImageView iconEnter;
    public final ImageView ivAvatar;
    public final ImageView ivCode;
    public final LinearLayout llMenu;
    public final UserMenuView menuLives;
    public final UserMenuView menuRecharge;
    public final UserMenuView menuScan;
    public final UserMenuView menuSettings;
    public final RelativeLayout toUserInfo;
    public final TextView tvJob;
    public final TextView tvName;
    public final View viewLine;
    public final View viewNetError;
    /**
     * Takes the views positionally, so a subclass must pass them in exactly this order.
     * _localFieldCount tells the parent how many observables it will track.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addJobWork
        , UserMenuView checkNetwork
        , ImageView iconEnter
        , ImageView ivAvatar
        , ImageView ivCode
        , LinearLayout llMenu
        , UserMenuView menuLives
        , UserMenuView menuRecharge
        , UserMenuView menuScan
        , UserMenuView menuSettings
        , RelativeLayout toUserInfo
        , TextView tvJob
        , TextView tvName
        , View viewLine
        , View viewNetError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addJobWork = addJobWork;
        this.checkNetwork = checkNetwork;
        this.iconEnter = iconEnter;
        this.ivAvatar = ivAvatar;
        this.ivCode = ivCode;
        this.llMenu = llMenu;
        this.menuLives = menuLives;
        this.menuRecharge = menuRecharge;
        this.menuScan = menuScan;
        this.menuSettings = menuSettings;
        this.toUserInfo = toUserInfo;
        this.tvJob = tvJob;
        this.tvName = tvName;
        this.viewLine = viewLine;
        this.viewNetError = viewNetError;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
     * is also added to root.
     */
    public static FragmentMineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_mine and returns the binding created for it; the component is handed
        // through unchanged.
        return android.databinding.ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    public static FragmentMineBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With a null parent, LayoutInflater drops the root element's XML layout parameters.
        return android.databinding.ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }
    /**
     * For a view tree that was inflated without data binding; the view must be the root of
     * fragment_mine.
     */
    public static FragmentMineBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineBinding bind(android.view.View view, Object component) {
        // The cast holds because the binding is looked up for fragment_mine, whose binding is this
        // type.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
