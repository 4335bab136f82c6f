/*
 * Provides typed handles on the twelve views of the layout_menu_left layout: an avatar
 * CircleImageView, name, employee and job texts, two icon images, the title and menu containers,
 * and three UserMenuView entries. The static factories inflate that layout or bind a view already
 * inflated from it, forwarding the resource id to ViewDataBinding with the given or default
 * DataBindingComponent. LayoutMenuLeftBindingImpl extends this class, resolves each view by array
 * position and passes it to the protected constructor.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.widgt.CircleImageView;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.view.UserMenuView;

public abstract class LayoutMenuLeftBinding extends ViewDataBinding {
  public final CircleImageView ivAvatar;

  public final ImageView ivCode;

  public final ImageView ivIdentify;

  public final LinearLayout llMenu;

  public final LinearLayout llTitle;

  public final UserMenuView menuScan;

  public final UserMenuView menuSettings;

  public final UserMenuView menuWorkStatus;

  public final RelativeLayout rlTitle;

  public final TextView tvEmp;

  public final TextView tvJob;

  public final TextView tvName;

  /**
   * The twelve views follow in alphabetical field order, which LayoutMenuLeftBindingImpl mirrors
   * when it indexes its bindings array. For example, bindings[4] becomes ivAvatar and bindings[12]
   * becomes menuSettings.
   */
  protected LayoutMenuLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivAvatar, ImageView ivCode, ImageView ivIdentify, LinearLayout llMenu,
      LinearLayout llTitle, UserMenuView menuScan, UserMenuView menuSettings,
      UserMenuView menuWorkStatus, RelativeLayout rlTitle, TextView tvEmp, TextView tvJob,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivIdentify = ivIdentify;
    this.llMenu = llMenu;
    this.llTitle = llTitle;
    this.menuScan = menuScan;
    this.menuSettings = menuSettings;
    this.menuWorkStatus = menuWorkStatus;
    this.rlTitle = rlTitle;
    this.tvEmp = tvEmp;
    this.tvJob = tvJob;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot true the menu view is added to root at once, while with false root only
   * provides layout parameters.
   */
  public static LayoutMenuLeftBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuLeftBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutMenuLeftBinding>inflateInternal(inflater, R.layout.layout_menu_left, root, attachToRoot, component);
  }

  public static LayoutMenuLeftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuLeftBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutMenuLeftBinding>inflateInternal(inflater, R.layout.layout_menu_left, null, false, component);
  }

  /**
   * Uses the default component, and the view passed in should be the root of an inflated
   * layout_menu_left.
   */
  public static LayoutMenuLeftBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuLeftBinding bind(View view, Object component) {
    return (LayoutMenuLeftBinding)bind(component, view, R.layout.layout_menu_left);
  }
}
