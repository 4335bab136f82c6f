/*
 * A View that draws a bar of fixed height under the selected tab. The view's width is divided into
 * equal cells, one per tab. In the default mode the bar covers the middle half of the selected
 * cell; in MODE_MATCH_EDGE it spans the whole cell.
 */
package com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * 选中页签下的一条线：mode 0 与标题文字同宽的一半，1 与页签同宽
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 0;
    public static final int MODE_MATCH_EDGE = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineHeight;
    private int mMode;
    private int mPosition;
    private int mCount;

    public LinePagerIndicator(Context context) {
        super(context);
        // The bar is 3dp tall, converted to pixels without rounding.
        mLineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; with no argument the paint keeps its default colour.
        if (colors.length > 0) mPaint.setColor(colors[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is whatever the parent offers; the height is always the bar height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mLineHeight);
    }

    @Override
    public void onPageSelected(int position, int totalCount) {
        mPosition = position;
        mCount = totalCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no tabs nothing is drawn, which also avoids dividing by zero.
        if (mCount <= 0) return;
        float cell = (float) getWidth() / mCount;
        // In the default mode a quarter of the cell is cut from each side. For example, with width
        // 400 and 4 tabs the cell is 100 and the inset is 25, so position 1 draws from 125 to 175.
        float inset = mMode == MODE_MATCH_EDGE ? 0 : cell / 4;
        canvas.drawRect(mPosition * cell + inset, 0, (mPosition + 1) * cell - inset, getHeight(), mPaint);
    }
}
