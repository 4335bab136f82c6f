/*
 * Binding base class for activity_recharge that exposes seven views as final fields. They include
 * a CheckBox, an EditText rechargeMoney, a UserMenuView and a back ImageView. A concrete subclass
 * supplies the views through the protected constructor. Callers obtain instances with the static
 * inflate methods for a new tree, or with bind for an existing one. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads, each of
 * which names R.layout.activity_recharge.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.view.UserMenuView;

public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView inputMoney;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UserMenuView menuZhongxin;

  @NonNull
  public final EditText rechargeMoney;

  @NonNull
  public final RelativeLayout rechargeZhongxin;

  @NonNull
  public final TextView toolbarTitleTv;

  /**
   * Views are given in alphabetical order of their field names and stored as passed. A subclass
   * that passed the two TextView arguments in the other order would compile but swap them.
   */
  protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView inputMoney, ImageView ivBack, UserMenuView menuZhongxin,
      EditText rechargeMoney, RelativeLayout rechargeZhongxin, TextView toolbarTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.inputMoney = inputMoney;
    this.ivBack = ivBack;
    this.menuZhongxin = menuZhongxin;
    this.rechargeMoney = rechargeMoney;
    this.rechargeZhongxin = rechargeZhongxin;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  /**
   * attachToRoot true adds the tree to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; builds the tree with no parent and does not attach it.
   */
  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
  }

  /**
   * For a view built from activity_recharge outside this class.
   */
  public static ActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargeBinding)bind(component, view, R.layout.activity_recharge);
  }
}
