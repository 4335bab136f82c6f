/*
 * Connects the comment-detail layout's views to typed fields. The public constructor runs
 * mapBindings over the inflated tree, and the private one casts each array slot to its view type
 * and passes the results to the parent in the parent's parameter order. No data is bound from
 * variables. A rebind only clears the dirty flag and, once the ViewStub at slot 8 has been
 * inflated, rebinds that stub's own binding. The dirty flag is the only mutable state, and every
 * read or write of it is guarded by this object's monitor.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtetia.chatmodel.view.friendcircle.CircleInputMenu;
import com.evtetia.chatmodel.view.friendcircle.CommentListView;
import com.evtetia.chatmodel.view.friendcircle.FavortListView;

public class FragmentCommentDetailBindingImpl extends FragmentCommentDetailBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take 1
     * to 16, and the count of 17 passed to mapBindings must stay one above the highest slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.mCommentRootView, 1);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.mItemView, 2);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.headIv, 3);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.nameTv, 4);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.urlTipTv, 5);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.contentTv, 6);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.txt_hide, 7);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.viewStub, 8);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.timeTv, 9);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.deleteBtn, 10);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.snsBtn, 11);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.digCommentBody, 12);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.favortListTv, 13);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.lin_dig, 14);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.commentList, 15);
        sViewsWithIds.put(com.soltenia.drasanex.drasanex.R.id.circle_input, 16);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentCommentDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments must follow the parent constructor's order, not slot order. For example, contentTv
     * is slot 6 but comes third, after the slot-16 input menu and the slot-15 comment list. The
     * ViewStub is wrapped in a proxy so that it can be inflated later.
     */
    private FragmentCommentDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleInputMenu) bindings[16]
            , (CommentListView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[12]
            , (FavortListView) bindings[13]
            , (ImageView) bindings[3]
            , (View) bindings[14]
            , (ScrollView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag that was read during mapping; setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        // Must follow super(), which created the proxy. The proxy needs its containing binding
        // once the stub inflates.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single pending bit and schedules a
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because no variables or observed fields exist, so any
                // invalidation means rebind everything.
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
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The zero local-field count given to the parent means no observables are watched, so this
        // never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock that invalidateAll uses, so an
            // invalidation arriving during this pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the stub's inflated layout is rebound together with this one
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
