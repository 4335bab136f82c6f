/*
 * Concrete binding for avchat_group_live that locates the layout's views once and hands them to
 * its parent constructor. The layout holds no variables or expressions, so its rebind cycle only
 * clears a dirty flag. The public constructor scans the root with mapBindings using the static
 * id-to-slot table. The private one casts each slot to the field's view type, then tags the root
 * and schedules the first rebind.
 */
package com.valvavio.avchatkit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.valvavio.avchatkit.R;

public class AvchatGroupLiveBindingImpl extends AvchatGroupLiveBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView_live, 1);
        sViewsWithIds.put(R.id.cameraView_live, 2);
        sViewsWithIds.put(R.id.ll_live_info, 3);
        sViewsWithIds.put(R.id.iv_live_anchor_avatar, 4);
        sViewsWithIds.put(R.id.tv_live_sub, 5);
        sViewsWithIds.put(R.id.tv_live_anchor, 6);
        sViewsWithIds.put(R.id.ll_live_time, 7);
        sViewsWithIds.put(R.id.tv_live_time, 8);
        sViewsWithIds.put(R.id.tv_live_internet_speed, 9);
        sViewsWithIds.put(R.id.tv_live_people, 10);
        sViewsWithIds.put(R.id.iv_close_live, 11);
        sViewsWithIds.put(R.id.rv_live_message, 12);
        sViewsWithIds.put(R.id.ll_send_msg, 13);
        sViewsWithIds.put(R.id.iv_live_people, 14);
        sViewsWithIds.put(R.id.iv_live_camera_change, 15);
        sViewsWithIds.put(R.id.ll_stop_live, 16);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public AvchatGroupLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the sixteen id-mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AvchatGroupLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evtetia.chatmodel.view.camera.CameraView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (com.valvavio.avchatkit.common.imageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (com.valvavio.avchatkit.view.RecycleViewCustomer) bindings[12]
            , (com.valvavio.avchatkit.view.ResizeAbleSurfaceView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done, then setRootTag links the view back to this
        // binding so a later lookup from the view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because only a full invalidation can dirty this binding;
                // it replaces the all-ones initial value.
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
        // No observable objects are watched, since the parent was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps an invalidateAll on another
            // thread from being lost; with no expressions, nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
