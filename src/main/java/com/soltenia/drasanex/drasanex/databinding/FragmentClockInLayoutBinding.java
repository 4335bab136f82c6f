/*
 * Holds the seventeen views of fragment_clock_in_layout as public final fields that a concrete
 * subclass fills once. Static inflate overloads build the screen from that layout, while the bind
 * overloads wrap a root view that already holds it. Both families resolve a missing component to
 * DataBindingUtil's default before delegating to their deprecated variants. Two fields use the
 * project's own CircleImageView and NoScrollGridView types, so those slots must be cast to exactly
 * these classes when the subclass builds the binding.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.widgt.CircleImageView;
import com.soltenia.drasanex.components.widget.NoScrollGridView;
import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentClockInLayoutBinding extends ViewDataBinding {


    public final TextView clockAddress;
    public final LinearLayout clockAddressLayout;
    public final LinearLayout clockClick;
    public final LinearLayout clockPhotoLayout;
    public final RecyclerView clockRecyclerView;
    public final TextView clockTime;
    public final TextView desc;
    public final ImageView enter;
    /**
     * Typed as the commons CircleImageView rather than ImageView, so the matching view in the
     * layout must be of that class for the subclass cast to succeed.
     */
    public final CircleImageView ivAvatar;
    public final RelativeLayout llClockInAddPeople;
    public final LinearLayout localTimeErrorTips;
    public final TextView name;
    public final FrameLayout openPhoto;
    /**
     * Despite its name this field is a LinearLayout, so callers can treat it only as a container,
     * for example by changing its visibility, and not through any ProgressBar methods.
     */
    public final LinearLayout progressBar;
    public final NoScrollGridView statuImgContainer;
    public final TextView tvAddPeople;
    /**
     * Each of the seventeen fields is final and public, so callers read the views directly and can
     * never replace them after construction.
     */
    public final TextView tvReportName;

    /**
     * The seventeen views arrive in alphabetical order of the field names, from clockAddress to
     * tvReportName, not in layout order. The subclass must pass them in exactly this sequence,
     * because several neighbouring parameters share a type and a swap would still compile.
     */
    protected FragmentClockInLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView clockAddress, LinearLayout clockAddressLayout,
                                           LinearLayout clockClick, LinearLayout clockPhotoLayout,
                                           RecyclerView clockRecyclerView, TextView clockTime, TextView desc,
                                           ImageView enter, CircleImageView ivAvatar,
                                           RelativeLayout llClockInAddPeople, LinearLayout localTimeErrorTips,
                                           TextView name, FrameLayout openPhoto, LinearLayout progressBar,
                                           NoScrollGridView statuImgContainer, TextView tvAddPeople,
                                           TextView tvReportName) {
        // The base class takes the root and the observable-field count first, so the assignments
        // below only store references.
        super(_bindingComponent, _root, _localFieldCount);
        this.clockAddress = clockAddress;
        this.clockAddressLayout = clockAddressLayout;
        this.clockClick = clockClick;
        this.clockPhotoLayout = clockPhotoLayout;
        this.clockRecyclerView = clockRecyclerView;
        this.clockTime = clockTime;
        this.desc = desc;
        this.enter = enter;
        this.ivAvatar = ivAvatar;
        this.llClockInAddPeople = llClockInAddPeople;
        this.localTimeErrorTips = localTimeErrorTips;
        this.name = name;
        this.openPhoto = openPhoto;
        this.progressBar = progressBar;
        this.statuImgContainer = statuImgContainer;
        this.tvAddPeople = tvAddPeople;
        this.tvReportName = tvReportName;
    }

    @NonNull
    public static FragmentClockInLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root joins parent at once; with false, parent only resolves
        // layout parameters.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClockInLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentClockInLayoutBinding>inflateInternal(inflater, R.layout.fragment_clock_in_layout, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentClockInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClockInLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A detached inflation: the caller receives the root unattached and must place it in a
        // container.
        return ViewDataBinding.<FragmentClockInLayoutBinding>inflateInternal(inflater, R.layout.fragment_clock_in_layout, null, false, component);
    }

    public static FragmentClockInLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClockInLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result to this type; the layout id fixes which binding the base class
        // creates for the given view.
        return (FragmentClockInLayoutBinding) bind(component, view, R.layout.fragment_clock_in_layout);
    }
}
