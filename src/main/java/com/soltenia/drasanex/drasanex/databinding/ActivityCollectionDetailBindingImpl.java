/*
 * Concrete binding for the collection detail layout. The public constructor walks the inflated
 * view tree once with mapBindings, fills an eight-slot array with the root and seven id-tagged
 * views, and hands them to the parent's constructor. A single dirty-flag word, read and written
 * only while synchronized on the instance, records whether a rebind is pending. invalidateAll sets
 * the flag and requests a rebind. executeBindings clears it and passes the rebind on to the
 * collect view stub's binding, if the stub has been inflated.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;

import com.soltenia.drasanex.drasanex.R;

public class ActivityCollectionDetailBindingImpl extends ActivityCollectionDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each tagged view id to its slot in the bindings array. Slot 0 is taken by the root
     * LinearLayout, so these ids use slots 1 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mDetailToolBar, 1);
        sViewsWithIds.put(R.id.iv_friends_detail_avater, 2);
        sViewsWithIds.put(R.id.tv_friend_detail_name, 3);
        sViewsWithIds.put(R.id.ll_add_mark, 4);
        sViewsWithIds.put(R.id.txt_my_mark, 5);
        sViewsWithIds.put(R.id.viewStub_collect, 6);
        sViewsWithIds.put(R.id.collect_create_time, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCollectionDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must be one more than the highest slot in sViewsWithIds (7), because slot 0
        // holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared. The casts take slots out of order to fit the
        // parent's parameter order, so bindings[7], the create-time TextView, is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.soltenia.drasanex.commons.toolbar.FGToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[6])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the stub proxy to this binding, so the binding the stub produces when it is
        // inflated has this one as its container.
        this.viewStubCollect.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here, so any nonzero value means a rebind is pending.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // getBinding is null until the stub has been inflated, and until then there is nothing to
        // rebind.
        if ((viewStubCollect.getBinding()) != null) {
            executeBindingsOn(viewStubCollect.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
