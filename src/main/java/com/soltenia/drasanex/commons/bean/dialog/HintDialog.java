/*
 * Shows a full-screen hint with a message and up to two buttons, set up through chained with...
 * calls that each return the same instance. The layout is inflated and attached in the
 * constructor, so those calls can run before show(). On each showing the panel is made visible and
 * animated with the chosen effect, or a slide from the top if none was set, using the given
 * duration if there is one. Dismissing hides both buttons, so each showing must set them again.
 */
package com.soltenia.drasanex.commons.bean.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.bean.dialog.effect.BaseEffects;
import com.soltenia.drasanex.commons.bean.dialog.effect.Effectstype;

public class HintDialog extends Dialog implements DialogInterface {

    private Button mButton1;
    private ImageView mButton2;
    private View mDialogView;
    private LinearLayout mLinearLayoutView;
    private TextView mMessage;
    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFE74C3C";
    /**
     * Stays null until withEffect is called; the show listener then stores Slidetop here, so that
     * default sticks for later showings.
     */
    private Effectstype type = null;
    /**
     * -1 keeps the effect's own duration; any other value, negatives included, is applied as its
     * absolute value in start.
     */
    private int mDuration = -1;
    private static int mOrientation = 1;
    private boolean isCancelable = true;

    public HintDialog(Context context){
        super(context);
        init(context);
    }

    public HintDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the dialog window to fill the screen in both directions each time the dialog
        // is created.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    public static HintDialog getInstance(Context context) {
        // Uses the dialog_untran theme, while the plain constructors take the default or the
        // caller's theme.
        return new HintDialog(context, R.style.dialog_untran);
    }

    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.hint_dialog_layout, null);
        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.parentPanel);
        mMessage = (TextView) mDialogView.findViewById(R.id.message);
         mButton1 =  mDialogView.findViewById(R.id.button1);
         mButton2 = mDialogView.findViewById(R.id.button2);
        // Attaching the content here, before any with... call, means the views already exist when
        // the chained setters touch them.
        setContentView(mDialogView);
        // shown
        setOnShowListener(new OnShowListener(){

            @Override
            public void onShow(DialogInterface dialog) {
              mLinearLayoutView.setVisibility(View.VISIBLE);
                if(type==null){
                    type = Effectstype.Slidetop;
                }
                // The animation starts on every showing, so it replays each time the dialog
                // appears.
                HintDialog.this.start(type);
            }
        });
    }


    /**
     * Resets the message text and the panel background to the default colors held in the fields
     * above.
     */
    public void toDefault() {
        mMessage.setTextColor(Color.parseColor(defTextColor));
        mLinearLayoutView.setBackgroundColor(Color.parseColor(defDialogColor));

    }

    public HintDialog withMessage(int textResId) {
        mMessage.setText(textResId);
        return this;
    }

    public HintDialog withMessage(CharSequence msg) {
        mMessage.setText(msg);
        return this;
    }

    public HintDialog withMessageColor(String colorString) {
        mMessage.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public HintDialog withMessageColor(int color) {
        mMessage.setTextColor(color);
        return this;
    }

    public HintDialog withDialogColor(String colorString) {
        // Tints the panel's existing background drawable through a color matrix filter rather than
        // replacing it, so the drawable's shape stays; Color.parseColor throws
        // IllegalArgumentException on a string it cannot read.
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(Color.parseColor(colorString)));
        return this;
    }

    public HintDialog withDialogColor(int color) {
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(color));
        return this;
    }

    public HintDialog withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public HintDialog withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public HintDialog withButtonDrawable(int resid) {
        mButton1.setBackgroundResource(resid);
        mButton2.setBackgroundResource(resid);
        return this;
    }

    public HintDialog withButton1Text(CharSequence text) {
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setText(text);
        return this;
    }
    /**
     * The text is set in both branches, so a hidden button keeps its label if it is shown later.
     */
    public HintDialog withButton1Text(CharSequence text,boolean isVisible)
    {
        if(isVisible){
            mButton1.setVisibility(View.VISIBLE);
            mButton1.setText(text);
        }else{
            mButton1.setVisibility(View.GONE);
            mButton1.setText(text);
        }

        return this;
    }

    public HintDialog withButton2Text(CharSequence text) {
        mButton2.setVisibility(View.VISIBLE);
        return this;
    }

    public HintDialog setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    public HintDialog setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    public HintDialog isCancelableOnTouchOutside(boolean cancelable) {
        isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public HintDialog isCancelable(boolean cancelable) {
        isCancelable = cancelable;
        this.setCancelable(cancelable);
        return this;
    }

    private void toggleView(View view, Object obj) {
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
    }



    private void start(Effectstype type){
        BaseEffects animator = type.getAnimator();
        // With mDuration at -1 the animator keeps whatever duration the effect already has.
        if(mDuration!=-1){
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mLinearLayoutView);
    }
    @Override
    public void dismiss() {
        // Buttons are hidden after the dialog closes, so a reused instance shows neither button
        // until withButton1Text or withButton2Text runs again.
        super.dismiss();
        mButton1.setVisibility(View.GONE);
        mButton2.setVisibility(View.GONE);
    }
}
