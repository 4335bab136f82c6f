/*
 * Exposes three views of the activity_collection layout through final fields: an FGToolbar, a
 * RecyclerView and a SpringView. The inflate overloads build a new view tree, and the bind
 * overloads wrap a tree the caller already has. Both go through ViewDataBinding with the
 * activity_collection layout id. The overloads without a component argument look up
 * DataBindingUtil's default component and forward to their deprecated versions.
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

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityCollectionBinding extends ViewDataBinding {
    @NonNull
    public final FGToolbar collectionToolbar;
    @NonNull
    public final RecyclerView recyclerViewCollect;
    @NonNull
    public final SpringView springviewCollect;

    /**
     * Sets the three views once from the concrete subclass. The local field count tells the
     * superclass how many observable fields to track.
     */
    protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, FGToolbar collectionToolbar, RecyclerView recyclerViewCollect, SpringView springviewCollect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionToolbar = collectionToolbar;
        this.recyclerViewCollect = recyclerViewCollect;
        this.springviewCollect = springviewCollect;
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCollectionBinding) ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and without attaching, so the caller must add the returned
        // root to a container.
        return (ActivityCollectionBinding) ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
    }

    public static ActivityCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for a view already inflated from activity_collection. Any other layout
        // fails to match this id.
        return (ActivityCollectionBinding) bind(component, view, R.layout.activity_collection);
    }
}
