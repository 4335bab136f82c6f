/*
 * Concrete binding for activity_look_up_photos, which fills the thirteen view fields from an array
 * that mapBindings builds from the root view. The static table maps each view id to its slot in
 * that array, and slot 0 holds the root FrameLayout. A single long of dirty flags records pending
 * work: the constructor sets a flag through invalidateAll, and executeBindings clears it. The
 * layout has no variables or observed fields, so setVariable, onFieldChange and executeBindings do
 * no view updates.
 */
package com.evtetia.chatmodel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtetia.chatmodel.R;

public class ActivityLookUpPhotosBindingImpl extends ActivityLookUpPhotosBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 go to views found by id; slot 0 is left for the root, and the array size
        // of 13 passed below covers all of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLookUpPhotosPager, 1);
        sViewsWithIds.put(R.id.mLookUpPhotosToolbar, 2);
        sViewsWithIds.put(R.id.mLookUpPhotosContent, 3);
        sViewsWithIds.put(R.id.mLookUpPhotosBottom, 4);
        sViewsWithIds.put(R.id.mLookUpPhotosZam, 5);
        sViewsWithIds.put(R.id.mLookUpPhotosCommentImage, 6);
        sViewsWithIds.put(R.id.mLookUpPhotosZamText, 7);
        sViewsWithIds.put(R.id.mLookUpPhotosComment, 8);
        sViewsWithIds.put(R.id.mLookUpPhotosComenText, 9);
        sViewsWithIds.put(R.id.mLookUpPhotosCount, 10);
        sViewsWithIds.put(R.id.mLookUpPhotosZamCount, 11);
        sViewsWithIds.put(R.id.mLookUpPhotosCommentCount, 12);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLookUpPhotosBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and fills a 13-slot array using the id table, then
        // hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLookUpPhotosBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, and each array slot is cast to the view
        // type the parent constructor expects, for example bindings[1] as the ViewPager.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.support.v4.view.ViewPager) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag left on the root FrameLayout once the mapping is done, so the tag is free
        // for other uses.
        this.mLookUpPhotosMain.setTag(null);

        setRootTag(root);
        // The binding is tied to root before any rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with 1, so a rebind is pending; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; after invalidateAll this is 1 and returns true until
            // executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored here; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a concurrent invalidateAll is not
            // lost; with 1 read, the flags become 0 and hasPendingBindings then returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
