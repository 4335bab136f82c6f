/*
 * Abstract view binding for layout activity_account with ten public final views: two ImageViews, a
 * TabLayout, a RelativeLayout, a LazyViewPager and five TextViews. ActivityAccountBindingImpl is
 * the concrete subclass; it locates each view and hands them to the protected constructor in the
 * parameter order declared here. The inflate overloads end in inflateInternal with
 * R.layout.activity_account, and the bind overloads wrap an existing view. Any overload that lacks
 * a component uses DataBindingUtil.getDefaultComponent().
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.indicator.LazyViewPager;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TabLayout bottomTabLayout;

  @NonNull
  public final RelativeLayout dateSelected;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LazyViewPager lazyViewPager;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarTitleTv;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters run alphabetically by field name, not in the slot order ActivityAccountBindingImpl
   * uses. That subclass relies on this order, so adding a view means changing both constructors.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TabLayout bottomTabLayout, RelativeLayout dateSelected, ImageView ivBack,
      LazyViewPager lazyViewPager, TextView title, TextView toolbarTitleTv, TextView tvConsume,
      TextView tvIncome, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bottomTabLayout = bottomTabLayout;
    this.dateSelected = dateSelected;
    this.ivBack = ivBack;
    this.lazyViewPager = lazyViewPager;
    this.title = title;
    this.toolbarTitleTv = toolbarTitleTv;
    this.tvConsume = tvConsume;
    this.tvIncome = tvIncome;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding's root is attached to root only when attachToRoot is true and root is
    // not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned root view is not attached anywhere, and the caller
    // must place it.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding found for this layout id to the account binding type.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
