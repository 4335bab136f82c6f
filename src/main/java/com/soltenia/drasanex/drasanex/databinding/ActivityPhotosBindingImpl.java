/*
 * Wraps an inflated activity_photos tree. mapBindings fills an eleven-slot array: the root at slot
 * 0 and ten id-registered views at slots 1 to 10. The private constructor casts those ten, in slot
 * order, into the app bar, text and image views, relative layout, recycler view, toolbar and
 * collapsing toolbar held by the base class. invalidateAll then starts the first rebind. No
 * variables or observed fields exist, so executeBindings only clears the dirty flag.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.soltenia.drasanex.drasanex.R;

/**
 * Holds the views of R.layout.activity_photos. The layout declares no variables, so a rebind only clears
 * the dirty flag.
 */
public class ActivityPhotosBindingImpl extends ActivityPhotosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put ties a layout id to the array slot that the matching cast reads. For example,
        // R.id.recycler is slot 8 and is read as a RecyclerView, and R.id.toolbar_layout is slot
        // 10, the CollapsingToolbarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.circle_change_text, 2);
        sViewsWithIds.put(R.id.circle_theme, 3);
        sViewsWithIds.put(R.id.circle_username, 4);
        sViewsWithIds.put(R.id.fab_face, 5);
        sViewsWithIds.put(R.id.friend_theme, 6);
        sViewsWithIds.put(R.id.mLookUpAllComment, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_layout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhotosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is one root slot plus the ten ids. An id added to the map needs the count raised
        // with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPhotosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in slot order 1 to 10, matching the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[9]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared and replaced by setRootTag, which attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag drops from all ones to 0x1, and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and assigning it resets anything else.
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock keeps this read-and-reset from interleaving with invalidateAll. There is no
            // view update after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
