/*
 * Shows a confirmation dialog with one button from the dialog_show layout and reports a press of
 * it to an optional listener.
 */
package com.soltenia.drasanex.commons.bean.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.soltenia.drasanex.commons.R;

public class ShowDialog extends BaseDialog {
    Context context;
    private IComfirmDialogListener listener;
    private Button btnComfirn;

    public ShowDialog(Context context, IComfirmDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_show);
        btnComfirn = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    public void initEvent() {
        // Registers the dialog itself as the click listener, so presses arrive in processClick.
        btnComfirn.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onClick();
            }
        }
        // Any click routed here closes the dialog, after the listener is called for the confirm
        // button only; with a null listener the dialog just closes.
        dismiss();
    }

    public interface IComfirmDialogListener {
        public void onClick();
    }
}
