/*
 * Binds the five TextViews of the activity_group_live_end layout to final fields so that callers
 * can set their text without lookups. The inflate overloads create the view tree from the layout,
 * with or without a parent. The bind overloads wrap a view inflated earlier. Every overload that
 * lacks a component passes DataBindingUtil's default component to the one that has it. The chain
 * always ends in ViewDataBinding with R.layout.activity_group_live_end.
 */
package com.evtetia.chatmodel.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetia.chatmodel.R;

public abstract class ActivityGroupLiveEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFinish;
  @NonNull
  public final TextView tvLiveEndTitle;
  @NonNull
  public final TextView tvLiveTime;
  @NonNull
  public final TextView tvLiveTopic;
  @NonNull
  public final TextView tvLiveUsers;

  protected ActivityGroupLiveEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFinish, TextView tvLiveEndTitle, TextView tvLiveTime, TextView tvLiveTopic,
      TextView tvLiveUsers) {
    // The base constructor takes the component, root and observed-field count; the five TextViews
    // are then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFinish = tvFinish;
    this.tvLiveEndTitle = tvLiveEndTitle;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTopic = tvLiveTopic;
    this.tvLiveUsers = tvLiveUsers;
  }

  @NonNull
  public static ActivityGroupLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the caller passes only inflater, parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGroupLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters, and the tree is not added
    // to it.
    return ViewDataBinding.<ActivityGroupLiveEndBinding>inflateInternal(inflater, R.layout.activity_group_live_end, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGroupLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent and no attachment yields a detached root view that the caller must
    // add to a hierarchy.
    return ViewDataBinding.<ActivityGroupLiveEndBinding>inflateInternal(inflater, R.layout.activity_group_live_end, null, false, component);
  }

  public static ActivityGroupLiveEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityGroupLiveEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_group_live_end; that match is what makes this cast to
    // the binding type hold.
    return (ActivityGroupLiveEndBinding)bind(component, view, R.layout.activity_group_live_end);
  }
}
