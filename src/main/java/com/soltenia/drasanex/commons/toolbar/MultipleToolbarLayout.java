/*
 * Builds a toolbar row from the multiple_tool_bar layout and binds its root and its left, center
 * and right slots. After attachToToolBar, callers add views to the side slots or swap out the
 * center slot.
 */
package com.soltenia.drasanex.commons.toolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.soltenia.drasanex.commons.R;

public class MultipleToolbarLayout extends ToolbarLayout {

    private LinearLayout.LayoutParams defalutLayoutParams;
    @Override
    public void attachToToolBar(Context context, Toolbar tool) {
        LayoutInflater.from(context).inflate(R.layout.multiple_tool_bar, tool, true);
        mRootView = (LinearLayout) tool.findViewById(R.id.toolbar_root_view);
        mLeftView = mRootView.findViewById(R.id.toolbar_left_view);
        mCenterView = mRootView.findViewById(R.id.toolbar_center_view);
        mRightView = mRootView.findViewById(R.id.toolbar_right_view);
        defalutLayoutParams = new LinearLayout.LayoutParams(mRootView.getHeight() / 5 *3, mRootView.getHeight());

    }

    @Override
    public void setTitleText(String titleText) {

    }

    @Override
    public void setTitleText(int textId) {

    }

    /**
     * The field is reassigned even when replaceView changed nothing because the old center had no
     * parent.
     */
    public void replaceCenterView(View centerView, boolean clearParams) {
        replaceView(mCenterView, centerView, clearParams);
        mCenterView = centerView;
    }

    /**
     * The left slot must be a LinearLayout; each new view is appended after those already there.
     */
    public void addLeftView(View leftView){
        LinearLayout layout = (LinearLayout) mLeftView;
        layout.addView(leftView);
    }

    /**
     * Inserting at index 0 puts each new view first in the right slot, so views added earlier move
     * toward the outer edge.
     */
    public void addRightView(View rightView){
        LinearLayout layout = (LinearLayout) mRightView;
        layout.addView(rightView,0);
    }
}
