/*
 * Inflates the layout once in the constructor and keeps its views. Each with... or set... call
 * changes one view or setting and returns this, so calls can be chained before show. The effect
 * type and duration are read only in the show listener, so they apply to any later show. Each show
 * makes a fresh animator. The icon and buttons are only ever made visible here; nothing in this
 * class hides them again.
 */
package com.soltenia.drasanex.commons.bean.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.bean.dialog.effect.BaseEffects;
import com.soltenia.drasanex.commons.bean.dialog.effect.Effectstype;

/**
 * Confirm dialog with a title, an optional icon, a message and up to two buttons, set up through
 * chained with... calls and shown with an entry animation (Slidetop unless another is given).
 */
public class NiftyDialogBuilder extends Dialog {
    private final LinearLayout mParentPanel;
    private final View mTopPanel;
    private final TextView mTitle;
    private final ImageView mIcon;
    private final TextView mMessage;
    private final Button mButton1;
    private final Button mButton2;
    /**
     * null means Slidetop is used when the dialog is shown.
     */
    private Effectstype type = null;
    /**
     * -1 means keep the effect's own duration; any other value replaces it.
     */
    private int mDuration = -1;

    public NiftyDialogBuilder(Context context, int theme) {
        super(context, theme);
        // Inflated without a parent because setContentView below attaches the view to the dialog
        // window.
        View dialogView = View.inflate(context, R.layout.dialog_nifty, null);
        mParentPanel = dialogView.findViewById(R.id.parentPanel);
        mTopPanel = dialogView.findViewById(R.id.topPanel);
        mTitle = dialogView.findViewById(R.id.alertTitle);
        mIcon = dialogView.findViewById(R.id.icon);
        mMessage = dialogView.findViewById(R.id.message);
        mButton1 = dialogView.findViewById(R.id.button1);
        mButton2 = dialogView.findViewById(R.id.button2);
        setContentView(dialogView);
        // Runs on every show, so showing the same dialog again replays the animation with a new
        // animator.
        setOnShowListener(dialog -> {
            BaseEffects animator = (type == null ? Effectstype.Slidetop : type).getAnimator();
            if (mDuration != -1) {
                // Example: withDuration(-500) gives 500 ms and withDuration(0) gives 0 ms, but
                // withDuration(-1) matches the sentinel and keeps the effect's default.
                animator.setDuration(Math.abs(mDuration));
            }
            // Only the parent panel is animated, not the dialog window.
            animator.start(mParentPanel);
        });
    }

    /**
     * Uses the dialog_untran style.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context, R.style.dialog_untran);
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence msg) {
        mMessage.setText(msg);
        return this;
    }

    public NiftyDialogBuilder withIcon(int drawableResId) {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(drawableResId);
        return this;
    }

    /** Shows or hides the title bar. */
    public NiftyDialogBuilder setVisibility(boolean visible) {
        mTopPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public NiftyDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        mButton2.setVisibility(View.VISIBLE);
        mButton2.setText(text);
        return this;
    }

    /**
     * Replaces any earlier listener. A button click does not close the dialog unless the listener
     * calls dismiss.
     */
    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    /**
     * Covers only touches outside the dialog; the back key is governed separately by
     * setCancelable.
     */
    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }
}
