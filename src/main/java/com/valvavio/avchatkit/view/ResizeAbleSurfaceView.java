/*
 * A SurfaceView subclass that adds nothing beyond the two constructors, the second being the one
 * used when inflating from XML.
 */
package com.valvavio.avchatkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface that shows the live video.
 */
public class ResizeAbleSurfaceView extends SurfaceView {

    public ResizeAbleSurfaceView(Context context) {
        super(context);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
