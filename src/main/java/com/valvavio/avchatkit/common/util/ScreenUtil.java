/*
 * Converts dp to pixels at the system display density, rounded to nearest; for example, 10dp at
 * density 2.75 gives 28.
 */
package com.valvavio.avchatkit.common.util;

import android.content.res.Resources;

public class ScreenUtil {

    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
