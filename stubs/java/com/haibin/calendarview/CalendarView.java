// Stands in for com.haibin.calendarview.CalendarView (haibin CalendarView, not served): a month of
// day cells drawn by the MonthView subclass named by the month_view attribute, or, while shown as a
// week, the selected day's row drawn by the week_view subclass. A horizontal swipe goes to the next
// or previous month. Only the members the app calls are here.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.soltenia.drasanex.drasanex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Decides which days may not be selected. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private final MonthView monthView;
    private final WeekView weekView;
    private final GestureDetector swipes;
    private final Map<String, Calendar> schemes = new HashMap<>();
    /** The cells of the shown month: whole weeks, Sunday first. */
    final List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;
    private int year;
    private int month;
    private boolean singleMode;
    private boolean weekViewScrollable = true;
    private boolean showWeek;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        monthView = (MonthView) create(context, a.getString(R.styleable.CalendarView_month_view));
        weekView = (WeekView) create(context, a.getString(R.styleable.CalendarView_week_view));
        a.recycle();
        monthView.mParent = this;
        weekView.mParent = this;
        addView(monthView);
        addView(weekView);
        weekView.setVisibility(GONE);
        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY) || (showWeek && !weekViewScrollable)) {
                    return false;
                }
                showMonth(year, month + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        mSelected = today;
        showMonth(today.getYear(), today.getMonth());
    }

    private static Object create(Context context, String className) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No day view class " + className, e);
        }
    }

    /** Shows a month (month may run past 1..12) and tells the month listener. */
    private void showMonth(int y, int m) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        mItems.clear();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        do {
            for (int i = 0; i < 7; i++) {
                Calendar day = Calendar.of(c);
                day.currentMonth = day.getMonth() == month;
                Calendar marked = schemes.get(day.toString());
                if (marked != null) {
                    day.scheme = marked.scheme;
                    day.schemeColor = marked.schemeColor;
                }
                mItems.add(day);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        } while (c.get(java.util.Calendar.MONTH) + 1 == month);
        if (!singleMode && (mSelected == null || !mItems.contains(mSelected) || !mItems.get(mItems.indexOf(mSelected)).currentMonth)) {
            mSelected = getCurrentMonthCalendars().get(0);
        }
        monthView.requestLayout();
        monthView.invalidate();
        weekView.requestLayout();
        weekView.invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** The row of the selected day, or the first row. */
    List<Calendar> weekItems() {
        int index = mSelected == null ? -1 : mItems.indexOf(mSelected);
        int row = Math.max(index, 0) / 7;
        return mItems.subList(row * 7, row * 7 + 7);
    }

    void onCellClick(Calendar calendar) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        mSelected = calendar;
        monthView.invalidate();
        weekView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    /** Shows only the selected day's week (true) or the whole month. */
    void showWeek(boolean week) {
        showWeek = week;
        monthView.setVisibility(week ? GONE : VISIBLE);
        weekView.setVisibility(week ? VISIBLE : GONE);
    }

    int monthHeight() {
        return monthView.mItemHeight * (mItems.size() / 7);
    }

    int weekHeight() {
        return weekView.mItemHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return swipes.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** A day is selected only by a tap (or scrollToCurrent), none when the month changes. */
    public void setSelectSingleMode() {
        singleMode = true;
        mSelected = null;
        monthView.invalidate();
        weekView.invalidate();
    }

    /** Whether swipes change the month while only a week is shown. */
    public void setWeekViewScrollable(boolean scrollable) {
        weekViewScrollable = scrollable;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    /** The days of the shown month. */
    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> days = new ArrayList<>();
        for (Calendar day : mItems) {
            if (day.currentMonth) {
                days.add(day);
            }
        }
        return days;
    }

    /** Marks days: the map's values, keyed by Calendar.toString(), give each day's scheme. */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.putAll(schemeDates);
        for (Calendar day : mItems) {
            Calendar marked = schemes.get(day.toString());
            if (marked != null) {
                day.scheme = marked.scheme;
                day.schemeColor = marked.schemeColor;
            }
        }
        monthView.invalidate();
        weekView.invalidate();
    }

    /** Shows today's month and selects today. */
    public void scrollToCurrent() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        if (today.getYear() != year || today.getMonth() != month) {
            showMonth(today.getYear(), today.getMonth());
        }
        mSelected = mItems.get(mItems.indexOf(today));
        monthView.invalidate();
        weekView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(mSelected, false);
        }
    }
}
