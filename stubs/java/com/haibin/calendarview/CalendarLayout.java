// Stands in for com.haibin.calendarview.CalendarLayout, which no registry serves. Only the view
// that the binding layouts hold is here; expand/shrink/isExpand that its screen calls are not.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        super(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
