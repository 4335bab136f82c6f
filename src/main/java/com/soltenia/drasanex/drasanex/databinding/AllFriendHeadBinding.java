/*
 * Abstract binding for all_friend_head. It exposes five views as final fields, which are set once
 * by the constructor from a subclass that locates them. The static inflate and bind overloads all
 * route to ViewDataBinding with R.layout.all_friend_head. Those without a component argument fill
 * in DataBindingUtil.getDefaultComponent().
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltenia.drasanex.drasanex.R;

/**
 * Binding for R.layout.all_friend_head: the four included contact rows (new friends, self,
 * customer service, public contacts) and the public-contacts icon.
 */
public abstract class AllFriendHeadBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers must cast or look up children to reach anything more specific.
   */
  @NonNull
  public final View customerServiceInclude;

  @NonNull
  public final View newInclude;

  @NonNull
  public final View publicContactInclude;

  /**
   * The only one of the five fields with a type narrower than View.
   */
  @NonNull
  public final ImageView publicContactIv;

  @NonNull
  public final View selfInclude;


  /**
   * Stores each argument unchanged, and nothing checks the non-null annotations here. The subclass
   * must therefore pass views found in this layout.
   */
  protected AllFriendHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, View customerServiceInclude, View newInclude, View publicContactInclude, ImageView publicContactIv, View selfInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerServiceInclude = customerServiceInclude;
    this.newInclude = newInclude;
    this.publicContactInclude = publicContactInclude;
    this.publicContactIv = publicContactIv;
    this.selfInclude = selfInclude;
  }

  @NonNull
  public static AllFriendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllFriendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, adding the view to root only when attachToRoot is true.
    return ViewDataBinding.<AllFriendHeadBinding>inflateInternal(inflater, R.layout.all_friend_head, root, attachToRoot, component);
  }

  @NonNull
  public static AllFriendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllFriendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<AllFriendHeadBinding>inflateInternal(inflater, R.layout.all_friend_head, null, false, component);
  }

  public static AllFriendHeadBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllFriendHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must come from all_friend_head.
    return (AllFriendHeadBinding)bind(component, view, R.layout.all_friend_head);
  }
}
