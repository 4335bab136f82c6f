/*
 * Writes a message at info level under the fixed log tag FPLog.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.fingerprint;

import android.util.Log;

public class FPLog {
    public static void log(String msg) {
        Log.i("FPLog", msg);
    }
}
