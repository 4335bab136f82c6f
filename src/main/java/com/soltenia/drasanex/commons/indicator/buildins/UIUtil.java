/*
 * Converts density-independent pixels to pixels.
 */
package com.soltenia.drasanex.commons.indicator.buildins;

import android.content.Context;

/**
 * Size conversion.
 */
public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15dp at density
        // 1.5 gives 22.5, then 23.0, which becomes 23.
        return (int) (dpValue * density + 0.5);
    }
}
