package com.soltenia.drasanex.components.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar of the components package; it is the commons one.
 */
public class CircleImageView extends com.soltenia.drasanex.commons.widgt.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
