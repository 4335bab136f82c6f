/*
 * Concrete binding for activity_main_new that maps the layout's views into the base class fields
 * and has nothing else to update. setVariable stores nothing, onFieldChange reports no change, and
 * executeBindings only clears the dirty flags. The constructor finds the views through
 * mapBindings, assigns them via the base constructor and calls invalidateAll. invalidateAll sets
 * one dirty bit and requests a rebind. The flags are read and written only under the object's
 * lock.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.soltenia.drasanex.commons.indicator.LazyViewPager;
import com.soltenia.drasanex.commons.toolbar.FingerToolbar;
import com.soltenia.drasanex.drasanex.R;

public class ActivityMainNewBindingImpl extends ActivityMainNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lazy_view_pager, 2);
        sViewsWithIds.put(R.id.bottom_tab_layout, 3);
    }

    public ActivityMainNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields. bindings[0], the root, becomes slParent, and slots 1 to 3
        // follow the id table above.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[3]
            , (LazyViewPager) bindings[2]
            , (FrameLayout) bindings[0]
            , (FingerToolbar) bindings[1]
            );
        this.slParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set and is reset here to the single bit 0x1.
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
        // Accepts any id and stores nothing, always reporting true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
