/*
 * Holds the five views of the activity_group_create_live layout: a CameraView, an EditText, two
 * ImageViews and a TextView, each in a final field. Two inflate paths create the layout from
 * scratch, either under a given parent or with no parent. The bind path wraps a tree that is
 * already inflated. Each convenience overload fills in DataBindingUtil's default component and
 * calls the overload that takes a component explicitly, which in turn calls ViewDataBinding with
 * R.layout.activity_group_create_live.
 */
package com.evtetia.chatmodel.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.view.camera.CameraView;

public abstract class ActivityGroupCreateLiveBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cameraViewCreateLive;
  @NonNull
  public final EditText editLiveSub;
  @NonNull
  public final ImageView ivCameraChange;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final TextView tvCreateLive;

  protected ActivityGroupCreateLiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraView cameraViewCreateLive, EditText editLiveSub,
      ImageView ivCameraChange, ImageView ivClose, TextView tvCreateLive) {
    // The base class is set up first, then each of the five views is kept for direct access by the
    // caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraViewCreateLive = cameraViewCreateLive;
    this.editLiveSub = editLiveSub;
    this.ivCameraChange = ivCameraChange;
    this.ivClose = ivClose;
    this.tvCreateLive = tvCreateLive;
  }

  @NonNull
  public static ActivityGroupCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need only the inflater, parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGroupCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Choosing attachToRoot true adds the inflated tree to root at once; false leaves it for the
    // caller to add, with root used only for layout parameters.
    return ViewDataBinding.<ActivityGroupCreateLiveBinding>inflateInternal(inflater, R.layout.activity_group_create_live, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupCreateLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityGroupCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent is consulted, so the returned binding's root is
    // free-standing.
    return ViewDataBinding.<ActivityGroupCreateLiveBinding>inflateInternal(inflater, R.layout.activity_group_create_live, null, false, component);
  }

  public static ActivityGroupCreateLiveBinding bind(@NonNull View view) {
    // Delegates with the default component; the view passed in must already come from
    // activity_group_create_live.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityGroupCreateLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, which holds only if the view's layout matches the
    // id given here.
    return (ActivityGroupCreateLiveBinding)bind(component, view, R.layout.activity_group_create_live);
  }
}
