/*
 * Styles clickable text with one fixed colour and an underline; subclasses supply onClick.
 */
package com.evtetia.chatmodel.view.spannable;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击的文字（链接色，带下划线）；点击由子类处理
 */
public abstract class SpannableClickable extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the paint's link colour is never applied.
        ds.setColor(Color.parseColor("#2F80ED"));
        ds.setUnderlineText(true);
    }
}
