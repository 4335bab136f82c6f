/*
 * Builds the concrete binding for activity_clock_in_record_detail. A static table maps each view
 * id to a slot number. At construction, mapBindings walks the inflated tree once and fills a
 * 15-slot array: slot 0 holds the root LinearLayout, and slots 1 to 14 hold the views named in the
 * table. The constructor passes those slots to the superclass in its alphabetical parameter order,
 * tags the root, and marks the binding dirty. No variables or observable fields are bound, so
 * rebinding only clears the dirty flag, with a lock guarding that flag across threads.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.soltenia.drasanex.drasanex.R;

public class ActivityClockInRecordDetailBindingImpl extends ActivityClockInRecordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array. For example,
        // R.id.tv_agree maps to 12, so mapBindings stores that TextView at bindings[12]. Slot 0 is
        // left for the untagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clock_in_toolbar, 1);
        sViewsWithIds.put(R.id.tv_clock_time_hint, 2);
        sViewsWithIds.put(R.id.tv_clock_time, 3);
        sViewsWithIds.put(R.id.tv_clock_address_hint, 4);
        sViewsWithIds.put(R.id.tv_clock_address, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.tv_input_text, 7);
        sViewsWithIds.put(R.id.statu_img_container, 8);
        sViewsWithIds.put(R.id.tv_people_list, 9);
        sViewsWithIds.put(R.id.tv_refuse_cause, 10);
        sViewsWithIds.put(R.id.ly_clock, 11);
        sViewsWithIds.put(R.id.tv_agree, 12);
        sViewsWithIds.put(R.id.tv_disagree, 13);
        sViewsWithIds.put(R.id.tv_time_clock_in, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClockInRecordDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the array size: the root in slot 0 plus the 14 mapped views. sIncludes is
        // null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityClockInRecordDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means ViewDataBinding allocates no observers. The arguments follow the
        // superclass parameter order, which is why the indexes jump around, for example 1, 11, 6,
        // 8, 12.
        super(bindingComponent, root, 0
            , (com.soltenia.drasanex.commons.toolbar.FGToolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (com.baidu.mapapi.map.MapView) bindings[6]
            , (com.soltenia.drasanex.components.widget.NoScrollGridView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping, so it no longer identifies the
        // layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which lets a later DataBindingUtil.getBinding on
        // the root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit and then schedules a rebind. Since executeBindings
                // applies nothing, the bit only reports pending work until the next rebind clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a flag set
            // on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset atomically under the lock, so an invalidation that
        // arrives after this block starts a fresh rebind instead of being lost. No view is updated
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
