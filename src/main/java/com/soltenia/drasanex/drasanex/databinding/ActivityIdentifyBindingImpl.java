/*
 * Concrete binding for the identification layout. The public constructor runs mapBindings once
 * over the view tree to collect the root and eleven id-tagged views into a twelve-slot array, then
 * passes them to the parent in the parent's parameter order. A dirty-flag word, guarded by
 * synchronizing on the instance, tracks whether a rebind is pending. invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it, because no variables, observable fields
 * or view stubs feed this binding.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.soltenia.drasanex.drasanex.R;

public class ActivityIdentifyBindingImpl extends ActivityIdentifyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. Slots 1 to 11 are listed, and
     * slot 0 is kept for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.identify_toolbar, 1);
        sViewsWithIds.put(R.id.identify_employeeId, 2);
        sViewsWithIds.put(R.id.identify_id, 3);
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.id_card1, 5);
        sViewsWithIds.put(R.id.id_card_pic1, 6);
        sViewsWithIds.put(R.id.id_card2, 7);
        sViewsWithIds.put(R.id.id_card_pic2, 8);
        sViewsWithIds.put(R.id.id_card3, 9);
        sViewsWithIds.put(R.id.id_card_pic3, 10);
        sViewsWithIds.put(R.id.id_card_comfrim, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIdentifyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at slot 0 plus the highest id slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityIdentifyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants desc first, so bindings[4] leads. The toolbar, at slot 1, comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.soltenia.drasanex.components.widget.SquareFrameLayout) bindings[5]
            , (com.soltenia.drasanex.components.widget.SquareFrameLayout) bindings[7]
            , (com.soltenia.drasanex.components.widget.SquareFrameLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.soltenia.drasanex.commons.toolbar.FGToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every call returns true. The value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change triggers a rebind.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll, so an invalidation made
        // during the read is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
