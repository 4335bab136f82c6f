/*
 * Wraps a network-error banner view: the caller shows or hides it and swaps its hint text, and a
 * tap anywhere on the banner goes to whatever listener is set at that moment.
 */
package com.evtetia.chatmodel.controller;

import android.view.View;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.soltenia.drasanex.commons.interf.OnControllerClickListenter;

/**
 * 网络异常横幅：显示提示，点击交给监听（检查网络）
 */
public class ControllerNetError {
    private final View mView;
    private final TextView tvHint;
    private OnControllerClickListenter mListener;

    public ControllerNetError(View view) {
        this.mView = view;
        this.tvHint = (TextView) view.findViewById(R.id.tv_net_error_hint);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after construction; with none
                // set the tap is ignored.
                if (mListener != null) mListener.onClick();
            }
        });
    }

    public void setVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden banner takes no layout space.
        mView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateHint(String hint) {
        tvHint.setText(hint);
    }

    public void setControllerListener(OnControllerClickListenter listener) {
        this.mListener = listener;
    }
}
