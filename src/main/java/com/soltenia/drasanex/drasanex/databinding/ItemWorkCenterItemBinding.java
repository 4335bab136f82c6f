/*
 * Exposes the five views of the item_work_center_item layout as public final fields: a count text
 * and a title text, a delete image button, a picture and a relative layout. The static inflate
 * overloads create new views from that layout, while bind attaches to an existing view of it. All
 * paths route R.layout.item_work_center_item through ViewDataBinding, which creates the concrete
 * binding and passes the views into the protected constructor.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class ItemWorkCenterItemBinding extends ViewDataBinding {
  public final TextView itemCount;

  public final ImageButton itemDelete;

  public final ImageView itemPic;

  public final RelativeLayout itemSl;

  public final TextView itemTitle;

  /**
   * The parameter order must match the order in which the subclass passes its views. Swapping two
   * of the same type, such as itemCount and itemTitle, would still compile but would bind the
   * wrong TextView.
   */
  protected ItemWorkCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemCount, ImageButton itemDelete, ImageView itemPic, RelativeLayout itemSl,
      TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCount = itemCount;
    this.itemDelete = itemDelete;
    this.itemPic = itemPic;
    this.itemSl = itemSl;
    this.itemTitle = itemTitle;
  }

  public static ItemWorkCenterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkCenterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemWorkCenterItemBinding>inflateInternal(inflater, R.layout.item_work_center_item, root, attachToRoot, component);
  }

  public static ItemWorkCenterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four argument inflate with root null and attachToRoot false.
   */
  @Deprecated
  public static ItemWorkCenterItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemWorkCenterItemBinding>inflateInternal(inflater, R.layout.item_work_center_item, null, false, component);
  }

  public static ItemWorkCenterItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkCenterItemBinding bind(View view, Object component) {
    return (ItemWorkCenterItemBinding)bind(component, view, R.layout.item_work_center_item);
  }
}
