/*
 * A ViewPager that can stop reacting to touch. While canScroll is false, both touch entry points
 * return false without asking the pager, so pages change only through code.
 */
package com.soltenia.drasanex.commons.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (setCanScroll(false)); pages then change only
 * through setCurrentItem.
 */
public class LazyViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes like a plain ViewPager until setCanScroll(false) is called.
     */
    private boolean canScroll = true;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, the short-circuit skips super, so the pager never claims the
        // gesture and touches go on to the child views of the page.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the pager consumes none of the touch stream.
        return canScroll && super.onTouchEvent(ev);
    }
}
