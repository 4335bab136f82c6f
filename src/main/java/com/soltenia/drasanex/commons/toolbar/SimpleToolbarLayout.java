/*
 * Builds a toolbar row from the simple_tool_bar layout with left, center and right slots. By
 * default the left slot finishes the current Activity. The title is written into the center slot
 * when it is a TextView, or into a TextView held in its tag. The replace methods swap any slot for
 * a caller's view, update the field and make the new view visible, so later listener and title
 * calls act on the new view.
 */
package com.soltenia.drasanex.commons.toolbar;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.helper.ContextHelper;

public class SimpleToolbarLayout extends ToolbarLayout {

    @Override
    public void attachToToolBar(Context context, Toolbar tool) {
        LayoutInflater.from(context).inflate(R.layout.simple_tool_bar, tool, true);
        mRootView = (LinearLayout) tool.findViewById(R.id.toolbar_root_view);
        mLeftView = mRootView.findViewById(R.id.toolbar_left_view);
        mCenterView = mRootView.findViewById(R.id.toolbar_center_view);
        mRightView = mRootView.findViewById(R.id.toolbar_right_view);
        // The Activity comes from ContextHelper.getContext() rather than the inflation context; if
        // that context is not an Activity, the tap does nothing. setLeftViewClickListener replaces
        // this behaviour.
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = ContextHelper.getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void setTitleText(String titleText) {
        // The title view is found either directly or through the center slot's tag, which covers a
        // center slot wrapped by insureCenterRelativeLayout; if neither holds a TextView, the text
        // is silently dropped.
        TextView titleTv = null;
        if (mCenterView instanceof TextView) {
            titleTv = (TextView) mCenterView;
        } else if (mCenterView.getTag() instanceof TextView) {
            titleTv = (TextView) mCenterView.getTag();
        }
        if (titleTv != null) {
            titleTv.setText(titleText);
        }
    }

    @Override
    public void setTitleText(int textId) {
        TextView titleTv = null;
        if (mCenterView instanceof TextView) {
            titleTv = (TextView) mCenterView;
        } else if (mCenterView.getTag() instanceof TextView) {
            titleTv = (TextView) mCenterView.getTag();
        }
        if (titleTv != null) {
            titleTv.setText(textId);
        }
    }

    public void setRightViewClickListener(View.OnClickListener onClickListener) {
        mRightView.setOnClickListener(onClickListener);
    }

    public void setLeftViewClickListener(View.OnClickListener onClickListener) {
        // Acts on whatever view mLeftView holds right now, so after replaceLeftView it must be
        // called again for the new view.
        mLeftView.setOnClickListener(onClickListener);
    }

    /**
     * With clearParams false, the new view takes over the old view's layout params, keeping its
     * size and weight in the row.
     */
    public void replaceLeftView(View leftView, boolean clearParams) {
        replaceView(mLeftView, leftView, clearParams);
        mLeftView = leftView;
        mLeftView.setVisibility(View.VISIBLE);
    }

    public void replaceCenterView(View centerView, boolean clearParams) {
        replaceView(mCenterView, centerView, clearParams);
        mCenterView = centerView;
        mCenterView.setVisibility(View.VISIBLE);
    }

    public void replaceRightView(View rightView, boolean clearParams) {
        replaceView(mRightView, rightView, clearParams);
        mRightView = rightView;
        mRightView.setVisibility(View.VISIBLE);
    }
}
