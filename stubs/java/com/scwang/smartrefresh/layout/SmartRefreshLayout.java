// Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no registry serves. Only
// the view that the binding layouts hold is here; the refresh API its screens call is not.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
