/*
 * Wraps the item_work_center_class layout, whose only exposed view is the workCenterTitle text
 * view. Callers get an instance by inflating the layout or by binding a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_work_center_class, and the overloads that lack a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class ItemWorkCenterClassBinding extends ViewDataBinding {
  public final TextView workCenterTitle;

  /**
   * workCenterTitle is stored once here and never reassigned.
   */
  protected ItemWorkCenterClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView workCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.workCenterTitle = workCenterTitle;
  }

  public static ItemWorkCenterClassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkCenterClassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemWorkCenterClassBinding>inflateInternal(inflater, R.layout.item_work_center_class, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view gets no container layout parameters until the
   * caller adds it to one.
   */
  public static ItemWorkCenterClassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkCenterClassBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemWorkCenterClassBinding>inflateInternal(inflater, R.layout.item_work_center_class, null, false, component);
  }

  public static ItemWorkCenterClassBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkCenterClassBinding bind(View view, Object component) {
    return (ItemWorkCenterClassBinding)bind(component, view, R.layout.item_work_center_class);
  }
}
