/*
 * Gives typed access to the seven views of the item_head_circle layout (three text views, three
 * images and a linear layout), so callers need no findViewById lookups. A binding comes from the
 * static inflate overloads, which create the layout, or from bind, which wraps a view already
 * inflated from it. Both routes pass R.layout.item_head_circle to ViewDataBinding, which builds
 * the concrete subclass and hands the views to the protected constructor. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class ItemHeadCircleBinding extends ViewDataBinding {
  public final TextView circleChangeText;

  public final ImageView circleItemHead;

  public final ImageView circleTheme;

  public final TextView circleUsername;

  public final ImageView imgNewCircleAvatar;

  public final LinearLayout llCircleNewMessage;

  public final TextView mCircleNewMessage;

  /**
   * The subclass locates and casts each view before this runs. _localFieldCount goes to
   * ViewDataBinding unchanged and sets how many observable fields it tracks.
   */
  protected ItemHeadCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView circleChangeText, ImageView circleItemHead, ImageView circleTheme,
      TextView circleUsername, ImageView imgNewCircleAvatar, LinearLayout llCircleNewMessage,
      TextView mCircleNewMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleChangeText = circleChangeText;
    this.circleItemHead = circleItemHead;
    this.circleTheme = circleTheme;
    this.circleUsername = circleUsername;
    this.imgNewCircleAvatar = imgNewCircleAvatar;
    this.llCircleNewMessage = llCircleNewMessage;
    this.mCircleNewMessage = mCircleNewMessage;
  }

  /**
   * root supplies layout parameters for the new view, and attachToRoot decides whether the view is
   * also added to root, as with LayoutInflater.inflate.
   */
  public static ItemHeadCircleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeadCircleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemHeadCircleBinding>inflateInternal(inflater, R.layout.item_head_circle, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add binding.getRoot() to a container itself.
   */
  public static ItemHeadCircleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeadCircleBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemHeadCircleBinding>inflateInternal(inflater, R.layout.item_head_circle, null, false, component);
  }

  public static ItemHeadCircleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeadCircleBinding bind(View view, Object component) {
    return (ItemHeadCircleBinding)bind(component, view, R.layout.item_head_circle);
  }
}
