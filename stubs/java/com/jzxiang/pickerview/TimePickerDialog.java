/*
 * Stand-in for com.jzxiang.pickerview.TimePickerDialog (a wheel time picker; not served here):
 * a dialog with an hour and a minute picker that starts at the current time and hands the picked
 * time of that day, within the min and max, to the callback when "sure" is pressed. Only the
 * Builder members the app calls are here; the wheel colours and text size are not drawn.
 */
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * The Builder's fields are read when the dialog is created, and the pickers start at the Builder's
 * current time. The positive button keeps that day and its seconds, sets the chosen hour and
 * minute, and clamps the result to min..max before calling back.
 */
public class TimePickerDialog extends DialogFragment {
    private Builder builder;
    private NumberPicker hour;
    private NumberPicker minute;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(builder.current);
        hour = picker(23, calendar.get(Calendar.HOUR_OF_DAY));
        minute = picker(59, calendar.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(hour);
        layout.addView(minute);
        return new AlertDialog.Builder(getActivity())
                .setTitle(builder.title)
                .setView(layout)
                .setNegativeButton(builder.cancel, null)
                .setPositiveButton(builder.sure, (dialog, which) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
                    calendar.set(Calendar.MINUTE, minute.getValue());
                    long picked = Math.max(builder.min, Math.min(builder.max, calendar.getTimeInMillis()));
                    if (builder.callback != null) builder.callback.onDateSet(this, picked);
                })
                .create();
    }

    private NumberPicker picker(int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(builder.cyclic);
        picker.setValue(value);
        return picker;
    }

    public static class Builder {
        private OnDateSetListener callback;
        private String cancel, sure, title;
        private boolean cyclic;
        private long min, max = Long.MAX_VALUE, current = System.currentTimeMillis();

        public Builder setCallBack(OnDateSetListener callback) { this.callback = callback; return this; }
        public Builder setCancelStringId(String cancel) { this.cancel = cancel; return this; }
        public Builder setSureStringId(String sure) { this.sure = sure; return this; }
        public Builder setTitleStringId(String title) { this.title = title; return this; }
        /**
         * Ignored in this stub, so no unit text shows beside the wheels, unlike the library.
         */
        public Builder setHourText(String text) { return this; }
        public Builder setMinuteText(String text) { return this; }
        public Builder setCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }
        public Builder setMinMillseconds(long min) { this.min = min; return this; }
        public Builder setMaxMillseconds(long max) { this.max = max; return this; }
        public Builder setCurrentMillseconds(long current) { this.current = current; return this; }
        public Builder setThemeColor(int color) { return this; }
        public Builder setType(Type type) { return this; }
        public Builder setWheelItemTextNormalColor(int color) { return this; }
        public Builder setWheelItemTextSelectorColor(int color) { return this; }
        public Builder setWheelItemTextSize(int size) { return this; }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
