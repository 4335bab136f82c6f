/*
 * Data-binding class for the fragment_read_list layout, whose only id-bearing view is exposed as
 * the recyclerView field. Its static inflate and bind factories go through ViewDataBinding, and
 * the overloads without a component argument fall back to DataBindingUtil's default component.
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

public abstract class FragmentReadListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only by the generated subclass, with the RecyclerView it has already located.
   */
  protected FragmentReadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentReadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding, adding the view to root only when attachToRoot
    // is true.
    return (FragmentReadListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_read_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, leaving the caller to place getRoot() in a view
    // tree.
    return (FragmentReadListBinding)ViewDataBinding.<FragmentReadListBinding>inflateInternal(inflater, R.layout.fragment_read_list, null, false, component);
  }

  public static FragmentReadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from fragment_read_list instead of inflating a new one.
    return (FragmentReadListBinding)bind(component, view, R.layout.fragment_read_list);
  }
}
