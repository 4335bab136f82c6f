package com.soltenia.drasanex.commons.widgt;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Calls doubleTouch when a view is touched twice within the double-tap time. The touches still
 * reach the view's click listener.
 */
public class DoubleTouchListener implements View.OnTouchListener {

    public interface DoubleClickListener {
        void doubleTouch();
    }

    private final DoubleClickListener listener;
    private long lastDown;

    public DoubleTouchListener(DoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            if (lastDown != 0 && now - lastDown <= ViewConfiguration.getDoubleTapTimeout()) {
                lastDown = 0;
                listener.doubleTouch();
            } else {
                lastDown = now;
            }
        }
        return false;
    }
}
