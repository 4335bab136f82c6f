/*
 * Extends an edit text with a clear icon held as its end compound drawable. A text watcher adds
 * the icon when the text becomes non-empty and removes it when the text is empty. A touch released
 * over the end padding while the icon is shown empties the field.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.videomeet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.soltenia.drasanex.drasanex.R;

/**
 * Text field with a clear icon at its end while it holds text; touching the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.drawable.jgsdk_ic_ccb_end);
        // Drawables passed to setCompoundDrawables need explicit bounds, so the intrinsic size is
        // used.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are; only the end one is replaced.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            // Returning true keeps the base class from handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
