/*
 * Declares the activity_settings binding: nine menu views fixed at construction and a click-handle
 * variable. Its static inflate and bind entry points pass the default component on to
 * ViewDataBinding. The subclass supplies setClick, which stores the handle in mClick and schedules
 * a rebind that installs it on the views. getClick returns the last stored handle, or null before
 * any set.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.component.databind.ClickHandle;
import com.soltenia.drasanex.drasanex.view.UserMenuView;

/**
 * Binding for activity_settings: the nine menu rows, and one ClickHandle that the subclass applies
 * to the menus, the back area and the logout button.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * The menu rows are final and filled once by the constructor from the subclass's bindings array.
   */
  @NonNull
  public final UserMenuView menuAboutFg;

  @NonNull
  public final UserMenuView menuAccountSafe;

  @NonNull
  public final UserMenuView menuChat;

  @NonNull
  public final UserMenuView menuClearCache;

  @NonNull
  public final UserMenuView menuGeneral;

  @NonNull
  public final UserMenuView menuHelpFeedback;

  @NonNull
  public final UserMenuView menuIdentify;

  @NonNull
  public final UserMenuView menuMessageRemind;

  @NonNull
  public final UserMenuView menuRefreshData;

  @Bindable
  protected ClickHandle mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The settings
   * subclass passes 0.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, UserMenuView menuAboutFg, UserMenuView menuAccountSafe, UserMenuView menuChat, UserMenuView menuClearCache, UserMenuView menuGeneral, UserMenuView menuHelpFeedback, UserMenuView menuIdentify, UserMenuView menuMessageRemind, UserMenuView menuRefreshData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuAboutFg = menuAboutFg;
    this.menuAccountSafe = menuAccountSafe;
    this.menuChat = menuChat;
    this.menuClearCache = menuClearCache;
    this.menuGeneral = menuGeneral;
    this.menuHelpFeedback = menuHelpFeedback;
    this.menuIdentify = menuIdentify;
    this.menuMessageRemind = menuMessageRemind;
    this.menuRefreshData = menuRefreshData;
  }

  /**
   * In the subclass this stores the handle, marks it dirty and requests a rebind. A null handle
   * removes the listeners at the next rebind.
   */
  public abstract void setClick(@Nullable ClickHandle Click);

  @Nullable
  public ClickHandle getClick() {
    // Reads the stored field without locking.
    return mClick;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_settings, adds it to root only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_settings, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to create for the view.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
