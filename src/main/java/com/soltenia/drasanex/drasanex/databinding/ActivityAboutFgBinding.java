/*
 * Abstract view binding for layout activity_about_fg, exposing four TextViews and an FGToolbar as
 * final public fields that a subclass supplies through the protected constructor. Both the
 * three-argument and the one-argument inflate add DataBindingUtil.getDefaultComponent() and reach
 * inflateInternal with R.layout.activity_about_fg, while bind wraps a view that already exists.
 * Apart from the layout id it mirrors ActivityAboutFg2Binding.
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

public abstract class ActivityAboutFgBinding extends ViewDataBinding {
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
   * The order of the view parameters is fixed: four of them are TextViews, so a subclass that
   * passes them out of order still compiles but fills the fields with the wrong views.
   */
  protected ActivityAboutFgBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActivityAboutFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) gives a binding whose root gets layout params
    // from parent but is not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutFgBinding>inflateInternal(inflater, R.layout.activity_about_fg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutFgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the Object-component overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutFgBinding>inflateInternal(inflater, R.layout.activity_about_fg, null, false, component);
  }

  public static ActivityAboutFgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAboutFgBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this type.
    return (ActivityAboutFgBinding)bind(component, view, R.layout.activity_about_fg);
  }
}
