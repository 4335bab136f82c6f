/*
 * Gives final fields for fourteen views of the activity_clock_in_record_detail layout. They
 * include an FGToolbar, a LinearLayout named lyClock, a Baidu MapView, a NoScrollGridView and ten
 * TextViews. ActivityClockInRecordDetailBindingImpl fills these fields by pulling each view out of
 * an index-keyed array and passing it through the protected constructor. The static inflate and
 * bind overloads build or recover a binding through ViewDataBinding using the
 * activity_clock_in_record_detail id. The overloads without a component fetch DataBindingUtil's
 * default component first.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.components.widget.NoScrollGridView;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityClockInRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final FGToolbar clockInToolbar;
    @NonNull
    public final LinearLayout lyClock;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final NoScrollGridView statuImgContainer;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvClockAddress;
    @NonNull
    public final TextView tvClockAddressHint;
    @NonNull
    public final TextView tvClockTime;
    @NonNull
    public final TextView tvClockTimeHint;
    @NonNull
    public final TextView tvDisagree;
    @NonNull
    public final TextView tvInputText;
    @NonNull
    public final TextView tvPeopleList;
    @NonNull
    public final TextView tvRefuseCause;
    @NonNull
    public final TextView tvTimeClockIn;

    /**
     * Parameters arrive in alphabetical order by field name, not in layout order. For example, the
     * subclass passes tvAgree from its array slot 12, but tvClockAddress from slot 5. Any change
     * to this parameter list must be mirrored in the argument order of
     * ActivityClockInRecordDetailBindingImpl, or views land in the wrong fields. The local field
     * count is forwarded so ViewDataBinding can size its observer table.
     */
    protected ActivityClockInRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FGToolbar clockInToolbar, LinearLayout lyClock, MapView mapView, NoScrollGridView statuImgContainer, TextView tvAgree, TextView tvClockAddress, TextView tvClockAddressHint, TextView tvClockTime, TextView tvClockTimeHint, TextView tvDisagree, TextView tvInputText, TextView tvPeopleList, TextView tvRefuseCause, TextView tvTimeClockIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockInToolbar = clockInToolbar;
        this.lyClock = lyClock;
        this.mapView = mapView;
        this.statuImgContainer = statuImgContainer;
        this.tvAgree = tvAgree;
        this.tvClockAddress = tvClockAddress;
        this.tvClockAddressHint = tvClockAddressHint;
        this.tvClockTime = tvClockTime;
        this.tvClockTimeHint = tvClockTimeHint;
        this.tvDisagree = tvDisagree;
        this.tvInputText = tvInputText;
        this.tvPeopleList = tvPeopleList;
        this.tvRefuseCause = tvRefuseCause;
        this.tvTimeClockIn = tvTimeClockIn;
    }

    @NonNull
    public static ActivityClockInRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClockInRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation, view lookup and construction of the concrete binding all happen inside
        // ViewDataBinding, keyed by this layout id. The result is cast to this type.
        return (ActivityClockInRecordDetailBinding) ViewDataBinding.<ActivityClockInRecordDetailBinding>inflateInternal(inflater, R.layout.activity_clock_in_record_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityClockInRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClockInRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must insert the returned
        // root into a container itself.
        return (ActivityClockInRecordDetailBinding) ViewDataBinding.<ActivityClockInRecordDetailBinding>inflateInternal(inflater, R.layout.activity_clock_in_record_detail, null, false, component);
    }

    public static ActivityClockInRecordDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityClockInRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Recovers the binding of a view that was inflated from activity_clock_in_record_detail. A
        // view of another layout does not match this id.
        return (ActivityClockInRecordDetailBinding) bind(component, view, R.layout.activity_clock_in_record_detail);
    }
}
