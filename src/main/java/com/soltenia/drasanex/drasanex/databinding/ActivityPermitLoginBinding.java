/*
 * Typed holder for the activity_permit_login views: an avatar ImageView, a toolbar and two
 * TextViews. The static inflate methods create a new tree from R.layout.activity_permit_login, and
 * the bind methods reuse an existing one. In each pair, the version without a component fills in
 * DataBindingUtil's default component. It then calls the deprecated version, which does the work
 * through ViewDataBinding.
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
import android.widget.TextView;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityPermitLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FGToolbar toolbar;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvContent;

  /**
   * The subclass supplies the views; this constructor only copies them into the final fields.
   */
  protected ActivityPermitLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, FGToolbar toolbar, TextView tvButton, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
  }

  /**
   * If attachToRoot is false, the caller must add the returned root view to a parent itself.
   */
  @NonNull
  public static ActivityPermitLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermitLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermitLoginBinding>inflateInternal(inflater, R.layout.activity_permit_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermitLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null here, so no parent layout parameters apply to the root.
   */
  @NonNull
  @Deprecated
  public static ActivityPermitLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPermitLoginBinding>inflateInternal(inflater, R.layout.activity_permit_login, null, false, component);
  }

  /**
   * The view must come from activity_permit_login for the cast in the two-argument bind to hold.
   */
  public static ActivityPermitLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermitLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermitLoginBinding)bind(component, view, R.layout.activity_permit_login);
  }
}
