/*
 * Gives typed access to the six views of the image_play_layout layout: a ViewPager, a TextView, an
 * ImageView, a LinearLayout and two RelativeLayouts. No bindable variable is declared, so every
 * field is a fixed view reference that the concrete subclass sets once through the protected
 * constructor. The static inflate and bind methods all resolve to R.layout.image_play_layout
 * through the data-binding library.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class ImagePlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final RelativeLayout rlDots;

  @NonNull
  public final RelativeLayout rlPass;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The parameters follow field-name order; the subclass must pass each view in that order.
   */
  protected ImagePlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoint, LinearLayout llPoints, RelativeLayout rlDots, RelativeLayout rlPass,
      TextView tvPass, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint = ivPoint;
    this.llPoints = llPoints;
    this.rlDots = rlDots;
    this.rlPass = rlPass;
    this.tvPass = tvPass;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ImagePlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding the library builds and returns.
    return ViewDataBinding.<ImagePlayLayoutBinding>inflateInternal(inflater, R.layout.image_play_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ImagePlayLayoutBinding>inflateInternal(inflater, R.layout.image_play_layout, null, false, component);
  }

  public static ImagePlayLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up under this layout's id, so view should be the root of an
    // image_play_layout layout.
    return (ImagePlayLayoutBinding)bind(component, view, R.layout.image_play_layout);
  }
}
