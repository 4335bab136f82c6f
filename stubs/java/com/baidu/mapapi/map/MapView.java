// Stands in for the Baidu map SDK's com.baidu.mapapi.map.MapView, which no registry serves. Only the
// view that the binding layouts hold is here.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
