/*
 * Colours message text with ForegroundColorSpans: either a whole string in a given colour, or each
 * @mention in one fixed colour.
 */
package com.evtetia.chatmodel.view.spannable;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息文字的着色
 */
public class SpannableUtil {
    private static final Pattern AT = Pattern.compile("@[^\\s@]+");
    private static final int AT_COLOR = Color.parseColor("#2F80ED");

    /**
     * 整段文字着色为 color
     */
    public static Spannable generateFCSpannable(String text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 把文字中的 @某人 着色
     */
    public static Spannable getAtText(Spannable text) {
        Matcher matcher = AT.matcher(text);
        while (matcher.find()) {
            // The spans go on the passed Spannable itself, which is also what is returned; text
            // with no match comes back unchanged.
            text.setSpan(new ForegroundColorSpan(AT_COLOR), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
