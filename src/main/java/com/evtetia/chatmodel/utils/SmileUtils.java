/*
 * Turns message text into a Spannable for display; no smiley images are put in.
 */
package com.evtetia.chatmodel.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * 表情文字转换；应用中没有表情图片，文字按原样显示
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text, int size) {
        // A Spannable argument comes back as the same object with its spans kept; anything else is
        // copied into a new SpannableString.
        return text instanceof Spannable ? (Spannable) text : new SpannableString(text);
    }
}
