/*
 * Stand-in for com.ycuwq.datepicker.date.DatePicker (a wheel date picker; not served here): year,
 * month and day pickers in a row, the day picker reachable to hide it, and a latest date.
 */
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends LinearLayout {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DatePicker(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        yearPicker = picker(now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR) + 10, now.get(Calendar.YEAR));
        monthPicker = picker(1, 12, now.get(Calendar.MONTH) + 1);
        // The day range stays 1 to 31 for every month, while the library's day wheel follows the
        // chosen month's length.
        dayPicker = picker(1, 31, now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        addView(picker);
        return picker;
    }

    /**
     * A platform NumberPicker here; the library returns its own DayPicker wheel.
     */
    public NumberPicker getDayPicker() {
        return dayPicker;
    }

    /** No year or month after this time can be picked. */
    public void setMaxDate(long maxDate) {
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate);
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setOnValueChangedListener((p, oldVal, newVal) ->
                monthPicker.setMaxValue(newVal == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12));
        monthPicker.setMaxValue(yearPicker.getValue() == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12);
    }

    public void setDate(int year, int month, int day) {
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        dayPicker.setValue(day);
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }
}
