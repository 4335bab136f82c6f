package com.soltenia.drasanex.components.springview.container;

import android.view.View;

import com.soltenia.drasanex.components.springview.listener.DragHandler;

/**
 * Base of the pull-to-refresh headers: the header's own height is where it springs back to and
 * the pull past which a release refreshes; it can be pulled to twice that.
 */
public abstract class BaseHeader implements DragHandler {

    @Override
    public int getDragSpringHeight(View mRootView) {
        return mRootView.getMeasuredHeight();
    }

    @Override
    public int getDragLimitHeight(View mRootView) {
        return mRootView.getMeasuredHeight();
    }

    @Override
    public int getDragMaxHeight(View mRootView) {
        return 2 * mRootView.getMeasuredHeight();
    }
}
