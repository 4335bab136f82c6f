/*
 * Base for toolbar row layouts: subclasses inflate a row into a Toolbar and assign a root
 * LinearLayout plus left, center and right slot views. The helpers here swap, wrap and reweight
 * those slots, and each of them dereferences these fields, so attachToToolBar must run first.
 * insureCenterRelativeLayout wraps the center in a RelativeLayout and keeps the real center view
 * in the wrapper's tag, which is how both SetCenterViewPostison overloads position it with
 * RelativeLayout rules.
 */
package com.soltenia.drasanex.commons.toolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class ToolbarLayout {

    protected LinearLayout mRootView;
    protected View mLeftView;
    protected View mCenterView;
    protected View mRightView;

    /**
     * Implementations must inflate into the toolbar and set all four protected view fields.
     */
    public abstract void attachToToolBar(Context context, Toolbar tool);
    public abstract void setTitleText(String titleText);
    public abstract void setTitleText(int textId);

    /**
     * The new view takes the old one's index, so its position among its siblings is kept. If the
     * old view has no parent, nothing changes. clearParams true gives the new view its own or
     * default params.
     */
    protected void replaceView(View oldView, View newView, boolean clearParams) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(oldView);
        // Removing the old view first matters: it detaches it, so insureCenterRelativeLayout can
        // add it into the wrapper, because a view that already has a parent cannot be added to
        // another.
        parent.removeViewInLayout(oldView);
        if (!clearParams) {
            ViewGroup.LayoutParams params = oldView.getLayoutParams();
            parent.addView(newView, index, params);
        } else {
            parent.addView(newView, index);
        }
    }

    /**
     * Runs only once; after the wrap, mCenterView is a RelativeLayout and later calls do nothing.
     */
    protected void insureCenterRelativeLayout() {
        if (!(mCenterView instanceof RelativeLayout)) {
            RelativeLayout relativeLayout = new RelativeLayout(mRootView.getContext());
            replaceView(mCenterView, relativeLayout, false);
            //位置参数设置给中心view
            relativeLayout.setTag(mCenterView);
            // The inner view is set to wrap content (-2) in both dimensions, so its RelativeLayout
            // rules decide where it sits in the wrapper.
            relativeLayout.addView(mCenterView, new RelativeLayout.LayoutParams(-2, -2));
            mCenterView = relativeLayout;
        }
    }

    /**
     * Example: SetCenterViewPostison(true, RelativeLayout.CENTER_IN_PARENT) clears the earlier
     * alignment rules and then centers the view; with relocate false, the new rules are added on
     * top of any existing ones.
     */
    public void SetCenterViewPostison(boolean relocate, int... rules) {
        insureCenterRelativeLayout();

        View centerView = (View) mCenterView.getTag();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) centerView.getLayoutParams();
        if (relocate) {
            clearRules(lp);
        }
        for (int i = 0; i < rules.length; i++) {
            lp.addRule(rules[i]);
        }
        centerView.setLayoutParams(lp);
    }


    /**
     * The given params replace the inner view's params entirely; relocate strips the alignment
     * rules from the caller's own params object.
     */
    public void SetCenterViewPostison(boolean relocate, RelativeLayout.LayoutParams lp) {
        insureCenterRelativeLayout();

        View centerView = (View) mCenterView.getTag();
        if (relocate) {
            clearRules(lp);
        }
        centerView.setLayoutParams(lp);
    }

    /**
     * Only parent-alignment and centering rules are removed; rules relative to sibling views stay.
     */
    private void clearRules(RelativeLayout.LayoutParams params) {
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params.removeRule(RelativeLayout.CENTER_VERTICAL);
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * The center wraps its content while the left and right slots share the rest equally. For
     * example, in a 360 px row with a 120 px center, each side gets 120 px, so the center stays in
     * the middle.
     */
    public void setParamsStyle1() {
        changeLayoutParams(mCenterView, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        changeLayoutParams(mLeftView, 1, 0);
        changeLayoutParams(mRightView, 1, 0);
    }

    /**
     * The sides wrap their content and the center, with weight 1, fills all the width that
     * remains.
     */
    public void setParamsStyle2() {
        changeLayoutParams(mCenterView, 1, 0);
        changeLayoutParams(mLeftView, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        changeLayoutParams(mRightView, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Width 0 with a weight lets LinearLayout share space by weight; the cast requires the view to
     * sit directly in a LinearLayout, as the slots in mRootView do.
     */
    private void changeLayoutParams(View view, float weight, int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        params.width = width;
        view.setLayoutParams(params);
    }
}
