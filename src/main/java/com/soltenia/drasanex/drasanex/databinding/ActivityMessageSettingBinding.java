/*
 * Binding base class for activity_message_setting that exposes four SwitchButton views and a title
 * TextView as final fields. Callers get an instance through the static inflate methods, which
 * create the view tree, or through bind, which attaches to a tree already built from the same
 * layout. Both paths end in ViewDataBinding with the layout id. The overloads without a component
 * use DataBindingUtil's default one.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.settings.SwitchButton;

public abstract class ActivityMessageSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton btnSwitch1;

  @NonNull
  public final SwitchButton btnSwitch2;

  @NonNull
  public final SwitchButton btnSwitch3;

  @NonNull
  public final SwitchButton btnSwitch4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the five views handed in by the concrete subclass; the base constructor keeps the
   * component and root.
   */
  protected ActivityMessageSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton btnSwitch1, SwitchButton btnSwitch2,
      SwitchButton btnSwitch3, SwitchButton btnSwitch4, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch1 = btnSwitch1;
    this.btnSwitch2 = btnSwitch2;
    this.btnSwitch3 = btnSwitch3;
    this.btnSwitch4 = btnSwitch4;
    this.tvTitle = tvTitle;
  }

  /**
   * root may be null. attachToRoot decides whether the new tree is added to root or only takes its
   * layout parameters.
   */
  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageSettingBinding>inflateInternal(inflater, R.layout.activity_message_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree detached, as if root were null and attachToRoot false.
    return ViewDataBinding.<ActivityMessageSettingBinding>inflateInternal(inflater, R.layout.activity_message_setting, null, false, component);
  }

  /**
   * Expects a view from activity_message_setting and uses the default component.
   */
  public static ActivityMessageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageSettingBinding)bind(component, view, R.layout.activity_message_setting);
  }
}
