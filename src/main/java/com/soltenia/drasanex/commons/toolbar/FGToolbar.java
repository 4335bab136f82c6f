/*
 * A Toolbar that builds three TextViews in code. A "<" back button sits at the start, a
 * single-line title in the centre and a confirm button at the end. The confirm button starts GONE,
 * and setConfirmBt makes it visible. Padding is 12dp, and the minimum height is four times that,
 * 48dp. Content insets are zeroed so the back button reaches the edge.
 */
package com.soltenia.drasanex.commons.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * The title bar of the app's screens: a back button on the left, the title in the centre and an
 * optional confirm button on the right, which stays hidden until setConfirmBt gives it a text.
 */
public class FGToolbar extends Toolbar {

    /**
     * These three views are created in the constructor and shown or hidden, never replaced.
     */
    private final TextView back;
    private final TextView title;
    private final TextView confirm;

    public FGToolbar(Context context) {
        this(context, null);
    }

    public FGToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, truncated. For example, density 2 gives 24px, so the minimum height is
        // 96px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(4 * pad);

        back = new TextView(context);
        // The back button starts with no click listener; setBack supplies one.
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setGravity(Gravity.CENTER);
        back.setPadding(pad, 0, pad, 0);
        // Without zero insets, the Toolbar's default start inset would push the back button away
        // from the edge.
        setContentInsetsAbsolute(0, 0);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine();
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        confirm = new TextView(context);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(pad, 0, pad, 0);
        // GONE takes up no space, so the bar looks the same as one without a confirm button.
        confirm.setVisibility(GONE);
        addView(confirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setTitleText(int textId) {
        title.setText(textId);
    }

    public void setBack(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setBackVisibility(boolean visible) {
        // GONE rather than INVISIBLE frees the space the back button used.
        back.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the confirm button with this text and listener. */
    public void setConfirmBt(String text, View.OnClickListener listener) {
        confirm.setText(text);
        confirm.setOnClickListener(listener);
        confirm.setVisibility(VISIBLE);
    }

    /**
     * Changes only the text; the button stays hidden unless setConfirmBt has been called.
     */
    public void setConfirmText(String text) {
        confirm.setText(text);
    }
}
