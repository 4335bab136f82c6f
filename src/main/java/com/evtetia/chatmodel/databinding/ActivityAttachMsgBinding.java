/*
 * Gives typed access to the two views of the activity_attach_msg layout, a RecyclerView and an
 * FGToolbar, which the constructor stores in final fields. The static inflate overloads build a
 * new view tree from that layout and return its binding. The bind overloads wrap a view that was
 * already inflated from it. Each overload without a component passes DataBindingUtil's default
 * component to its twin, so every path reaches a ViewDataBinding helper with
 * R.layout.activity_attach_msg.
 */
package com.evtetia.chatmodel.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.R;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;

public abstract class ActivityAttachMsgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final FGToolbar toolbar;

  protected ActivityAttachMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FGToolbar toolbar) {
    // The base constructor keeps the component and root view, and _localFieldCount sets how many
    // observable fields the binding can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAttachMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component here so that callers never have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityAttachMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters and may be null.
    return ViewDataBinding.<ActivityAttachMsgBinding>inflateInternal(inflater, R.layout.activity_attach_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAttachMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityAttachMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root view detached, so the caller
    // must place it in a hierarchy.
    return ViewDataBinding.<ActivityAttachMsgBinding>inflateInternal(inflater, R.layout.activity_attach_msg, null, false, component);
  }

  public static ActivityAttachMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityAttachMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_attach_msg layout, or the object returned is not of
    // this type and the cast fails.
    return (ActivityAttachMsgBinding)bind(component, view, R.layout.activity_attach_msg);
  }
}
