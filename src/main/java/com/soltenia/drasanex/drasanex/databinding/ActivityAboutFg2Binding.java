/*
 * Abstract view binding for layout activity_about_fg2 that holds four TextViews and an FGToolbar
 * as final fields, set once by the protected constructor from a subclass. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_about_fg2, and the bind overloads
 * look up a binding for a view already inflated from that layout. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The field set matches
 * ActivityAboutFgBinding, which differs only in its layout id.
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

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityAboutFg2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvInspectVersion;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final FGToolbar viewTitleBar;

  /**
   * The five views are stored once and, being final, cannot be replaced later.
   */
  protected ActivityAboutFg2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInspectVersion, TextView tvNew, TextView tvPolicy, TextView tvVersion,
      FGToolbar viewTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInspectVersion = tvInspectVersion;
    this.tvNew = tvNew;
    this.tvPolicy = tvPolicy;
    this.tvVersion = tvVersion;
    this.viewTitleBar = viewTitleBar;
  }

  @NonNull
  public static ActivityAboutFg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutFg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; when root is null, attachToRoot
    // has no effect.
    return ViewDataBinding.<ActivityAboutFg2Binding>inflateInternal(inflater, R.layout.activity_about_fg2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutFg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutFg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must add the returned binding's root view to a
    // parent itself.
    return ViewDataBinding.<ActivityAboutFg2Binding>inflateInternal(inflater, R.layout.activity_about_fg2, null, false, component);
  }

  public static ActivityAboutFg2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAboutFg2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (ActivityAboutFg2Binding)bind(component, view, R.layout.activity_about_fg2);
  }
}
