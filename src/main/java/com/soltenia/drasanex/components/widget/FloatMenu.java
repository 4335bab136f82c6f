package com.soltenia.drasanex.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The floating menu of the main screen: a column of action buttons laid over the pages.
 */
public class FloatMenu extends LinearLayout {

    public FloatMenu(Context context) {
        this(context, null);
    }

    public FloatMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
