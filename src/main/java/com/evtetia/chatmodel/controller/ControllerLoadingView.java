/*
 * Wraps the view with id loading inside a given root view and toggles it between visible and gone.
 */
package com.evtetia.chatmodel.controller;

import android.view.View;

import com.evtetia.chatmodel.R;

/**
 * 加载菊花
 */
public class ControllerLoadingView {

    private View mLayout;

    public ControllerLoadingView(View view) {
        initView(view);
    }

    private void initView(View view) {
        mLayout = view.findViewById(R.id.loading);
    }

    public void setVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        mLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
