/*
 * Concrete binding for layout_menu_left that finds each view once and holds it, with no variables
 * or expressions to apply. mapBindings walks the inflated hierarchy into a thirteen slot array:
 * slot 0 is the root RelativeLayout, slot 1 is the menu LinearLayout (which has no entry in the id
 * table), and slots 2 to 12 are the views listed in sViewsWithIds. The private constructor casts
 * those slots into the parent's fields, clears lookup tags, registers itself on the root and marks
 * itself dirty. The invalidateAll, requestRebind and executeBindings cycle then runs but changes
 * nothing in the views.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.widgt.CircleImageView;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.view.UserMenuView;

public class LayoutMenuLeftBindingImpl extends LayoutMenuLeftBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.menu_settings goes to
     * slot 12, which the constructor casts to UserMenuView and stores as menuSettings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    	sViewsWithIds.put(R.id.rl_title, 2);
    	sViewsWithIds.put(R.id.ll_title, 3);
    	sViewsWithIds.put(R.id.iv_avatar, 4);
    	sViewsWithIds.put(R.id.tv_name, 5);
    	sViewsWithIds.put(R.id.iv_identify, 6);
    	sViewsWithIds.put(R.id.tv_emp, 7);
    	sViewsWithIds.put(R.id.tv_job, 8);
    	sViewsWithIds.put(R.id.iv_code, 9);
    	sViewsWithIds.put(R.id.menu_work_status, 10);
    	sViewsWithIds.put(R.id.menu_scan, 11);
    	sViewsWithIds.put(R.id.menu_settings, 12);
    }
    private final RelativeLayout mboundView0;

    public LayoutMenuLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the array size and must exceed 12, the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutMenuLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (UserMenuView) bindings[11]
            , (UserMenuView) bindings[12]
            , (UserMenuView) bindings[10]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        // llMenu and the root are not in the id table and are located through their view tags, so
        // those tags are reset to null once found.
        this.llMenu.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view, so later lookups on that view return it
        // instead of building another.
        setRootTag(root);
        // Runs only after every field is set, because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables, and it replaces the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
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
        // No observable fields are registered, so no change is ever handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock as invalidateAll keeps the two consistent. With
        // nothing bound, clearing is the whole effect, and hasPendingBindings then returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
