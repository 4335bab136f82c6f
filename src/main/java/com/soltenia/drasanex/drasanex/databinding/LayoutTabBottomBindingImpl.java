/*
 * Concrete binding for layout_tab_bottom that locates the seven named views once and performs no
 * data binding of its own. mapBindings fills an eight slot array, with slot 0 the root
 * LinearLayout and slots 1 to 7 the ids in sViewsWithIds. The private constructor casts those
 * slots into the parent's fields, clears the root tag, registers the binding on the root and
 * schedules a rebind. The dirty flag cycle still runs, but executeBindings only resets the flags.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.view.CustomTabView;

public class LayoutTabBottomBindingImpl extends LayoutTabBottomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers come from the id table. For example, R.id.tab_contact at 6 lands in tabContact,
     * and R.id.tv_contact_unread at 7 lands in tvContactUnread.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    	sViewsWithIds.put(R.id.tab_msg, 1);
    	sViewsWithIds.put(R.id.tv_msg_unread, 2);
    	sViewsWithIds.put(R.id.tab_app, 3);
    	sViewsWithIds.put(R.id.tv_app_unread, 4);
    	sViewsWithIds.put(R.id.tab_work, 5);
    	sViewsWithIds.put(R.id.tab_contact, 6);
    	sViewsWithIds.put(R.id.tv_contact_unread, 7);
    }
    private final LinearLayout mboundView0;

    public LayoutTabBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 slots cover index 0 for the root plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutTabBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTabView) bindings[3]
            , (CustomTabView) bindings[6]
            , (CustomTabView) bindings[1]
            , (CustomTabView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root was found by its tag, which is cleared now that the binding holds the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the single pending rebind, since no variables need bits of their
                // own.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock that invalidateAll and hasPendingBindings also
        // use; nothing else is applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
