// Stands in for com.haibin.calendarview.CalendarView, which no registry serves. Only the view that
// the binding layouts hold is here; the calendar API its screen calls is not.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
