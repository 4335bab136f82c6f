/*
 * Gives typed access to the seven views of the fragment_work_center layout, among them a
 * SmartRefreshLayout, a RecyclerView, a TextView, an ImageView and two plain View fields. No
 * bindable variable is declared, so the binding exposes only fixed view references that the
 * concrete subclass sets once through the protected constructor. The static inflate and bind
 * methods all resolve to R.layout.fragment_work_center through the data-binding library.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentWorkCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gonggao;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewBadnet;

  @NonNull
  public final View viewNetError;

  @NonNull
  public final RecyclerView workCenterRv;

  /**
   * The parameters follow field-name order, and the subclass must pass each view in that same
   * order or views land in the wrong fields.
   */
  protected FragmentWorkCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gonggao, SmartRefreshLayout refreshLayout, LinearLayout rlTop, TextView title,
      View viewBadnet, View viewNetError, RecyclerView workCenterRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gonggao = gonggao;
    this.refreshLayout = refreshLayout;
    this.rlTop = rlTop;
    this.title = title;
    this.viewBadnet = viewBadnet;
    this.viewNetError = viewNetError;
    this.workCenterRv = workCenterRv;
  }

  @NonNull
  public static FragmentWorkCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding the library builds.
    return ViewDataBinding.<FragmentWorkCenterBinding>inflateInternal(inflater, R.layout.fragment_work_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentWorkCenterBinding>inflateInternal(inflater, R.layout.fragment_work_center, null, false, component);
  }

  public static FragmentWorkCenterBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up under this layout's id, so view should be the root of a
    // fragment_work_center layout.
    return (FragmentWorkCenterBinding)bind(component, view, R.layout.fragment_work_center);
  }
}
