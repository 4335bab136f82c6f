/*
 * Stand-in for com.ycuwq.datepicker.date.DatePickerDialogFragment (not served here): a dialog
 * holding a DatePicker (mDatePicker, which subclasses adjust in initChild) with cancel and OK;
 * OK hands the picked date (month 1 to 12) to the OnDateChooseListener.
 */
package com.ycuwq.datepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class DatePickerDialogFragment extends DialogFragment {
    protected DatePicker mDatePicker;
    private OnDateChooseListener mOnDateChooseListener;
    private int mYear = -1, mMonth, mDay;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDatePicker = new DatePicker(getActivity());
        if (mYear != -1) {
            mDatePicker.setDate(mYear, mMonth, mDay);
        }
        initChild();
        return new AlertDialog.Builder(getActivity())
                .setView(mDatePicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mOnDateChooseListener != null) {
                        mOnDateChooseListener.onDateChoose(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDay());
                    }
                })
                .create();
    }

    protected void initChild() {
    }

    public void setOnDateChooseListener(OnDateChooseListener listener) {
        mOnDateChooseListener = listener;
    }

    /** The date the picker shows when it next opens. */
    public void setSelectedDate(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public interface OnDateChooseListener {
        void onDateChoose(int year, int month, int day);
    }
}
