/*
 * Abstract binding for the conflict layout that exposes its logout button, hint text and toolbar
 * as final fields, set once through the protected constructor by a concrete subclass. Every static
 * inflate and bind helper ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_conflict. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityConflictBinding extends ViewDataBinding {
    @NonNull
    public final Button btLogout;
    @NonNull
    public final TextView hint;
    @NonNull
    public final FGToolbar mConflictToolBar;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass tracks. The views arrive already located and cast.
     */
    protected ActivityConflictBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btLogout
        , TextView hint
        , FGToolbar mConflictToolBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLogout = btLogout;
        this.hint = hint;
        this.mConflictToolBar = mConflictToolBar;
    }

    @NonNull
    public static ActivityConflictBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConflictBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. root may be null.
        return ViewDataBinding.<ActivityConflictBinding>inflateInternal(inflater, R.layout.activity_conflict, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConflictBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConflictBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent's layout params are applied to
        // the new root.
        return ViewDataBinding.<ActivityConflictBinding>inflateInternal(inflater, R.layout.activity_conflict, null, false, component);
    }
    @NonNull
    public static ActivityConflictBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConflictBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_conflict layout, because the cast depends on
        // the binding the library returns for that layout.
        return (ActivityConflictBinding)bind(component, view, R.layout.activity_conflict);
    }
}
