/*
 * Gives typed access to the activity_main_new layout. The tab layout, the LazyViewPager, the
 * FrameLayout slParent and the FingerToolbar are final fields set once in the constructor. Static
 * inflate overloads build a new view tree, and bind overloads wrap an existing one. The shorter
 * forms add DataBindingUtil.getDefaultComponent() and delegate, so every path ends in
 * ViewDataBinding with R.layout.activity_main_new. ActivityMainNewBindingImpl is the subclass that
 * fills these fields.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltenia.drasanex.commons.indicator.LazyViewPager;
import com.soltenia.drasanex.commons.toolbar.FingerToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout bottomTabLayout;

  @NonNull
  public final LazyViewPager lazyViewPager;

  @NonNull
  public final FrameLayout slParent;

  @NonNull
  public final FingerToolbar toolbar;

  /**
   * The parameters arrive in the order the subclass takes them from its bindings array, and each
   * is stored unchanged.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout bottomTabLayout, LazyViewPager lazyViewPager, FrameLayout slParent,
      FingerToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabLayout = bottomTabLayout;
    this.lazyViewPager = lazyViewPager;
    this.slParent = slParent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; this is the overload that the three-argument form calls.
   */
  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * parameters yet.
   */
  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  public static ActivityMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding.bind returning an ActivityMainNewBinding for this layout
   * id.
   */
  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
