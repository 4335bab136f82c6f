package com.soltenia.drasanex.commons.utils.cppencryp;

import android.widget.Toast;

import com.soltenia.drasanex.commons.helper.ContextHelper;

/**
 * Helpers of the secure module; callers use its toast.
 */
public class SecureUtil {
    /** Shows the message as a short toast. */
    public static void showToast(String message) {
        Toast.makeText(ContextHelper.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
