/*
 * Binds six views of fragment_app_center_item_child to public final fields: two TextViews, an
 * ImageButton, an ImageView, a RelativeLayout and a LinearLayout. A concrete subclass passes them
 * in through the protected constructor. The static inflate and bind overloads create that
 * subclass, either from a fresh inflation of the layout or from a view already in the hierarchy.
 * Overloads lacking a component argument use DataBindingUtil's default component and then delegate
 * to their deprecated twin.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentAppCenterItemChildBinding extends ViewDataBinding {

    public final TextView itemCount;
    public final ImageButton itemDelete;
    public final ImageView itemPic;
    public final RelativeLayout itemSl;
    public final TextView itemTitle;
    public final LinearLayout layout;

    /**
     * Arguments follow the alphabetical order of the field names, and the subclass must cast its
     * binding slots in exactly this order. Swapping itemCount and itemTitle, both TextViews, would
     * still compile but would wire the wrong widget to each field.
     */
    protected FragmentAppCenterItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView itemCount, ImageButton itemDelete, ImageView itemPic, RelativeLayout itemSl,
                                                TextView itemTitle, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCount = itemCount;
        this.itemDelete = itemDelete;
        this.itemPic = itemPic;
        this.itemSl = itemSl;
        this.itemTitle = itemTitle;
        this.layout = layout;
    }

    @NonNull
    public static FragmentAppCenterItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inside a RecyclerView adapter the usual call passes the parent with attachToParent
        // false, because the RecyclerView attaches the row root itself.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppCenterItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppCenterItemChildBinding>inflateInternal(inflater, R.layout.fragment_app_center_item_child, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentAppCenterItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflation: it reaches inflateInternal with a null parent and
        // attachToParent false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppCenterItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Every factory here names R.layout.fragment_app_center_item_child. Changing it in one
        // place only would make the overloads disagree about the layout they produce.
        return ViewDataBinding.<FragmentAppCenterItemChildBinding>inflateInternal(inflater, R.layout.fragment_app_center_item_child, null, false, component);
    }

    public static FragmentAppCenterItemChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppCenterItemChildBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of fragment_app_center_item_child, since the layout id
        // decides which binding the base class builds.
        return (FragmentAppCenterItemChildBinding) bind(component, view, R.layout.fragment_app_center_item_child);
    }
}
