package com.soltenia.drasanex.commons.bean.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A dialog built by its subclass: initView sets the content, initEvent the listeners, and every
 * click set to this dialog reaches processClick.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    public abstract void initView();

    public abstract void initEvent();

    public abstract void processClick(View view);

    @Override
    public void onClick(View v) {
        processClick(v);
    }
}
