/*
 * Abstract binding for the identification settings layout. It holds two EditText inputs, the
 * toolbar, a confirm TextView and a version TextView, set once by a concrete subclass through the
 * protected constructor. Each inflate overload ends in inflateInternal with
 * R.layout.activity_identify_setting, and each bind overload ends in ViewDataBinding.bind with
 * that layout. The shorter overloads supply DataBindingUtil's default component.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityIdentifySettingBinding extends ViewDataBinding {
    /**
     * The two EditText inputs come first, and the TextViews come after the toolbar.
     */
    @NonNull
    public final EditText etIdentifyEmployeeId;
    @NonNull
    public final EditText etIdentifyId;
    @NonNull
    public final FGToolbar identifyToolbar;
    @NonNull
    public final TextView tvComfrim;
    @NonNull
    public final TextView tvVersion;

    /**
     * The five views must arrive in field order. Both EditText parameters share a type, so
     * swapping them would compile.
     */
    protected ActivityIdentifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etIdentifyEmployeeId
        , EditText etIdentifyId
        , FGToolbar identifyToolbar
        , TextView tvComfrim
        , TextView tvVersion
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etIdentifyEmployeeId = etIdentifyEmployeeId;
        this.etIdentifyId = etIdentifyId;
        this.identifyToolbar = identifyToolbar;
        this.tvComfrim = tvComfrim;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivityIdentifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only adds the default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIdentifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches to root only when attachToRoot is true and a root is given.
        return ViewDataBinding.<ActivityIdentifySettingBinding>inflateInternal(inflater, R.layout.activity_identify_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityIdentifySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIdentifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent yet.
        return ViewDataBinding.<ActivityIdentifySettingBinding>inflateInternal(inflater, R.layout.activity_identify_setting, null, false, component);
    }
    @NonNull
    public static ActivityIdentifySettingBinding bind(@NonNull View view) {
        // Uses the default component to bind an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIdentifySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_identify_setting for the cast to this type to hold.
        return (ActivityIdentifySettingBinding)bind(component, view, R.layout.activity_identify_setting);
    }
}
