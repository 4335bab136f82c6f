/*
 * Gives typed access to the views of the fragment_user_center layout and to the click handler
 * bound to it. Every static inflate and bind method passes R.layout.fragment_user_center to the
 * data-binding library, which builds the concrete subclass for that layout and returns it typed as
 * this class. That subclass's constructor hands in the four menu views and the title view once,
 * and they never change. Only mClick varies: the abstract setClick writes it and getClick reads
 * it.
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

public abstract class FragmentUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final UserMenuView menuCollection;

  @NonNull
  public final UserMenuView menuGallery;

  @NonNull
  public final UserMenuView menuMoments;

  @NonNull
  public final UserMenuView menuNetdisk;

  @NonNull
  public final View viewMeTitle;

  @Bindable
  protected ClickHandle mClick;

  protected FragmentUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserMenuView menuCollection, UserMenuView menuGallery, UserMenuView menuMoments,
      UserMenuView menuNetdisk, View viewMeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuCollection = menuCollection;
    this.menuGallery = menuGallery;
    this.menuMoments = menuMoments;
    this.menuNetdisk = menuNetdisk;
    this.viewMeTitle = viewMeTitle;
  }

  /**
   * The subclass also sets a dirty bit and requests a rebind, so the menu click listeners follow
   * the new value; null removes them.
   */
  public abstract void setClick(@Nullable ClickHandle Click);

  @Nullable
  public ClickHandle getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; with attachToRoot false, root only supplies
    // layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the layout root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, null, false, component);
  }

  public static FragmentUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view under this layout's id, so view should be the root of a
    // fragment_user_center layout.
    return (FragmentUserCenterBinding)bind(component, view, R.layout.fragment_user_center);
  }
}
