/*
 * Detects the soft keyboard on a dialog's window by watching layout passes of its decor view and
 * comparing the visible frame's bottom with the tallest bottom seen so far. The listener is called
 * only when the shown or hidden state flips, and destroy detaches both the observer and the
 * listener.
 */
package com.valvavio.avchatkit.view;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a dialog's window for the soft keyboard coming up or going away, from how much of the
 * window stays visible.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private KeyboardListener keyboardListener;
    private boolean showing = false;
    private int fullHeight = 0;

    private KeyboardChangeListener(View contentView) {
        this.contentView = contentView;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardChangeListener create(Dialog dialog) {
        return new KeyboardChangeListener(dialog.getWindow().getDecorView());
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        // The largest bottom seen stands for the full window height, so the first layout is
        // expected to come with the keyboard down.
        fullHeight = Math.max(fullHeight, visible.bottom);
        int keyboardHeight = fullHeight - visible.bottom;
        // For example, a full height of 2000 with a visible bottom of 1200 gives 800, more than
        // 500, so the keyboard is shown; a bottom of 1900 gives 100, so it is hidden.
        boolean show = keyboardHeight > fullHeight / 4;
        // showing changes only while a listener is set, so a change seen before
        // setKeyboardListener is reported on the next layout.
        if (show != showing && keyboardListener != null) {
            showing = show;
            keyboardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
        }
    }

    public void destroy() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        keyboardListener = null;
    }
}
