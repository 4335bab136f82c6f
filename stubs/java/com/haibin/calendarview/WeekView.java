// Stands in for com.haibin.calendarview.WeekView: draws the week of the selected day in one row;
// each cell is drawn by the subclass.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws the seven-day row that holds the selected day, or the first row when no day is selected,
 * since indexOf then gives -1.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    int rows() {
        return 1;
    }

    @Override
    int firstIndex() {
        return Math.max(0, mItems.indexOf(mSelected)) / 7 * 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        int start = firstIndex();
        for (int i = start; i < Math.min(start + 7, mItems.size()); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i - start) * mItemWidth;
            boolean selected = calendar.equals(mSelected);
            boolean hasScheme = calendar.hasScheme();
            if (selected) onDrawSelected(canvas, calendar, x, hasScheme);
            if (hasScheme) onDrawScheme(canvas, calendar, x);
            onDrawText(canvas, calendar, x, hasScheme, selected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
