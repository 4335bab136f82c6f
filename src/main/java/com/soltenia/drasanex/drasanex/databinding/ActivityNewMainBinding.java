/*
 * Gives typed access to the activity_new_main layout: a TabLayout, a FloatMenu, a ViewPager and an
 * FGToolbar. The views come from the concrete subclass through the protected constructor. The
 * public static inflate and bind overloads are how callers obtain a binding. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() and forward to the deprecated versions,
 * which hold the layout id.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.components.widget.FloatMenu;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityNewMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout bottomTabLayout;

  @NonNull
  public final FloatMenu floatMenu;

  @NonNull
  public final ViewPager viewPage;

  @NonNull
  public final FGToolbar viewTitleBar;

  /**
   * Assigns each view once. Because the fields are final, a binding keeps pointing at the same
   * view tree.
   */
  protected ActivityNewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout bottomTabLayout, FloatMenu floatMenu, ViewPager viewPage, FGToolbar viewTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabLayout = bottomTabLayout;
    this.floatMenu = floatMenu;
    this.viewPage = viewPage;
    this.viewTitleBar = viewTitleBar;
  }

  /**
   * Forwards with the default component; attachToRoot has the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewMainBinding>inflateInternal(inflater, R.layout.activity_new_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached tree.
    return ViewDataBinding.<ActivityNewMainBinding>inflateInternal(inflater, R.layout.activity_new_main, null, false, component);
  }

  /**
   * Use when activity_new_main was inflated without data binding and a binding is needed
   * afterwards.
   */
  public static ActivityNewMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewMainBinding)bind(component, view, R.layout.activity_new_main);
  }
}
