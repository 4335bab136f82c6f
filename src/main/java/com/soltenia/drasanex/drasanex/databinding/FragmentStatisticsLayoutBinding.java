/*
 * Holds typed references to the calendar, month label, expandable area, empty-state views and list
 * of fragment_statistics_layout. The static inflate methods create the layout with its binding,
 * and bind wraps a tree inflated elsewhere. Overloads without a component argument pass the
 * default binding component on to deprecated variants, which call the parent with this layout's
 * id. Every field is assigned once in the constructor.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentStatisticsLayoutBinding extends ViewDataBinding {
  public final CalendarLayout calendarLayout;

  public final CalendarView calendarView;

  public final LinearLayout contentLayout;

  public final ImageView empty;

  public final TextView emptyTips;

  public final TextView month;

  public final ImageView open;

  public final LinearLayout openContent;

  public final RecyclerView recyclerView;

  public final TextView tips;

  /**
   * Takes the ten views positionally, so an implementation must keep this order. Several share a
   * type, such as the three TextViews emptyTips, month and tips, so a swap would compile and
   * silently mislabel fields.
   */
  protected FragmentStatisticsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarLayout calendarLayout, CalendarView calendarView,
      LinearLayout contentLayout, ImageView empty, TextView emptyTips, TextView month,
      ImageView open, LinearLayout openContent, RecyclerView recyclerView, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.contentLayout = contentLayout;
    this.empty = empty;
    this.emptyTips = emptyTips;
    this.month = month;
    this.open = open;
    this.openContent = openContent;
    this.recyclerView = recyclerView;
    this.tips = tips;
  }

  /**
   * When attachToRoot is true, the result is added to root; otherwise root only provides layout
   * parameters.
   */
  public static FragmentStatisticsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatisticsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The component is passed unchanged to the parent, which inflates fragment_statistics_layout
    // and returns its binding.
    return ViewDataBinding.<FragmentStatisticsLayoutBinding>inflateInternal(inflater, R.layout.fragment_statistics_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as a null parent and no attaching.
   */
  public static FragmentStatisticsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatisticsLayoutBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent, the root element's XML layout parameters are not applied.
    return ViewDataBinding.<FragmentStatisticsLayoutBinding>inflateInternal(inflater, R.layout.fragment_statistics_layout, null, false, bindingComponent);
  }

  /**
   * Wraps an existing tree; its root must come from fragment_statistics_layout.
   */
  public static FragmentStatisticsLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatisticsLayoutBinding bind(View view,
      Object bindingComponent) {
    // The cast relies on the lookup being made for fragment_statistics_layout.
    return (FragmentStatisticsLayoutBinding)bind(bindingComponent, view, R.layout.fragment_statistics_layout);
  }
}
