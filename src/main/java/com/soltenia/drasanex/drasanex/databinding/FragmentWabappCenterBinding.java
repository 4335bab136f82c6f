/*
 * Gives typed access to the twenty-three views of the fragment_wabapp_center layout: a
 * SmartRefreshLayout, a ViewPager, a RecyclerView, four numbered recent-use groups and several
 * linear and relative layouts. No bindable variable is declared. Each field is a view reference
 * set once by the concrete subclass's constructor and fixed afterwards. The static inflate and
 * bind methods all pass R.layout.fragment_wabapp_center to the data-binding library, which builds
 * that subclass and returns it typed as this class.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentWabappCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout approvalProcessLl;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivRecentUse1;

  @NonNull
  public final ImageView ivRecentUse2;

  @NonNull
  public final ImageView ivRecentUse3;

  @NonNull
  public final ImageView ivRecentUse4;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llRecentUse;

  @NonNull
  public final LinearLayout processLl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlDots;

  /**
   * rlRecentUse1 to rlRecentUse4 pair by number with the ivRecentUse and tvRecentUse fields of the
   * same number; the subclass fills each such trio from three adjacent slots.
   */
  @NonNull
  public final RelativeLayout rlRecentUse1;

  @NonNull
  public final RelativeLayout rlRecentUse2;

  @NonNull
  public final RelativeLayout rlRecentUse3;

  @NonNull
  public final RelativeLayout rlRecentUse4;

  @NonNull
  public final TextView tvRecentUse1;

  @NonNull
  public final TextView tvRecentUse2;

  @NonNull
  public final TextView tvRecentUse3;

  @NonNull
  public final TextView tvRecentUse4;

  @NonNull
  public final LinearLayout unreadLl;

  /**
   * Typed only as View, so a caller needing a particular widget type has to cast it.
   */
  @NonNull
  public final View viewBadnet;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final RecyclerView workCenterRv;

  /**
   * Parameters follow field-name order, not layout order; the subclass passes each from its own
   * slot, so any reordering here needs the same change in its call.
   */
  protected FragmentWabappCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout approvalProcessLl, ImageView ivPoint, ImageView ivRecentUse1,
      ImageView ivRecentUse2, ImageView ivRecentUse3, ImageView ivRecentUse4,
      LinearLayout llPoints, LinearLayout llRecentUse, LinearLayout processLl,
      SmartRefreshLayout refreshLayout, RelativeLayout rlDots, RelativeLayout rlRecentUse1,
      RelativeLayout rlRecentUse2, RelativeLayout rlRecentUse3, RelativeLayout rlRecentUse4,
      TextView tvRecentUse1, TextView tvRecentUse2, TextView tvRecentUse3, TextView tvRecentUse4,
      LinearLayout unreadLl, View viewBadnet, ViewPager viewpager, RecyclerView workCenterRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approvalProcessLl = approvalProcessLl;
    this.ivPoint = ivPoint;
    this.ivRecentUse1 = ivRecentUse1;
    this.ivRecentUse2 = ivRecentUse2;
    this.ivRecentUse3 = ivRecentUse3;
    this.ivRecentUse4 = ivRecentUse4;
    this.llPoints = llPoints;
    this.llRecentUse = llRecentUse;
    this.processLl = processLl;
    this.refreshLayout = refreshLayout;
    this.rlDots = rlDots;
    this.rlRecentUse1 = rlRecentUse1;
    this.rlRecentUse2 = rlRecentUse2;
    this.rlRecentUse3 = rlRecentUse3;
    this.rlRecentUse4 = rlRecentUse4;
    this.tvRecentUse1 = tvRecentUse1;
    this.tvRecentUse2 = tvRecentUse2;
    this.tvRecentUse3 = tvRecentUse3;
    this.tvRecentUse4 = tvRecentUse4;
    this.unreadLl = unreadLl;
    this.viewBadnet = viewBadnet;
    this.viewpager = viewpager;
    this.workCenterRv = workCenterRv;
  }

  @NonNull
  public static FragmentWabappCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWabappCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes the binding type; the library's result is returned without a cast.
    return ViewDataBinding.<FragmentWabappCenterBinding>inflateInternal(inflater, R.layout.fragment_wabapp_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWabappCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWabappCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root view gets no layout parameters from a
    // container until the caller adds it.
    return ViewDataBinding.<FragmentWabappCenterBinding>inflateInternal(inflater, R.layout.fragment_wabapp_center, null, false, component);
  }

  public static FragmentWabappCenterBinding bind(@NonNull View view) {
    // For an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWabappCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up under this layout's id, so view should be the root of a
    // fragment_wabapp_center layout.
    return (FragmentWabappCenterBinding)bind(component, view, R.layout.fragment_wabapp_center);
  }
}
