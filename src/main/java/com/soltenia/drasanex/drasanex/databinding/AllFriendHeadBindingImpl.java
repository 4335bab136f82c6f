/*
 * Holds references to the views of a header layout whose root is a LinearLayout containing a
 * RelativeLayout and five views that carry ids. The public constructor walks the root once through
 * mapBindings, which fills a seven-slot array by tag and by the id-to-slot table in sViewsWithIds.
 * The private constructor then passes those slots to the superclass and clears the tags on the two
 * views it keeps. The dirty-flag methods schedule and report rebinds under the object's lock.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soltenia.drasanex.drasanex.R;

public class AllFriendHeadBindingImpl extends AllFriendHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are taken by the root LinearLayout and the RelativeLayout found by tag, so
        // id slots start at 2. For example, public_contact_iv lands in bindings[6] and reaches the
        // superclass as its ImageView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_include, 2);
        sViewsWithIds.put(R.id.self_include, 3);
        sViewsWithIds.put(R.id.customer_service_include, 4);
        sViewsWithIds.put(R.id.public_contact_include, 5);
        sViewsWithIds.put(R.id.public_contact_iv, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public AllFriendHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, one past the highest slot used (6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AllFriendHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[2]
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (View) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find slot 0. setRootTag then
        // records this binding on root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones, so this call narrows it
        // to bit 0 and requests the first rebind.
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
            // The snapshot and the clear happen under one lock, so an invalidateAll on another
            // thread either lands before the snapshot or leaves a nonzero value for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
