/*
 * Adds nothing to SwitchCompat; its two constructors let it be created in code or inflated from
 * XML layouts with attributes.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The on/off switch of the message settings rows.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
