package com.soltenia.drasanex.components.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.soltenia.drasanex.components.pulltorefresh.refresh_listview.OnScrollTopListener;
import com.soltenia.drasanex.components.springview.listener.DragHandler;

/**
 * Pull-to-refresh container around one content view. The header (a DragHandler, whose getView
 * attaches its view to this one) sits above the content and the footer below it. Pulling down at
 * the top of the content scrolls the header in; released past the header's limit height it stays
 * open and the listener's onRefresh runs, until onFinished closes it. Pulling up at the bottom does
 * the same with the footer and onLoadMore. Give limits which of the two ends may be pulled.
 * Dragging the content up asks the scroll-top listener to hide the title area above the list,
 * dragging it down to show it again, once each until finishTopScroll reports the new state.
 */
public class SpringView extends FrameLayout {

    public enum Give { BOTH, TOP, BOTTOM, NONE }

    /** Top pulls call onRefresh, bottom pulls onLoadMore. */
    public interface OnFreshListener extends com.soltenia.drasanex.components.springview.listener.OnFreshListener {
    }

    private final int touchSlop;
    private DragHandler header;
    private DragHandler footer;
    private View headerView;
    private View footerView;
    private OnFreshListener listener;
    private Give give = Give.BOTH;
    private float lastY;
    /** Pulled distance: positive at the top (header), negative at the bottom (footer). */
    private int pulled;
    private boolean overLimit;
    private boolean refreshing;
    private OnScrollTopListener scrollTopListener;
    private boolean topShown = true;
    private boolean topPending;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(DragHandler header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        header.getView(LayoutInflater.from(getContext()), this);
        headerView = getChildAt(getChildCount() - 1);
    }

    public void setFooter(DragHandler footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footer.getView(LayoutInflater.from(getContext()), this);
        footerView = getChildAt(getChildCount() - 1);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setScrollTopListener(OnScrollTopListener listener) {
        scrollTopListener = listener;
    }

    /** The title area above the list is now shown (true) or hidden. */
    public void finishTopScroll(boolean isShow) {
        topShown = isShow;
        topPending = false;
    }

    private void askTop(float dy) {
        if (scrollTopListener == null || topPending) {
            return;
        }
        if (dy < -touchSlop && topShown) {
            topPending = true;
            scrollTopListener.onScrollHideTop();
        } else if (dy > touchSlop && !topShown) {
            topPending = true;
            scrollTopListener.onScrollShowTop();
        }
    }

    /** Ends a refresh or load: the header or footer closes. */
    public void onFinished() {
        DragHandler handler = pulled > 0 ? header : footer;
        View view = pulled > 0 ? headerView : footerView;
        if (handler != null && view != null) {
            handler.onFinishAnim();
            scrollTo(0, 0);
            handler.onFinishRefresh();
        }
        pulled = 0;
        refreshing = false;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = content();
        return header != null && (give == Give.BOTH || give == Give.TOP)
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return footer != null && (give == Give.BOTH || give == Give.BOTTOM)
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                askTop(dy);
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels springy.
                int before = pulled;
                int step = (int) ((ev.getY() - lastY) / 2);
                pulled += step;
                lastY += step * 2;
                if (pulled > 0 && !canPullDown() || pulled < 0 && !canPullUp()) {
                    pulled = 0;
                }
                drag(before);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void drag(int before) {
        DragHandler handler = pulled >= 0 ? header : footer;
        View view = pulled >= 0 ? headerView : footerView;
        if (handler == null) {
            return;
        }
        int distance = Math.min(Math.abs(pulled), handler.getDragMaxHeight(view));
        if (before == 0 && pulled != 0) {
            handler.onPreDrag(view);
        }
        handler.onDropAnim(view, distance);
        boolean over = distance >= handler.getDragLimitHeight(view);
        if (over != overLimit) {
            overLimit = over;
            handler.onLimitDes(view, !over);
        }
        scrollTo(0, pulled > 0 ? -distance : distance);
    }

    private void release() {
        DragHandler handler = pulled > 0 ? header : footer;
        View view = pulled > 0 ? headerView : footerView;
        if (pulled == 0 || handler == null) {
            return;
        }
        if (overLimit) {
            refreshing = true;
            int limit = handler.getDragLimitHeight(view);
            scrollTo(0, pulled > 0 ? -limit : limit);
            handler.onStartAnim();
            if (listener != null) {
                if (pulled > 0) {
                    listener.onRefresh();
                } else {
                    listener.onLoadMore();
                }
            }
        } else {
            scrollTo(0, 0);
            pulled = 0;
        }
        overLimit = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
    }
}
