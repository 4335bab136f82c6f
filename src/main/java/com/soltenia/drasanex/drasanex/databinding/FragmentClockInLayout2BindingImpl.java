/*
 * Concrete binding for fragment_clock_in_layout2 that resolves the layout's views by id and hands
 * them to the abstract parent. The static table maps each view id to a slot in the array that
 * mapBindings fills, and the private constructor reads each slot back into the matching field. The
 * layout has no variables or observed fields, so the dirty-flag methods only record and clear a
 * pending rebind.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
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

public class FragmentClockInLayout2BindingImpl extends FragmentClockInLayout2Binding  {

    /**
     * No included layouts, so mapBindings gets null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 13 index the array from mapBindings; for example R.id.bmap_view maps
        // to 3, so bindings[3] is cast to MapView and becomes bmapView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clock_in_toolbar, 1);
        sViewsWithIds.put(R.id.mapholder, 2);
        sViewsWithIds.put(R.id.bmap_view, 3);
        sViewsWithIds.put(R.id.define_my_location, 4);
        sViewsWithIds.put(R.id.tv_location, 5);
        sViewsWithIds.put(R.id.statu_input_mind, 6);
        sViewsWithIds.put(R.id.statu_img_container, 7);
        sViewsWithIds.put(R.id.ll_clock_in_add_people, 8);
        sViewsWithIds.put(R.id.tv_add_people, 9);
        sViewsWithIds.put(R.id.fl_loading_location, 10);
        sViewsWithIds.put(R.id.loading_location, 11);
        sViewsWithIds.put(R.id.tv_time_clock_in, 12);
        sViewsWithIds.put(R.id.tv_notify_location, 13);
    }
    /**
     * The root LinearLayout, held separately because slot 0 is not a field of the parent class.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentClockInLayout2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 array slots are needed: slot 0 for the root plus the 13 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentClockInLayout2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange below never has a case to handle.
        super(bindingComponent, root, 0
            , (com.baidu.mapapi.map.MapView) bindings[3]
            , (com.soltenia.drasanex.commons.toolbar.FGToolbar) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.soltenia.drasanex.components.widget.NoScrollGridView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then tags the root with this binding
        // so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once it is built, so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit replaces the initial all-ones value, and any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that writers use, so the answer matches the
            // latest invalidate or execute.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variableId is checked or stored, and true is returned for every one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch, so every change notification returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared atomically under the lock; there are no expressions to
        // evaluate, so the copy is not read afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
