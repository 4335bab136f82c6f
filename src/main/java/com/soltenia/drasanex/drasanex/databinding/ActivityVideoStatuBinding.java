/*
 * Base binding for activity_video_statu that keeps only the root view. Each static inflate or bind
 * call without a component passes DataBindingUtil.getDefaultComponent to the matching overload,
 * which reaches ViewDataBinding with R.layout.activity_video_statu. The concrete
 * ActivityVideoStatuBindingImpl handles the dirty-flag bookkeeping.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.drasanex.R;

/**
 * Binding for R.layout.activity_video_statu. No screen reads a view of this layout, so it holds only the root.
 */
public abstract class ActivityVideoStatuBinding extends ViewDataBinding {

  protected ActivityVideoStatuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Hands everything to ViewDataBinding. The subclass passes 0 for the local field count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityVideoStatuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoStatuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ActivityVideoStatuBinding>inflateInternal(inflater, R.layout.activity_video_statu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoStatuBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoStatuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityVideoStatuBinding>inflateInternal(inflater, R.layout.activity_video_statu, null, false, component);
  }

  public static ActivityVideoStatuBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_video_statu.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoStatuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup yields this layout's binding type.
    return (ActivityVideoStatuBinding)bind(component, view, R.layout.activity_video_statu);
  }
}
