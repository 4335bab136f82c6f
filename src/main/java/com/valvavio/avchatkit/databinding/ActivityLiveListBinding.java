/*
 * Gives typed, final references to the eight views of the activity_live_list layout on top of the
 * Android data binding base class, including a RecyclerView inside a SpringView, a title bar and
 * two TextViews. Callers get an instance only through the static methods. The inflate overloads
 * build a new hierarchy from the layout, while bind attaches to a hierarchy that already exists.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated sibling, which does the actual work.
 */
package com.valvavio.avchatkit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavio.avchatkit.R;
import com.soltenia.drasanex.components.springview.widget.SpringView;

public abstract class ActivityLiveListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout llBack;
    @NonNull
    public final RelativeLayout llTitle;
    @NonNull
    public final RecyclerView rvLive;
    @NonNull
    public final SpringView svRefresh;
    @NonNull
    public final TextView toolbarTitleTv;
    @NonNull
    public final TextView tvCreateLive;
    @NonNull
    public final TextView tvNoRecord;
    /**
     * Protected, so only a subclass can build it; the view arguments must arrive in field order,
     * and each is stored once and never reassigned.
     */
    protected ActivityLiveListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , ImageView ivBack, RelativeLayout llBack, RelativeLayout llTitle, RecyclerView rvLive
        , SpringView svRefresh, TextView toolbarTitleTv, TextView tvCreateLive, TextView tvNoRecord
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llBack = llBack;
        this.llTitle = llTitle;
        this.rvLive = rvLive;
        this.svRefresh = svRefresh;
        this.toolbarTitleTv = toolbarTitleTv;
        this.tvCreateLive = tvCreateLive;
        this.tvNoRecord = tvNoRecord;
    }
    @NonNull
    public static ActivityLiveListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLiveListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for
        // R.layout.activity_live_list is not of this type.
        return (ActivityLiveListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLiveListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is unattached and the
        // caller must add getRoot() to a container itself.
        return (ActivityLiveListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_list, null, false, bindingComponent);
    }
    public static ActivityLiveListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLiveListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityLiveListBinding)bind(bindingComponent, view, R.layout.activity_live_list);
    }
}
