/*
 * Limits the library date picker dialog to choosing a year and month no later than the current
 * time, and calls a subclass hook after the base dismissal handling has run.
 */
package com.soltenia.drasanex.drasanex.ui.play.account.widget

import android.content.DialogInterface
import android.view.View

import com.ycuwq.datepicker.date.DatePickerDialogFragment

abstract class DatePickerDialog : DatePickerDialogFragment() {

    override fun initChild() {
        super.initChild()
        mDatePicker.run {
            // Only year and month are picked
            dayPicker.visibility = View.GONE
            setMaxDate(System.currentTimeMillis())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener()
    }

    abstract fun onDismissListener()
}
