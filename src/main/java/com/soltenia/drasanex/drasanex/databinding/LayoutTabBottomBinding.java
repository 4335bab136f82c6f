/*
 * Holds the views of the layout_tab_bottom layout: four CustomTabView tabs (tabApp, tabContact,
 * tabMsg, tabWork) and three unread TextViews, with no unread view for tabWork. The static inflate
 * overloads create the layout and bind wraps a view already inflated from it. Each overload passes
 * R.layout.layout_tab_bottom and a given or default DataBindingComponent to ViewDataBinding.
 * LayoutTabBottomBindingImpl extends this class and supplies the located views to the protected
 * constructor.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.view.CustomTabView;

public abstract class LayoutTabBottomBinding extends ViewDataBinding {
  public final CustomTabView tabApp;

  public final CustomTabView tabContact;

  public final CustomTabView tabMsg;

  public final CustomTabView tabWork;

  public final TextView tvAppUnread;

  public final TextView tvContactUnread;

  public final TextView tvMsgUnread;

  /**
   * The seven views arrive in alphabetical order. LayoutTabBottomBindingImpl passes bindings[3] as
   * tabApp and bindings[2] as tvMsgUnread, so any reordering here must be mirrored there.
   */
  protected LayoutTabBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTabView tabApp, CustomTabView tabContact, CustomTabView tabMsg, CustomTabView tabWork,
      TextView tvAppUnread, TextView tvContactUnread, TextView tvMsgUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabApp = tabApp;
    this.tabContact = tabContact;
    this.tabMsg = tabMsg;
    this.tabWork = tabWork;
    this.tvAppUnread = tvAppUnread;
    this.tvContactUnread = tvContactUnread;
    this.tvMsgUnread = tvMsgUnread;
  }

  /**
   * root gives layout parameters, and attachToRoot true also adds the inflated tab bar to root.
   */
  public static LayoutTabBottomBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabBottomBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutTabBottomBinding>inflateInternal(inflater, R.layout.layout_tab_bottom, root, attachToRoot, component);
  }

  public static LayoutTabBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabBottomBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutTabBottomBinding>inflateInternal(inflater, R.layout.layout_tab_bottom, null, false, component);
  }

  /**
   * Binds an existing layout_tab_bottom view using the default component.
   */
  public static LayoutTabBottomBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabBottomBinding bind(View view, Object component) {
    return (LayoutTabBottomBinding)bind(component, view, R.layout.layout_tab_bottom);
  }
}
