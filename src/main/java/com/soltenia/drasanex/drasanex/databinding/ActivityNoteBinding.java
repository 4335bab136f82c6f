/*
 * Binds the activity_note layout, exposing its toolbar, two image buttons and a RichTextEditor as
 * final fields. Inflate overloads create the views from R.layout.activity_note, and bind overloads
 * wrap views that already exist. The shorter overloads add the default DataBindingUtil component
 * before delegating.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.me.collection.note.RichTextEditor;

public abstract class ActivityNoteBinding extends ViewDataBinding {
  @NonNull
  public final FGToolbar collectionNoteToolbar;

  @NonNull
  public final ImageButton imgbtnImg;

  @NonNull
  public final ImageButton imgbtnLocation;

  @NonNull
  public final RichTextEditor noteRichEditor;

  /**
   * Called by the concrete subclass with the views it found; they are assigned in parameter order.
   */
  protected ActivityNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FGToolbar collectionNoteToolbar, ImageButton imgbtnImg, ImageButton imgbtnLocation,
      RichTextEditor noteRichEditor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionNoteToolbar = collectionNoteToolbar;
    this.imgbtnImg = imgbtnImg;
    this.imgbtnLocation = imgbtnLocation;
    this.noteRichEditor = noteRichEditor;
  }

  /**
   * The new tree is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoteBinding>inflateInternal(inflater, R.layout.activity_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that inflates without a parent; the one-argument inflate calls it.
   */
  @NonNull
  @Deprecated
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoteBinding>inflateInternal(inflater, R.layout.activity_note, null, false, component);
  }

  /**
   * Binds to an existing activity_note view tree with the default component.
   */
  public static ActivityNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component and casts the generic result to this type.
   */
  @Deprecated
  public static ActivityNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoteBinding)bind(component, view, R.layout.activity_note);
  }
}
