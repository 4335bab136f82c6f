// Stands in for com.haibin.calendarview.CalendarLayout (haibin CalendarView, not served): holds a
// CalendarView and shrinks it to the selected week or expands it to the whole month, animating its
// height over the given time.
package com.haibin.calendarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean expanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        throw new IllegalStateException("CalendarLayout holds no CalendarView");
    }

    public boolean isExpand() {
        return expanded;
    }

    public void expand(int duration) {
        CalendarView calendar = calendarView();
        expanded = true;
        calendar.showWeek(false);
        animateHeight(calendar, calendar.weekHeight(), calendar.monthHeight(), duration);
    }

    public void shrink(int duration) {
        CalendarView calendar = calendarView();
        expanded = false;
        animateHeight(calendar, calendar.monthHeight(), calendar.weekHeight(), duration);
    }

    private void animateHeight(final CalendarView calendar, int from, int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(duration);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = calendar.getLayoutParams();
            lp.height = (int) animation.getAnimatedValue();
            calendar.setLayoutParams(lp);
            if (animation.getAnimatedFraction() == 1f) {
                // The grid switches to the week row once shrunk; wrap the content again.
                calendar.showWeek(!expanded);
                lp.height = LayoutParams.WRAP_CONTENT;
                calendar.setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
