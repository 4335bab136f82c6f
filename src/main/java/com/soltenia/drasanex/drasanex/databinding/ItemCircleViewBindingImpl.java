/*
 * Concrete binding for item_circle_view that finds its views once and has no bound variables or
 * expressions of its own. A static table gives each tagged view id a slot in the array that
 * mapBindings fills from the inflated tree. The private constructor then casts each slot into the
 * field the parent class expects, with slot 0 as the root LinearLayout. The only state is one
 * dirty-flag word guarded by this object's monitor: invalidateAll sets it and schedules a rebind,
 * and executeBindings clears it and forwards to the stub's binding once the stub is inflated.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetia.chatmodel.view.friendcircle.CommentListView;
import com.evtetia.chatmodel.view.friendcircle.FavortListView;
import com.soltenia.drasanex.drasanex.R;

public class ItemCircleViewBindingImpl extends ItemCircleViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 15; with slot 0 for the root, that makes the 16 entries passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headIv, 1);
        sViewsWithIds.put(R.id.nameTv, 2);
        sViewsWithIds.put(R.id.urlTipTv, 3);
        sViewsWithIds.put(R.id.contentTv, 4);
        sViewsWithIds.put(R.id.txt_hide, 5);
        sViewsWithIds.put(R.id.viewStub, 6);
        sViewsWithIds.put(R.id.timeTv, 7);
        sViewsWithIds.put(R.id.deleteBtn, 8);
        sViewsWithIds.put(R.id.like_iv, 9);
        sViewsWithIds.put(R.id.comment_iv, 10);
        sViewsWithIds.put(R.id.snsBtn, 11);
        sViewsWithIds.put(R.id.digCommentBody, 12);
        sViewsWithIds.put(R.id.favortListTv, 13);
        sViewsWithIds.put(R.id.lin_dig, 14);
        sViewsWithIds.put(R.id.commentList, 15);
    }

    public ItemCircleViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings must run before the private constructor, because that constructor passes the
        // filled array's entries to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemCircleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which reacts to no field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (CommentListView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[12]
            , (FavortListView) bindings[13]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[9]
            , (View) bindings[14]
            , (TextView) bindings[2]
            , (ImageView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[6])
            );
        // Clears the root's layout tag after mapBindings has used it; setRootTag then records this
        // binding on the root so a later bind of the same view can find it.
        this.item.setTag(null);
        // Lets the proxy bind the stub's layout under this binding once the stub inflates.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x1 and queues the first rebind.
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
        // Reads the flags under the same lock the writers use, so a rebind queued from another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks anything
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means an invalidateAll that arrives
            // during this pass leaves a nonzero value for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the stub binds only once it has been inflated
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
