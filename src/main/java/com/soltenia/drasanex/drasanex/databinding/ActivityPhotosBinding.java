/*
 * Exposes ten views of the activity_photos layout as final fields of a data binding base class.
 * They include an AppBarLayout, a CollapsingToolbarLayout, a toolbar and a RecyclerView. The
 * concrete subclass passes the views to the protected constructor. Callers instead use the static
 * inflate methods to build the layout, or bind to wrap one already built. Overloads without a
 * component add DataBindingUtil's default component and forward to the deprecated overloads, which
 * reach ViewDataBinding with R.layout.activity_photos.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityPhotosBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView circleChangeText;

  @NonNull
  public final ImageView circleTheme;

  @NonNull
  public final TextView circleUsername;

  @NonNull
  public final ImageView fabFace;

  @NonNull
  public final RelativeLayout friendTheme;

  @NonNull
  public final ImageView mLookUpAllComment;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must pass the views
   * in that order. Swapping two of the same type, such as two of the ImageViews, would compile yet
   * bind the wrong view.
   */
  protected ActivityPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView circleChangeText, ImageView circleTheme,
      TextView circleUsername, ImageView fabFace, RelativeLayout friendTheme,
      ImageView mLookUpAllComment, RecyclerView recycler, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.circleChangeText = circleChangeText;
    this.circleTheme = circleTheme;
    this.circleUsername = circleUsername;
    this.fabFace = fabFace;
    this.friendTheme = friendTheme;
    this.mLookUpAllComment = mLookUpAllComment;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding.inflateInternal and returns the binding typed as this
    // class.
    return ViewDataBinding.<ActivityPhotosBinding>inflateInternal(inflater, R.layout.activity_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent.
   */
  @NonNull
  @Deprecated
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotosBinding>inflateInternal(inflater, R.layout.activity_photos, null, false, component);
  }

  /**
   * Wraps a view tree already built from activity_photos.
   */
  public static ActivityPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; callers normally use the single-argument bind.
   */
  @Deprecated
  public static ActivityPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhotosBinding)bind(component, view, R.layout.activity_photos);
  }
}
