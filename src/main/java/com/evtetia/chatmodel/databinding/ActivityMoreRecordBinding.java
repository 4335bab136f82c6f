/*
 * Gives typed access to the three views of the activity_more_record layout: a RecyclerView, a
 * TextView title and an FGToolbar, each held in a final field. The inflate overloads build the
 * view tree from that layout and return its binding, and the bind overloads wrap a tree that was
 * already inflated. Convenience overloads supply DataBindingUtil's default component and delegate
 * to the versions that take one. Every path ends in ViewDataBinding with
 * R.layout.activity_more_record.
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
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;

public abstract class ActivityMoreRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final FGToolbar viewTitleBar;

  protected ActivityMoreRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTitle, FGToolbar viewTitleBar) {
    // The base class stores the component and root and sizes its observer slots by
    // _localFieldCount before the three views are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @NonNull
  public static ActivityMoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component and leaves the other arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityMoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root immediately; with false, root only provides
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityMoreRecordBinding>inflateInternal(inflater, R.layout.activity_more_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityMoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment mean the caller receives a detached root view and must add
    // it to a hierarchy.
    return ViewDataBinding.<ActivityMoreRecordBinding>inflateInternal(inflater, R.layout.activity_more_record, null, false, component);
  }

  public static ActivityMoreRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMoreRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Correct only for the root view of an activity_more_record layout, since the cast relies on
    // the layout matching this id.
    return (ActivityMoreRecordBinding)bind(component, view, R.layout.activity_more_record);
  }
}
