/*
 * Exposes the views of the activity_create_group layout: two TagCloudView fields, GroupsAll and
 * GroupsTop, plus an FGToolbar and the TextView tvAllLabel. The constructor stores them once as
 * final fields. The inflate overloads create the tree from that layout, and the bind overloads
 * attach to a tree that already exists. Each overload without a component supplies
 * DataBindingUtil's default component and delegates to the variant that accepts one. All paths end
 * in a ViewDataBinding helper called with R.layout.activity_create_group.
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
import com.evtetia.chatmodel.view.TagCloudView;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;

public abstract class ActivityCreateGroupBinding extends ViewDataBinding {
  @NonNull
  public final TagCloudView GroupsAll;
  @NonNull
  public final TagCloudView GroupsTop;
  @NonNull
  public final FGToolbar toolbar;
  @NonNull
  public final TextView tvAllLabel;

  protected ActivityCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagCloudView GroupsAll, TagCloudView GroupsTop, FGToolbar toolbar, TextView tvAllLabel) {
    // The superclass gets the component, the root and the count of observed fields before the four
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.GroupsAll = GroupsAll;
    this.GroupsTop = GroupsTop;
    this.toolbar = toolbar;
    this.tvAllLabel = tvAllLabel;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component and changes none of the other three arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is the reason the result can be typed as
    // ActivityCreateGroupBinding; root may be null only when attachToRoot is false.
    return ViewDataBinding.<ActivityCreateGroupBinding>inflateInternal(inflater, R.layout.activity_create_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters of the top view are not resolved against any
    // container and the tree stays unattached.
    return ViewDataBinding.<ActivityCreateGroupBinding>inflateInternal(inflater, R.layout.activity_create_group, null, false, component);
  }

  public static ActivityCreateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of an activity_create_group layout; the cast to this type relies
    // on that match.
    return (ActivityCreateGroupBinding)bind(component, view, R.layout.activity_create_group);
  }
}
