/*
 * Builds a color filter that paints a drawable in one color taken from a packed RGB int.
 */
package com.soltenia.drasanex.commons.bean.dialog;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

class ColorUtils {

    public static ColorFilter getColorFilter(int color){
        int red = (color & 0xFF0000) / 65535;
        int green = (color & 0xFF00) / 255;
        int blue = color & 0xFF;
        // The matrix zeroes the source red, green and blue and adds the channel values as constant
        // offsets, while alpha passes through, so transparency is kept.
        float[] matrix =
                { 0, 0, 0, 0, red
                 , 0, 0, 0, 0, green
                 , 0, 0, 0, 0, blue
                 , 0, 0, 0, 1, 0 };
        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        return colorFilter;
    }
}
