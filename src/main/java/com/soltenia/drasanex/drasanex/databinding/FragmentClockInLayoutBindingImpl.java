/*
 * Builds the concrete binding for fragment_clock_in_layout. It walks the root once through
 * mapBindings into an eighteen-slot array and hands seventeen of those slots, cast to their widget
 * types, to the superclass constructor. Slot 0 is the root LinearLayout found by its tag, and
 * slots 1 to 17 come from the id table in sViewsWithIds. One dirty-flag word is kept under the
 * object's lock: invalidateAll sets it and requests a rebind, executeBindings snapshots and clears
 * it, and hasPendingBindings reports whether it is nonzero.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.widgt.CircleImageView;
import com.soltenia.drasanex.components.widget.NoScrollGridView;
import com.soltenia.drasanex.drasanex.R;

public class FragmentClockInLayoutBindingImpl extends FragmentClockInLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot that the private constructor reads back. For example,
        // clock_address is put at 17, so bindings[17] becomes the first TextView argument,
        // clockAddress. Changing a slot number here without changing the matching cast would pass
        // the wrong view or throw ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.local_time_error_tips, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.desc, 5);
        sViewsWithIds.put(R.id.clock_recycler_view, 6);
        sViewsWithIds.put(R.id.clock_photo_layout, 7);
        sViewsWithIds.put(R.id.open_photo, 8);
        sViewsWithIds.put(R.id.statu_img_container, 9);
        sViewsWithIds.put(R.id.ll_clock_in_add_people, 10);
        sViewsWithIds.put(R.id.tv_add_people, 11);
        sViewsWithIds.put(R.id.tv_report_name, 12);
        sViewsWithIds.put(R.id.enter, 13);
        sViewsWithIds.put(R.id.clock_click, 14);
        sViewsWithIds.put(R.id.clock_time, 15);
        sViewsWithIds.put(R.id.clock_address_layout, 16);
        sViewsWithIds.put(R.id.clock_address, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentClockInLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length, one past the highest slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentClockInLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the alphabetical parameter order of the superclass, which is why the
        // slot numbers jump around (17, 16, 14, 7 ...).
        super(bindingComponent, root, 0
            , (TextView) bindings[17]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (ImageView) bindings[13]
            , (CircleImageView) bindings[3]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (NoScrollGridView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate slot 0. setRootTag then
        // stores this binding on root so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, which set every bit, and narrows the flags to 0x1
        // while scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets only bit 0. Any nonzero value is enough to make
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so there are no observed objects and every
        // change notice is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset share the lock, so a concurrent invalidateAll is never lost
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
