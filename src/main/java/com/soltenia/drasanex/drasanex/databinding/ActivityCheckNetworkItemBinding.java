/*
 * Holds typed references to the five views of the activity_check_network_item layout, so callers
 * can reach them without looking up ids. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Each factory without a component argument
 * fetches DataBindingUtil's default component and forwards to its deprecated twin, which does the
 * actual work through ViewDataBinding. The views arrive once through the protected constructor and
 * cannot be reassigned afterwards.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.drasanex.components.widget.TimelineView;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityCheckNetworkItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TimelineView timeMarker;
    @NonNull
    public final TextView title;

    /**
     * Called by the concrete subclass with views it has already located in the inflated tree, in
     * this parameter order. The local field count goes to ViewDataBinding, which uses it to size
     * its table of observed fields.
     */
    protected ActivityCheckNetworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView status, TextView subTitle, TimelineView timeMarker, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.status = status;
        this.subTitle = subTitle;
        this.timeMarker = timeMarker;
        this.title = title;
    }

    @NonNull
    public static ActivityCheckNetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCheckNetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCheckNetworkItemBinding) ViewDataBinding.<ActivityCheckNetworkItemBinding>inflateInternal(inflater, R.layout.activity_check_network_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCheckNetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCheckNetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching. The returned root view therefore has no
        // parent layout params until the caller adds it to a container.
        return (ActivityCheckNetworkItemBinding) ViewDataBinding.<ActivityCheckNetworkItemBinding>inflateInternal(inflater, R.layout.activity_check_network_item, null, false, component);
    }

    public static ActivityCheckNetworkItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCheckNetworkItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view by this layout id, so the view must have been
        // inflated from activity_check_network_item for the cast to hold.
        return (ActivityCheckNetworkItemBinding) bind(component, view, R.layout.activity_check_network_item);
    }
}
