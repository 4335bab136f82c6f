/*
 * Gives typed access to the six views of the activity_groups_detail layout: a Button, an EditText,
 * a NoScrollGridView, an FGToolbar and two TextViews. The constructor fills these final fields
 * once. The inflate overloads create the layout, and the bind overloads attach to one already in
 * place. Convenience overloads insert DataBindingUtil's default component and call the versions
 * that take one. Each of those calls a ViewDataBinding helper with
 * R.layout.activity_groups_detail, so every binding returned is tied to that single layout.
 */
package com.evtetia.chatmodel.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.components.widget.NoScrollGridView;

public abstract class ActivityGroupsDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btDeleteGroup;
  @NonNull
  public final EditText editGroupName;
  @NonNull
  public final NoScrollGridView groupMemberlist;
  @NonNull
  public final FGToolbar toolbar;
  @NonNull
  public final TextView tvGroupName;
  @NonNull
  public final TextView tvMember;

  protected ActivityGroupsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btDeleteGroup, EditText editGroupName,
      NoScrollGridView groupMemberlist, FGToolbar toolbar, TextView tvGroupName, TextView tvMember) {
    // The superclass records the component and the root and sizes its observer list before the six
    // view references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btDeleteGroup = btDeleteGroup;
    this.editGroupName = editGroupName;
    this.groupMemberlist = groupMemberlist;
    this.toolbar = toolbar;
    this.tvGroupName = tvGroupName;
    this.tvMember = tvMember;
  }

  @NonNull
  public static ActivityGroupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component and otherwise forwards the arguments unchanged to the
    // four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGroupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false inflates it on its own and uses root only
    // to resolve layout parameters.
    return ViewDataBinding.<ActivityGroupsDetailBinding>inflateInternal(inflater, R.layout.activity_groups_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGroupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the returned root is detached and has no parent-derived
    // layout parameters.
    return ViewDataBinding.<ActivityGroupsDetailBinding>inflateInternal(inflater, R.layout.activity_groups_detail, null, false, component);
  }

  public static ActivityGroupsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityGroupsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of an activity_groups_detail layout; a view from another layout
    // does not yield this type, and the cast fails.
    return (ActivityGroupsDetailBinding)bind(component, view, R.layout.activity_groups_detail);
  }
}
