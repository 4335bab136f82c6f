/*
 * Connects a ClickHandle to the settings screen. The public constructor collects twelve tagged
 * views, and setClick records the handle and requests a rebind. executeBindings then installs one
 * shared listener on the back area, the button and the nine menus. Two dirty bits coordinate this:
 * 0x1 marks a changed handle and 0x2 marks a full invalidate, and either one triggers the listener
 * pass. The listener object is created for the first non-null handle and reused afterwards, with
 * setValue given each new handle.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Applies one ClickHandle to the back area, the nine menus and the logout button of
 * activity_settings. All of them are bound views, found by their binding_N tags.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so every slot comes from a binding_N tag in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1; it takes the shared listener like the menus.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Slot 11, the last slot; it also takes the shared listener.
     */
    @NonNull
    private final android.widget.Button mboundView11;
    /**
     * A cached listener that stays null until a non-null handle is bound. Its type is declared in
     * FragmentUserCenterBindingImpl.
     */
    private com.soltenia.drasanex.drasanex.databinding.FragmentUserCenterBindingImpl.OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public ActivitySettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 is the root LinearLayout, 1 the RelativeLayout, 2 to 10 the menus and 11 the
        // Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the layout tags, not the parameter order. For example,
        // menuAboutFg is slot 10, menuAccountSafe slot 6, menuChat slot 3 and menuMessageRemind
        // slot 2.
        super(bindingComponent, root, 0
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[10]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[6]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[3]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[7]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[4]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[9]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[5]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[2]
            , (com.soltenia.drasanex.drasanex.view.UserMenuView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's binding tag is cleared once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.menuAboutFg.setTag(null);
        this.menuAccountSafe.setTag(null);
        this.menuChat.setTag(null);
        this.menuClearCache.setTag(null);
        this.menuGeneral.setTag(null);
        this.menuHelpFeedback.setTag(null);
        this.menuIdentify.setTag(null);
        this.menuMessageRemind.setTag(null);
        this.menuRefreshData.setTag(null);
        setRootTag(root);
        // The first rebind installs listeners from mClick. If setClick has not been called yet,
        // that handle is null and so are the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. Assignment drops a pending 0x1, but the 0x3 test in
                // executeBindings still fires.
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

    /**
     * Variable id 1 is the click handle. Any other id stores nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // A value that is not a ClickHandle throws ClassCastException here. Null passes and
            // clears the handle.
            setClick((com.soltenia.drasanex.drasanex.component.databind.ClickHandle) variable);
        }
        else {
            // Unknown ids leave mClick unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.soltenia.drasanex.drasanex.component.databind.ClickHandle Click) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // handle.
        this.mClick = Click;
        synchronized(this) {
            // OR keeps a pending 0x2 invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts, so observers of the click
        // property are told it changed.
        notifyPropertyChanged(1);
        // mClick is read when executeBindings runs, so if setClick is called twice before then,
        // the later handle is used.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock. A setClick that arrives later raises
            // 0x1 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.soltenia.drasanex.drasanex.component.databind.ClickHandle click = mClick;
        android.view.View.OnClickListener clickOnClickAndroidViewViewOnClickListener = null;

        // Flags of 0x1 (setClick after a rebind), 0x2 (invalidateAll) or 0x3 (both, as right after
        // construction plus setClick) all give a nonzero result and update every listener. Flags
        // of 0 skip the pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handle the listener stays null and the views lose their click listener.
            if (click != null) {
                // Reuses the cached listener when there is one, so new handles do not allocate.
                // setValue receives the handle, and its return value is what gets installed.
                clickOnClickAndroidViewViewOnClickListener = ((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new com.soltenia.drasanex.drasanex.databinding.FragmentUserCenterBindingImpl.OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(click);
            }
            // The root LinearLayout in slot 0 is the only bound view without a listener.
            this.mboundView1.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuAboutFg.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuAccountSafe.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuChat.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuClearCache.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuGeneral.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuHelpFeedback.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuIdentify.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuMessageRemind.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.menuRefreshData.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
