package com.valvavio.avchatkit.common.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar of the AV kit; it is the commons one.
 */
public class CircleImageView extends com.soltenia.drasanex.commons.widgt.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
