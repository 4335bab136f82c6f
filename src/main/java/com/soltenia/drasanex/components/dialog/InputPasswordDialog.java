/*
 * Builds a dialog from one layout that takes either a masked login password or a numeric SMS code,
 * chosen by isPassword at construction. onCreate sets the title, input type and visible views for
 * that mode and wires the buttons. Confirm passes the typed text to the confirm listener and
 * leaves the dialog open, while cancel calls its listener and then dismisses. The get-code text
 * can be set before or after onCreate, because it is stored and applied once the view exists.
 * Listeners are read at click time, so they can be set at any point.
 */
package com.soltenia.drasanex.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltenia.drasanex.components.R;

/**
 * Asks for the login password, or (with the phone number given) for an SMS code sent to that
 * phone, before a protected page opens. Confirm hands the typed text to the confirm listener.
 */
public class InputPasswordDialog extends Dialog {
    /**
     * Fixed at construction and read only in onCreate, so the mode cannot change once the dialog
     * is built.
     */
    private final boolean isPassword;
    /**
     * Shown only in SMS-code mode; the three-argument constructor leaves it null.
     */
    private final String phone;
    /**
     * Null until onCreate runs, which is why setCodeViewText checks it before use.
     */
    private TextView tvGetCode;
    /**
     * Holds the latest get-code text so that a call made before onCreate still appears when the
     * view is built.
     */
    private String codeViewText;
    private OnPwdConfrimListener onPwdConfrimListener;
    private OnGetCodeListener onGetCodeListener;
    private OnOnCancalListener onOnCancalListener;

    public interface OnPwdConfrimListener {
        void onPwdConfrim(String data);
    }

    public interface OnGetCodeListener {
        void onGetCode();
    }

    public interface OnOnCancalListener {
        void onCancal();
    }

    /**
     * Passes a null phone, which suits password mode since that mode hides the phone view.
     */
    public InputPasswordDialog(Context context, int theme, boolean isPassword) {
        this(context, theme, isPassword, null);
    }

    public InputPasswordDialog(Context context, int theme, boolean isPassword, String phone) {
        super(context, theme);
        this.isPassword = isPassword;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_password);
        TextView tvTitle = findViewById(R.id.tv_pwd_title);
        EditText etInput = findViewById(R.id.et_pwd_input);
        TextView tvPhone = findViewById(R.id.tv_pwd_phone);
        tvGetCode = findViewById(R.id.tv_get_code);
        // Password mode hides the phone and get-code views, so the get-code listener is never
        // triggered there.
        if (isPassword) {
            tvTitle.setText(R.string.input_login_password);
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvPhone.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.GONE);
        } else {
            tvTitle.setText(R.string.input_sms_code);
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            tvPhone.setText(phone);
            // Applies text set before the view existed; otherwise the layout's own text stays.
            if (codeViewText != null) tvGetCode.setText(codeViewText);
            tvGetCode.setOnClickListener(v -> {
                if (onGetCodeListener != null) onGetCodeListener.onGetCode();
            });
        }
        // The text is read at click time and may be empty; the dialog is not dismissed here, so
        // the listener must close it when the input is accepted.
        findViewById(R.id.btn_pwd_confirm).setOnClickListener(v -> {
            if (onPwdConfrimListener != null) onPwdConfrimListener.onPwdConfrim(etInput.getText().toString());
        });
        findViewById(R.id.btn_pwd_cancel).setOnClickListener(v -> {
            // The cancel listener runs before dismiss, while the dialog is still showing.
            if (onOnCancalListener != null) onOnCancalListener.onCancal();
            dismiss();
        });
    }

    /** The text of the get-code button (the count-down). */
    public void setCodeViewText(String text) {
        codeViewText = text;
        if (tvGetCode != null) tvGetCode.setText(text);
    }

    public void setOnPwdConfrimListener(OnPwdConfrimListener listener) {
        this.onPwdConfrimListener = listener;
    }

    public void setOnGetCodeListener(OnGetCodeListener listener) {
        this.onGetCodeListener = listener;
    }

    public void setOnOnCancalListener(OnOnCancalListener listener) {
        this.onOnCancalListener = listener;
    }
}
