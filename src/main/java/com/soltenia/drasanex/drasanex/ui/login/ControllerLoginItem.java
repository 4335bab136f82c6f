/*
 * Wraps one login row whose views are found by id. addRight chooses which single right-hand part
 * is visible. The eye toggles the field between clear and masked text. The picture code is drawn
 * into a bitmap and checked by judgeRandomCode. The refresh flag decides whether refreshCode draws
 * a new code.
 */
package com.soltenia.drasanex.drasanex.ui.login;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.drasanex.commons.interf.OnControllerClickListenter;
import com.soltenia.drasanex.drasanex.R;

import java.util.Random;

/**
 * One input row of the login screens (layout controller_login_item): icon, edit field and, by
 * addRight, a right part: 0 the show-password eye, 2 the get-SMS-code button, 4 a picture code
 * that the user types back (judgeRandomCode).
 */
public class ControllerLoginItem {
    /**
     * Any other type passed to addRight hides all three right parts.
     */
    public static final int RIGHT_EYE = 0;
    public static final int RIGHT_SMS_CODE = 2;
    public static final int RIGHT_RANDOM_CODE = 4;
    private static final String CODE_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    private final ImageView ivIcon;
    private final EditText etInput;
    private final ImageView ivEye;
    private final TextView tvGetCode;
    private final ImageView ivRandomCode;
    private final Random random = new Random();
    private boolean showText;
    /**
     * Starts true so the first refreshCode draws. Each draw clears it, so setRefresh(true) must
     * come before every later refreshCode, or the old code stays.
     */
    private boolean refresh = true;
    private String randomCode;

    public interface OnActionListener {
        void onEditorAction(TextView v, int actionId, KeyEvent event);
    }

    public ControllerLoginItem(View view) {
        ivIcon = view.findViewById(R.id.iv_login_icon);
        etInput = view.findViewById(R.id.et_login_input);
        ivEye = view.findViewById(R.id.iv_login_eye);
        tvGetCode = view.findViewById(R.id.tv_login_get_code);
        ivRandomCode = view.findViewById(R.id.iv_login_random_code);
        // Each tap on the eye flips between masked and clear text.
        ivEye.setOnClickListener(v -> setShowText(!showText));
    }

    public void initIconHint(int iconRes, int hintRes) {
        ivIcon.setImageResource(iconRes);
        etInput.setHint(hintRes);
    }

    /** isNumber: digits only. */
    public void initEditType(boolean isNumber) {
        // setInputType replaces the whole type, so calling this after setShowText drops the
        // password variation, and the reverse order drops the number class.
        etInput.setInputType(isNumber ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }

    /** isDone: the keyboard's action is Done, else Next. */
    public void setEidtAction(boolean isDone) {
        etInput.setImeOptions(isDone ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
    }

    public void setOnEditActionListener(final OnActionListener listener) {
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            listener.onEditorAction(v, actionId, event);
            // Returning true marks the action as handled, so the field's default handling, such as
            // moving focus on Next, is skipped and left to the listener.
            return true;
        });
    }

    public void setFocusChangeListener(View.OnFocusChangeListener listener) {
        etInput.setOnFocusChangeListener(listener);
    }

    public void addRight(int type) {
        ivEye.setVisibility(type == RIGHT_EYE ? View.VISIBLE : View.GONE);
        tvGetCode.setVisibility(type == RIGHT_SMS_CODE ? View.VISIBLE : View.GONE);
        ivRandomCode.setVisibility(type == RIGHT_RANDOM_CODE ? View.VISIBLE : View.GONE);
        // The code is drawn at once, unless the refresh flag is already cleared.
        if (type == RIGHT_RANDOM_CODE) {
            refreshCode();
        }
    }

    /** Shows the typed password in clear or hides it. */
    public void setShowText(boolean show) {
        showText = show;
        // The text class combined with either the visible or the masked password variation.
        etInput.setInputType(InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        ivEye.setSelected(show);
        // Puts the cursor back at the end of the text.
        etInput.setSelection(etInput.getText().length());
    }

    /** The click on the right part: the SMS button or the picture code. */
    public void setOnClickListener(final OnControllerClickListenter listener) {
        // One listener serves both parts; addRight decides which of them is visible and so can be
        // tapped.
        tvGetCode.setOnClickListener(v -> listener.onClick());
        ivRandomCode.setOnClickListener(v -> listener.onClick());
    }

    public void setForgetButtonText(boolean clickable, String text) {
        // A disabled button ignores taps while it shows the given text.
        tvGetCode.setEnabled(clickable);
        tvGetCode.setText(text);
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /** Draws a new four-character picture code when a refresh was asked for. */
    public void refreshCode() {
        if (!refresh) {
            return;
        }
        refresh = false;
        StringBuilder code = new StringBuilder();
        // Picks four characters at random from CODE_CHARS.
        for (int i = 0; i < 4; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        randomCode = code.toString();
        // A 160 by 60 pixel picture with a light blue-grey background.
        Bitmap bitmap = Bitmap.createBitmap(160, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 236, 245));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        paint.setFakeBoldText(true);
        for (int i = 0; i < randomCode.length(); i++) {
            // Each channel is below 120, so every character is dark on the light background.
            paint.setColor(Color.rgb(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            // Characters sit at x = 14, 50, 86 and 122, and each baseline is 44 plus a random
            // shift from -4 to 3, so y falls between 40 and 47.
            canvas.drawText(String.valueOf(randomCode.charAt(i)), 14 + i * 36, 44 + random.nextInt(8) - 4, paint);
        }
        ivRandomCode.setImageBitmap(bitmap);
    }

    /** True when the typed text is the picture code, in any case. */
    public boolean judgeRandomCode() {
        // False before any code is drawn. The typed text is trimmed and compared ignoring case, so
        // " ab3k" matches "AB3K".
        return randomCode != null && randomCode.equalsIgnoreCase(getText().trim());
    }

    public void setEnadbe(boolean enable) {
        etInput.setEnabled(enable);
    }

    public String getText() {
        // The raw field text, not trimmed.
        return etInput.getText().toString();
    }

    public void setText(String text) {
        etInput.setText(text);
    }

    public void requestFocus() {
        etInput.requestFocus();
    }
}
