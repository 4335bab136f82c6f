package com.soltenia.drasanex.components.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The marker column of a timeline row: a marker drawable with a line above and below it.
 * getTimeLineViewType gives the row type (first, last, only or other row) for a list adapter.
 */
public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The row type for a position in a list of total rows. */
    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == total - 1) {
            return END;
        }
        return NORMAL;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight()) / 2;
        float cx = getWidth() / 2f;
        int top = (getHeight() - size) / 2;
        canvas.drawLine(cx, 0, cx, top, linePaint);
        canvas.drawLine(cx, top + size, cx, getHeight(), linePaint);
        if (marker != null) {
            marker.setBounds((int) cx - size / 2, top, (int) cx + size / 2, top + size);
            marker.draw(canvas);
        }
    }
}
