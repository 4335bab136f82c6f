/*
 * Non-instantiable holder of two static show methods taking a context and text; both bodies are
 * empty.
 */
package com.soltenia.drasanex.drasanex.jpush;

import android.content.Context;

public class ToastHelper {

    private ToastHelper() {

    }

    public static void showOk(Context context, String text) {
    }

    public static void showOther(Context context, String text) {
    }
}
