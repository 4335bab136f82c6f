/*
 * Concrete binding for fragment_user_center: it locates the layout's views, keeps the click
 * handler, and installs it on the four menu views as one shared click listener. Setting the
 * handler through setClick or setVariable(1, ...) sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and installs the
 * listener if the handler bit or the full-refresh bit is set. The dirty bits are the state shared
 * between setters and the binding pass, so every access to mDirtyFlags is synchronized.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.soltenia.drasanex.drasanex.R;

public class FragmentUserCenterBindingImpl extends FragmentUserCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only viewMeTitle is found by id, into slot 5; slots 0 to 4 are left for views the layout
        // marks with binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewMeTitle, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private com.soltenia.drasanex.drasanex.databinding.FragmentUserCenterBindingImpl.OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public FragmentUserCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the four menu views and the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentUserCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: slot 1 is menuMoments, 2 menuCollection, 3
        // menuGallery and 4 menuNetdisk. Swapping two casts here would attach views to the wrong
        // fields without any error.
        super(bindingComponent, root, 0
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[2]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[3]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[1]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.menuCollection.setTag(null);
        this.menuGallery.setTag(null);
        this.menuMoments.setTag(null);
        this.menuNetdisk.setTag(null);
        // Registers this binding on root, and invalidateAll then schedules the first full binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with the full-refresh bit 0x2, which executeBindings handles
                // the same way as a handler change.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the same property id setClick reports through notifyPropertyChanged; any other
        // id stores nothing and returns false.
        if (1 == variableId) {
            setClick((com.soltenia.drasanex.drasanex.component.databind.ClickHandle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.soltenia.drasanex.drasanex.component.databind.ClickHandle Click) {
        // The field is written before the dirty bit is set, so the pass requested below reads the
        // new handler.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together means a setter running during this pass sets a fresh
            // bit and gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.soltenia.drasanex.drasanex.component.databind.ClickHandle click = mClick;
        android.view.View.OnClickListener clickOnClickAndroidViewViewOnClickListener = null;

        // Example: after setClick the flags are 0x1, and 0x1 & 0x3 is 1, so the branch runs; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 is 2.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null handler the listener stays null, so the calls below remove the click
            // listener from every menu.
            if (click != null) {
                // reuse the cached listener, creating it on first use
                clickOnClickAndroidViewViewOnClickListener = ((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(click);
            }
        }
        // All four menus share one listener that forwards the clicked view, so the handler tells
        // the menus apart by that view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.menuCollection.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuGallery.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuMoments.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuNetdisk.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.soltenia.drasanex.drasanex.component.databind.ClickHandle value;
        /**
         * Returns null instead of this for a null value, so a cleared handler leads to no listener
         * at all.
         */
        public OnClickListenerImpl setValue(com.soltenia.drasanex.drasanex.component.databind.ClickHandle value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
