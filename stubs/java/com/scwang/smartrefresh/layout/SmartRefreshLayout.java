// Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no registry serves: a
// container around one content view. Pulling down at the top of the content past the header's
// height starts a refresh (OnRefreshListener) and pulling up at its bottom past the footer's
// height a load (OnLoadmoreListener); each lasts until finishRefresh / finishLoadmore. Only the
// members the app calls are here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * The text header is laid out above the layout's top and the footer below its bottom. The whole
 * layout scrolls by half the finger's travel to bring one of them into view. On release past its
 * height the layout stays scrolled and the listener runs, and touches are ignored until the
 * matching finish call scrolls back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull = true;
    private boolean refreshing;
    private boolean loading;
    private float lastY;
    /** Pulled distance: positive at the top (header), negative at the bottom (footer). */
    private int pulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * No XML attributes are read here, unlike the library, which takes its switches and colours
     * from them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = line(context, "Refreshing…");
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = line(context, "Loading…");
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView line(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        return tv;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** With false, loading starts only when the content fills the view and can scroll. */
    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        enableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        removeView(footer);
        footer = refreshFooter.getView();
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends the refresh; success only tells whether the data came. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here, whereas the library passes it to the header to show
        // success or failure.
        if (refreshing) {
            refreshing = false;
            close();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (loading) {
            loading = false;
            close();
        }
        return this;
    }

    private void close() {
        // Jumps back at once, where the library animates the content back to rest.
        pulled = 0;
        scrollTo(0, 0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canRefresh() {
        View content = content();
        return enableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadmore() {
        View content = content();
        if (!enableLoadmore || content != null && content.canScrollVertically(1)) {
            return false;
        }
        boolean full = content != null && content.canScrollVertically(-1);
        return full || enableLoadmoreWhenContentNotFull;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - lastY;
            if ((dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadmore())) {
                lastY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulled += (int) ((ev.getY() - lastY) / 2);
                lastY = ev.getY();
                if (pulled > 0 && !canRefresh() || pulled < 0 && !canLoadmore()) {
                    pulled = 0;
                }
                scrollTo(0, -pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (pulled > 0 && pulled >= header.getHeight()) {
            refreshing = true;
            scrollTo(0, -header.getHeight());
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (pulled < 0 && -pulled >= footer.getHeight()) {
            loading = true;
            scrollTo(0, footer.getHeight());
            if (loadmoreListener != null) {
                loadmoreListener.onLoadmore(this);
            }
        } else {
            close();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        header.layout(0, -header.getMeasuredHeight(), width, 0);
        footer.layout(0, height, width, height + footer.getMeasuredHeight());
    }
}
