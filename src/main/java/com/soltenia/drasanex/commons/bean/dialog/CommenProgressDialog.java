/*
 * Builds its whole content in the constructor, so the message it shows is the one passed when it
 * was created.
 */
package com.soltenia.drasanex.commons.bean.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltenia.drasanex.commons.R;

/**
 * A waiting dialog: a spinner with a message, in the given style.
 */
public class CommenProgressDialog extends Dialog {

    public CommenProgressDialog(Context context, int theme, String msg) {
        super(context, theme);
        setContentView(R.layout.dialog_progress);
        TextView tvMsg = findViewById(R.id.tv_progress_msg);
        tvMsg.setText(msg);
        // TextUtils.isEmpty is true for both null and "", so in either case the label is GONE and
        // takes no space, leaving only the spinner.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
