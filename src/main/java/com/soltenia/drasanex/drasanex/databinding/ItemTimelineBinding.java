/*
 * Holds direct references to the views of the item_timeline layout: a container and a date row as
 * linear layouts, an image, three AppCompat text views and a TimelineView marker. Instances come
 * from the static factories, which either inflate item_timeline or wrap a view already inflated
 * from it. ViewDataBinding supplies the concrete subclass that calls the protected constructor.
 * Each factory without a component argument forwards to its four or two argument form with the
 * default DataBindingComponent.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltenia.drasanex.components.widget.TimelineView;
import com.soltenia.drasanex.drasanex.R;

public abstract class ItemTimelineBinding extends ViewDataBinding {
  public final LinearLayout containerItem;

  public final ImageView imgItemPic;

  public final LinearLayout llTimelineDate;

  public final AppCompatTextView textTimelineDate;

  public final AppCompatTextView textTimelineTitle;

  public final TimelineView timeMarker;

  public final AppCompatTextView tvClockInDate;

  /**
   * Every field is final and assigned only here, so a binding keeps the same view instances for
   * its whole life.
   */
  protected ItemTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerItem, ImageView imgItemPic, LinearLayout llTimelineDate,
      AppCompatTextView textTimelineDate, AppCompatTextView textTimelineTitle,
      TimelineView timeMarker, AppCompatTextView tvClockInDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerItem = containerItem;
    this.imgItemPic = imgItemPic;
    this.llTimelineDate = llTimelineDate;
    this.textTimelineDate = textTimelineDate;
    this.textTimelineTitle = textTimelineTitle;
    this.timeMarker = timeMarker;
    this.tvClockInDate = tvClockInDate;
  }

  /**
   * With a non-null root and attachToRoot false, the view takes root's layout parameters but stays
   * detached until the caller adds it.
   */
  public static ItemTimelineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimelineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemTimelineBinding>inflateInternal(inflater, R.layout.item_timeline, root, attachToRoot, component);
  }

  public static ItemTimelineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimelineBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemTimelineBinding>inflateInternal(inflater, R.layout.item_timeline, null, false, component);
  }

  /**
   * Uses the default component, and the view must come from item_timeline because
   * R.layout.item_timeline is the id passed on for the lookup.
   */
  public static ItemTimelineBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimelineBinding bind(View view, Object component) {
    return (ItemTimelineBinding)bind(component, view, R.layout.item_timeline);
  }
}
