package com.soltenia.drasanex.drasanex.ui.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The stack of account cards on the balance screen. Only the view itself is here so far: the
 * stacking adapter API that the balance screen uses (setAdapter, setItemExpendListener,
 * setNumBottomShow, ViewHolder, LayoutParams) belongs with that screen.
 */
public class CardStackView extends FrameLayout {

    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
