/*
 * Abstract data-binding class for the layout fragment_clock_in_layout2. It keeps final references
 * to thirteen views of that layout and offers static factories that inflate the layout or attach
 * to an already inflated view. Each inflate and bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its counterpart, which calls the ViewDataBinding helper
 * with R.layout.fragment_clock_in_layout2. The constructor is protected, so instances come from a
 * concrete subclass such as FragmentClockInLayout2BindingImpl, which looks up each view and passes
 * it in.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.components.widget.NoScrollGridView;
import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentClockInLayout2Binding extends ViewDataBinding {

    /**
     * The view fields are set once in the constructor and never reassigned, so they point at the
     * same widgets for the binding's whole life.
     */
    @NonNull
    public final MapView bmapView;
    @NonNull
    public final FGToolbar clockInToolbar;
    @NonNull
    public final ImageButton defineMyLocation;
    @NonNull
    public final FrameLayout flLoadingLocation;
    @NonNull
    public final LinearLayout llClockInAddPeople;
    @NonNull
    public final ImageView loadingLocation;
    @NonNull
    public final RelativeLayout mapholder;
    @NonNull
    public final NoScrollGridView statuImgContainer;
    @NonNull
    public final EditText statuInputMind;
    @NonNull
    public final TextView tvAddPeople;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvNotifyLocation;
    @NonNull
    public final TextView tvTimeClockIn;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields it tracks; the
     * subclass here passes 0, and each view argument is stored unchanged in the field of the same
     * role.
     */
    protected FragmentClockInLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                            MapView bmapView, FGToolbar clockInToolbar, ImageButton defineMyLocation,
                                            FrameLayout flLoadingLocation, LinearLayout llClockInAddPeople,
                                            ImageView loadingLocation, RelativeLayout mapholder,
                                            NoScrollGridView statuImgContainer, EditText statuInputMind,
                                            TextView tvAddPeople, TextView tvLocation, TextView tvNotifyLocation,
                                            TextView tvTimeClockIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bmapView = bmapView;
        this.clockInToolbar = clockInToolbar;
        this.defineMyLocation = defineMyLocation;
        this.flLoadingLocation = flLoadingLocation;
        this.llClockInAddPeople = llClockInAddPeople;
        this.loadingLocation = loadingLocation;
        this.mapholder = mapholder;
        this.statuImgContainer = statuImgContainer;
        this.statuInputMind = statuInputMind;
        this.tvAddPeople = tvAddPeople;
        this.tvLocation = tvLocation;
        this.tvNotifyLocation = tvNotifyLocation;
        this.tvTimeClockIn = tvTimeClockIn;
    }

    /**
     * Inflates the layout under root, attaching it only when attachToRoot is true; a null root
     * yields a detached hierarchy.
     */
    @NonNull
    public static FragmentClockInLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentClockInLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic type argument fixes the return type, so callers get the typed binding
        // without a cast.
        return ViewDataBinding.<FragmentClockInLayout2Binding>inflateInternal(inflater, R.layout.fragment_clock_in_layout2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentClockInLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the hierarchy is inflated detached, which matches the overload below
        // that passes null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentClockInLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentClockInLayout2Binding>inflateInternal(inflater, R.layout.fragment_clock_in_layout2, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static FragmentClockInLayout2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClockInLayout2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns the base ViewDataBinding type.
        return (FragmentClockInLayout2Binding)bind(component, view, R.layout.fragment_clock_in_layout2);
    }
}
