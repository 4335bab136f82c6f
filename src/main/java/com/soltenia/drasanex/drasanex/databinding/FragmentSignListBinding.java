/*
 * Exposes the text and time TextViews of fragment_sign_list and the usual ways to obtain the
 * binding: inflate creates the layout, and bind wraps an already inflated tree. The non-deprecated
 * overloads only add the default binding component before delegating.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentSignListBinding extends ViewDataBinding {
  public final TextView text;

  public final TextView time;

  /**
   * text must come before time; both are TextViews, so a swapped order would compile without
   * error.
   */
  protected FragmentSignListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.time = time;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  public static FragmentSignListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The parent inflates fragment_sign_list and builds its binding with the given component.
    return ViewDataBinding.<FragmentSignListBinding>inflateInternal(inflater, R.layout.fragment_sign_list, root, attachToRoot, bindingComponent);
  }

  public static FragmentSignListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignListBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent drops the root element's XML layout parameters.
    return ViewDataBinding.<FragmentSignListBinding>inflateInternal(inflater, R.layout.fragment_sign_list, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a fragment_sign_list tree.
   */
  public static FragmentSignListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignListBinding bind(View view, Object bindingComponent) {
    return (FragmentSignListBinding)bind(bindingComponent, view, R.layout.fragment_sign_list);
  }
}
