package com.soltenia.drasanex.commons.utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion from a context's display metrics.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
