/*
 * Concrete binding for fragment_wabapp_center that only locates views: it has no variables and no
 * expressions, so a binding pass just clears its dirty bit. The constructor asks the library to
 * fill 25 slots from the root. It keeps slots 0 and 1 as the root LinearLayout and an inner
 * FrameLayout and passes slots 2 to 24 to the base class as its public view fields. The
 * constructor and invalidateAll still schedule a rebind, and hasPendingBindings reports true until
 * that pass has run.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.soltenia.drasanex.drasanex.R;

public class FragmentWabappCenterBindingImpl extends FragmentWabappCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is tied to the slot mapBindings fills for that view; slots 0 and 1 are not
        // listed and come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_badnet, 2);
        sViewsWithIds.put(R.id.llRecentUse, 3);
        sViewsWithIds.put(R.id.rlRecentUse1, 4);
        sViewsWithIds.put(R.id.ivRecentUse1, 5);
        sViewsWithIds.put(R.id.tvRecentUse1, 6);
        sViewsWithIds.put(R.id.rlRecentUse2, 7);
        sViewsWithIds.put(R.id.ivRecentUse2, 8);
        sViewsWithIds.put(R.id.tvRecentUse2, 9);
        sViewsWithIds.put(R.id.rlRecentUse3, 10);
        sViewsWithIds.put(R.id.ivRecentUse3, 11);
        sViewsWithIds.put(R.id.tvRecentUse3, 12);
        sViewsWithIds.put(R.id.rlRecentUse4, 13);
        sViewsWithIds.put(R.id.ivRecentUse4, 14);
        sViewsWithIds.put(R.id.tvRecentUse4, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.viewpager, 17);
        sViewsWithIds.put(R.id.rl_dots, 18);
        sViewsWithIds.put(R.id.ll_points, 19);
        sViewsWithIds.put(R.id.iv_point, 20);
        sViewsWithIds.put(R.id.unread_ll, 21);
        sViewsWithIds.put(R.id.approval_process_ll, 22);
        sViewsWithIds.put(R.id.process_ll, 23);
        sViewsWithIds.put(R.id.work_center_rv, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentWabappCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: 0 and 1 for the tagged root and frame, 2 to 24 for the twenty-three views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentWabappCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ivRecentUse1 is put in slot 5 above, and the third view argument here, the one
        // for ivRecentUse1, reads bindings[5]; each argument must name the slot its id was given.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the tags after mapBindings has used them to find the two untyped-field views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the full-refresh bit, since there are no variables to give
                // their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has cleared the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; whatever variableId is passed, the result is true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, with zero local fields passed to the base.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits is the entire pass; with no expressions to evaluate, no view is
            // touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
