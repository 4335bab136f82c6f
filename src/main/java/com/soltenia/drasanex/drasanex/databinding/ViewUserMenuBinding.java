/*
 * Data-binding class for the view_user_menu layout: the static inflate factories create the views
 * and the bind factories attach to an existing view. Either way, the four public fields expose the
 * views the layout provides.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewUserMenuBinding extends ViewDataBinding {
    public final ImageView ivLeft;
    public final View ivPoint;
    public final ImageView ivRight;
    public final TextView tvTitle;

    /**
     * Called by the concrete binding with views already located in the layout; the fields are
     * final, so they stay fixed for the binding's lifetime.
     */
    protected ViewUserMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLeft
        , View ivPoint
        , ImageView ivRight
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.ivPoint = ivPoint;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
    }

    /**
     * Supplies DataBindingUtil's default component and delegates to the four-argument form.
     */
    public static ViewUserMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewUserMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ViewUserMenuBinding>inflateInternal(inflater, com.soltenia.drasanex.drasanex.R.layout.view_user_menu, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the root view
     * itself.
     */
    public static ViewUserMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewUserMenuBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ViewUserMenuBinding>inflateInternal(inflater, com.soltenia.drasanex.drasanex.R.layout.view_user_menu, null, false, component);
    }

    /**
     * Attaches to an already inflated view instead of inflating; the view must come from
     * view_user_menu.
     */
    public static ViewUserMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewUserMenuBinding bind(View view, Object component) {
        return (ViewUserMenuBinding)bind(component, view, com.soltenia.drasanex.drasanex.R.layout.view_user_menu);
    }
}
