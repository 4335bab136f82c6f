package com.soltenia.drasanex.components.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.soltenia.drasanex.components.R;

/**
 * Dialogs built the same way in several screens.
 */
public class DialogUtil {

    /** The result of a clock-in: succeeded or failed, at what time and where. */
    public static AlertDialog getClockInDialog(Context context, boolean success, int style, String time, String address,
                                               DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context, style)
                .setTitle(success ? R.string.clock_in_success : R.string.clock_in_failed)
                .setMessage(time + "\n" + address)
                .setPositiveButton(R.string.clock_in_confirm, onConfirm)
                .create();
    }
}
