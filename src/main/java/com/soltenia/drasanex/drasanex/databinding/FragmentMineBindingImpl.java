/*
 * Fills FragmentMineBinding's fields by scanning the inflated fragment_mine tree once and casting
 * the resulting array slots. Slots 2 to 15 come from the id table, slot 0 is the root, and slot 1,
 * which has no entry in the table, holds the menu container. No data is bound, so the dirty flag
 * only records that a pass is pending, and executeBindings just clears it.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.view.UserMenuView;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; its highest slot is 15, so mapBindings is asked for 16 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewNetError, 2);
        sViewsWithIds.put(R.id.to_user_info, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_job, 6);
        sViewsWithIds.put(R.id.add_job_work, 7);
        sViewsWithIds.put(R.id.iv_code, 8);
        sViewsWithIds.put(R.id.icon_enter, 9);
        sViewsWithIds.put(R.id.check_network, 10);
        sViewsWithIds.put(R.id.menu_recharge, 11);
        sViewsWithIds.put(R.id.menu_scan, 12);
        sViewsWithIds.put(R.id.menu_lives, 13);
        sViewsWithIds.put(R.id.view_line, 14);
        sViewsWithIds.put(R.id.menu_settings, 15);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, addJobWork is slot 7 because add_job_work maps to 7 above. Swapping two
        // arguments of the same type would still compile and quietly mix up the fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (UserMenuView) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[1]
            , (UserMenuView) bindings[13]
            , (UserMenuView) bindings[11]
            , (UserMenuView) bindings[12]
            , (UserMenuView) bindings[15]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[14]
            , (View) bindings[2]
            );
        // Slot 1 is not in the id table, so the scan found this view by its tag; the tag is
        // cleared once it has been read.
        this.llMenu.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only the single pending bit set and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing; true is returned whatever is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock makes hasPendingBindings report false after this pass, unless
        // invalidateAll ran in the meantime.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
