package com.evtetia.chatmodel.view.friendcircle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The comment input bar of the friend circle, shown under the list.
 */
public class CircleInputMenu extends LinearLayout {

    public CircleInputMenu(Context context) {
        super(context);
    }

    public CircleInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
