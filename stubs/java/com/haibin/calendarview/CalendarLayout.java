// Stands in for com.haibin.calendarview.CalendarLayout, which no registry serves: it expands the
// calendar of its screen to the whole month or shrinks it to the selected week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expand = true;

    public CalendarLayout(Context context) {
        super(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean expand(int duration) {
        return show(true);
    }

    public boolean shrink(int duration) {
        return show(false);
    }

    private boolean show(boolean month) {
        expand = month;
        CalendarView calendar = find(this);
        if (calendar == null && getParent() instanceof ViewGroup) calendar = find((ViewGroup) getParent());
        if (calendar != null) calendar.showWeek(!month);
        return true;
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
        }
        return null;
    }
}
