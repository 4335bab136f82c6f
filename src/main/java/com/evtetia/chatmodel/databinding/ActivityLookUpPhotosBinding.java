/*
 * Declares the thirteen views of the activity_look_up_photos layout as final fields: a
 * FrameLayout, a ViewPager, a support Toolbar, four LinearLayouts, five TextViews and an
 * ImageView. The class is abstract, and a subclass supplies the views through the protected
 * constructor in its fixed parameter order. The inflate overloads create the layout and return its
 * binding, and the bind overloads wrap an existing tree. Overloads without a component add
 * DataBindingUtil's default one and delegate. Every path ends in a ViewDataBinding helper called
 * with R.layout.activity_look_up_photos, which chooses the concrete binding object that is
 * returned.
 */
package com.evtetia.chatmodel.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetia.chatmodel.R;

/**
 * A subclass must pass the thirteen views in the order the constructor lists them, because the
 * values are assigned by position rather than looked up by id.
 */
public abstract class ActivityLookUpPhotosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLookUpPhotosBottom;
  @NonNull
  public final TextView mLookUpPhotosComenText;
  @NonNull
  public final LinearLayout mLookUpPhotosComment;
  @NonNull
  public final TextView mLookUpPhotosCommentCount;
  @NonNull
  public final ImageView mLookUpPhotosCommentImage;
  @NonNull
  public final TextView mLookUpPhotosContent;
  @NonNull
  public final LinearLayout mLookUpPhotosCount;
  @NonNull
  public final FrameLayout mLookUpPhotosMain;
  @NonNull
  public final ViewPager mLookUpPhotosPager;
  @NonNull
  public final Toolbar mLookUpPhotosToolbar;
  @NonNull
  public final LinearLayout mLookUpPhotosZam;
  @NonNull
  public final TextView mLookUpPhotosZamCount;
  @NonNull
  public final TextView mLookUpPhotosZamText;

  protected ActivityLookUpPhotosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mLookUpPhotosBottom, TextView mLookUpPhotosComenText,
      LinearLayout mLookUpPhotosComment, TextView mLookUpPhotosCommentCount,
      ImageView mLookUpPhotosCommentImage, TextView mLookUpPhotosContent,
      LinearLayout mLookUpPhotosCount, FrameLayout mLookUpPhotosMain, ViewPager mLookUpPhotosPager,
      Toolbar mLookUpPhotosToolbar, LinearLayout mLookUpPhotosZam, TextView mLookUpPhotosZamCount,
      TextView mLookUpPhotosZamText) {
    // The base constructor receives the component, the root and the count of observed fields;
    // after it returns, each of the thirteen view references is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.mLookUpPhotosBottom = mLookUpPhotosBottom;
    this.mLookUpPhotosComenText = mLookUpPhotosComenText;
    this.mLookUpPhotosComment = mLookUpPhotosComment;
    this.mLookUpPhotosCommentCount = mLookUpPhotosCommentCount;
    this.mLookUpPhotosCommentImage = mLookUpPhotosCommentImage;
    this.mLookUpPhotosContent = mLookUpPhotosContent;
    this.mLookUpPhotosCount = mLookUpPhotosCount;
    this.mLookUpPhotosMain = mLookUpPhotosMain;
    this.mLookUpPhotosPager = mLookUpPhotosPager;
    this.mLookUpPhotosToolbar = mLookUpPhotosToolbar;
    this.mLookUpPhotosZam = mLookUpPhotosZam;
    this.mLookUpPhotosZamCount = mLookUpPhotosZamCount;
    this.mLookUpPhotosZamText = mLookUpPhotosZamText;
  }

  @NonNull
  public static ActivityLookUpPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers supply only the inflater, the parent and the
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityLookUpPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; with false, root only lends layout parameters and
    // may be null.
    return ViewDataBinding.<ActivityLookUpPhotosBinding>inflateInternal(inflater, R.layout.activity_look_up_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLookUpPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityLookUpPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with no attachment leaves the returned root view detached, so the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityLookUpPhotosBinding>inflateInternal(inflater, R.layout.activity_look_up_photos, null, false, component);
  }

  public static ActivityLookUpPhotosBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must already be inflated from
    // activity_look_up_photos.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityLookUpPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_look_up_photos layout.
    return (ActivityLookUpPhotosBinding)bind(component, view, R.layout.activity_look_up_photos);
  }
}
