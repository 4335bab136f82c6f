/*
 * Holds typed references to four views of the activity_lookup_comment layout. It also creates a
 * binding for that layout or attaches one to an existing view. Each inflate or bind overload
 * without a component argument supplies DataBindingUtil's default component and forwards to its
 * deprecated twin. That twin passes R.layout.activity_lookup_comment to ViewDataBinding. The class
 * is abstract, so the object returned is a subclass built by the data binding runtime, and that
 * subclass passes the views into the constructor.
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
import android.widget.RelativeLayout;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.components.pulltorefresh.SwipeRefreshLayout;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityLookupCommentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bodyLayoutComment;

  @NonNull
  public final SwipeRefreshLayout mCommentRefresh;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final FGToolbar toolbar;

  /**
   * Only stores the view references given by the subclass. _localFieldCount tells the base class
   * how many observable fields the subclass watches.
   */
  protected ActivityLookupCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bodyLayoutComment, SwipeRefreshLayout mCommentRefresh,
      RecyclerView recyclerViewComment, FGToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayoutComment = bodyLayoutComment;
    this.mCommentRefresh = mCommentRefresh;
    this.recyclerViewComment = recyclerViewComment;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters, and a null root supplies none.
   */
  @NonNull
  public static ActivityLookupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLookupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLookupCommentBinding>inflateInternal(inflater, R.layout.activity_lookup_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLookupCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLookupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLookupCommentBinding>inflateInternal(inflater, R.layout.activity_lookup_comment, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_lookup_comment instead of inflating a new one.
   */
  public static ActivityLookupCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLookupCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLookupCommentBinding)bind(component, view, R.layout.activity_lookup_comment);
  }
}
