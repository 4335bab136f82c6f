// Stands in for com.haibin.calendarview.CalendarView, which no registry serves: a month calendar
// drawn by the month view class the layout names (app:month_view, app:week_view), single
// selection, scheme marks by day, interception of days that may not be picked, and month change.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.soltenia.drasanex.drasanex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Both child views share one list of days, the whole weeks from the Sunday before the 1st to past
 * the month's end, plus the selected day. A selection, a month move or a new scheme map rebuilds
 * that list and redraws both, and CalendarLayout toggles which of the two is visible.
 */
public class CalendarView extends FrameLayout {
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private final BaseView monthView;
    private final BaseView weekView;
    private Map<String, Calendar> schemes;
    private Calendar selected;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = year = now.get(java.util.Calendar.YEAR);
        curMonth = month = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        monthView = create(context, a.getString(R.styleable.CalendarView_month_view));
        weekView = create(context, a.getString(R.styleable.CalendarView_week_view));
        a.recycle();
        if (monthView != null) addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (weekView != null) {
            weekView.setVisibility(GONE);
            addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        build();
    }

    private BaseView create(Context context, String className) {
        if (className == null) return null;
        try {
            BaseView view = (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            view.mCalendarView = this;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no calendar view " + className, e);
        }
    }

    /** The days of the weeks that hold the shown month, Sunday first. */
    private void build() {
        List<Calendar> items = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        do {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.getYear() == curYear && day.getMonth() == curMonth && day.getDay() == curDay);
            Calendar scheme = schemes == null ? null : schemes.get(day.toString());
            if (scheme != null) {
                day.setScheme(scheme.getScheme());
                day.setSchemeColor(scheme.getSchemeColor());
            }
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        } while (items.size() % 7 != 0 || (c.get(java.util.Calendar.MONTH) + 1 == month && c.get(java.util.Calendar.YEAR) == year));
        for (BaseView view : new BaseView[]{monthView, weekView}) {
            if (view == null) continue;
            view.mItems = items;
            view.mSelected = selected;
            view.requestLayout();
            view.invalidate();
        }
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /** The days of the shown month (not those of the neighbouring months in its weeks). */
    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> days = new ArrayList<>();
        for (Calendar day : monthView != null ? monthView.mItems : new ArrayList<Calendar>()) {
            if (day.isCurrentMonth()) days.add(day);
        }
        return days;
    }

    /**
     * Does nothing in this stub, unlike the library, where it switches the calendar to single
     * selection; selection here is single anyway.
     */
    public void setSelectSingleMode() {
    }

    /**
     * Ignored in this stub, unlike the library, where it turns swiping between weeks on or off.
     */
    public void setWeekViewScrollable(boolean scrollable) {
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
    }

    /** Marks the days: the map's keys are Calendar.toString() (yyyyMMdd). */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemes = schemeDates;
        build();
    }

    /** Shows the current month and selects today. */
    public void scrollToCurrent() {
        if (year != curYear || month != curMonth) {
            year = curYear;
            month = curMonth;
            build();
            if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
        }
        for (Calendar day : getCurrentMonthCalendars()) {
            if (day.isCurrentDay()) select(day, false);
        }
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    private void moveMonth(int delta) {
        month += delta;
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        build();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    void select(Calendar day, boolean isClick) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, isClick);
            return;
        }
        selected = day;
        build();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    /** Month (expanded) or the selected week (shrunk): CalendarLayout switches. */
    void showWeek(boolean week) {
        if (monthView == null || weekView == null) return;
        monthView.setVisibility(week ? GONE : VISIBLE);
        weekView.setVisibility(week ? VISIBLE : GONE);
    }
}
