/*
 * Abstract view binding for layout activity_check_network that exposes four final views: an
 * ImageView, a Button, a RecyclerView and a RelativeLayout. The protected constructor takes them
 * from a subclass in declared order. The static inflate methods build the hierarchy through
 * inflateInternal with R.layout.activity_check_network, and bind attaches to a view tree already
 * inflated from that layout. Where no component is given, DataBindingUtil.getDefaultComponent() is
 * used.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityCheckNetworkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final Button check;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout title;

  /**
   * All four parameter types differ, so passing the views in the wrong order fails to compile.
   */
  protected ActivityCheckNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, Button check, RecyclerView recyclerView, RelativeLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.check = check;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static ActivityCheckNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: the view is attached only when root
    // is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckNetworkBinding>inflateInternal(inflater, R.layout.activity_check_network, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ActivityCheckNetworkBinding>inflateInternal(inflater, R.layout.activity_check_network, null, false, component);
  }

  public static ActivityCheckNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for this layout id and casts it to this type.
    return (ActivityCheckNetworkBinding)bind(component, view, R.layout.activity_check_network);
  }
}
