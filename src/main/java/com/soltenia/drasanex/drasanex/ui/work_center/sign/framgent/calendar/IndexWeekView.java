/*
 * Draws the one-row week mode of the sign-in calendar on top of the haibin CalendarView WeekView,
 * following IndexMonthView. No y is passed, so every coordinate is measured from the top of the
 * row. Each cell gets a rounded box, a status dot for current-month days up to today, and the day
 * number. onDrawScheme and onPreviewHook are empty, so no scheme bar appears. Unselected text
 * turns grey by the library's range check rather than by month.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.Date;

public class IndexWeekView extends WeekView {


    /**
     * Corner radius in raw pixels for the day boxes of both this view and IndexMonthView. It is
     * public and mutable, so changing it restyles both views.
     */
    public static float sRectRadio = 15;

    private final Paint mBackgroundPaint = new Paint();
    private final Paint mSelectedPaint;

    private final Paint mPointPaint;


    private int mH, mW;

    private int mPadding;

    /**
     * 标记的文本
     */
    private Paint mSchemeBasicPaint = new Paint();

    public IndexWeekView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);


        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.parseColor("#FFEFF2F7"));

        mSelectedPaint = new Paint();
        mSelectedPaint.setAntiAlias(true);
        // FILL_AND_STROKE lasts only until the first onDrawSelected call switches this shared
        // paint to FILL for all later drawing, including in onDrawText.
        mSelectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mSelectedPaint.setColor(Color.parseColor("#1E69F5"));

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.parseColor("#1E69F5"));


        mCurMonthTextPaint.setColor(Color.parseColor("#000000"));
        mOtherMonthTextPaint.setColor(Color.parseColor("#000000"));
        mCurDayTextPaint.setColor(Color.parseColor("#000000"));
        //从dip转为像素
        mPadding = dipToPx(getContext(), 4f);
        mH = dipToPx(getContext(), 2f);
        mW = dipToPx(getContext(), 8f);

    }

    @Override
    protected void onPreviewHook() {

    }

    /**
     * Pre-API-21 devices get a square box because the float drawRoundRect overload is newer.
     * Returning true lets the library go on to onDrawScheme for marked days, which draws nothing
     * here.
     */
    @Override
    /**
     * 绘制选中日期的背景
     */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        mSelectedPaint.setStyle(Paint.Style.FILL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            canvas.drawRoundRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight
                    - mPadding, IndexWeekView.sRectRadio, IndexWeekView.sRectRadio, mSelectedPaint);
        else
            canvas.drawRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, mSelectedPaint);


        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    /**
     * x  x坐标
     * hasScheme  是否有标记
     * isSelected  是否选中
     */
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        // Horizontal center of the cell, used as the x position of the day number.
        int cx = x + mItemWidth / 2;
        int top = -mItemHeight / 6;
        // Checks the day against the calendar's allowed date range; days outside it get grey text
        // below.
        boolean isInRange = isInRange(calendar);

        String scheme = calendar.getScheme();

        // Uses the same color rule as the month view: empty or abnormal gives red, norma gives
        // blue, and any other text keeps the shared paint's previous color.
        if (TextUtils.isEmpty(scheme)) {
            mPointPaint.setColor(Color.parseColor("#F76C6C"));
        } else if ("norma".equalsIgnoreCase(scheme)) {
            mPointPaint.setColor(Color.parseColor("#1E69F5"));
        } else if ("abnormal".equalsIgnoreCase(scheme)) {
            mPointPaint.setColor(Color.parseColor("#F76C6C"));
        }

        // The box spans the row height minus mPadding at the top and bottom.
        if (isSelected) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                canvas.drawRoundRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight
                        - mPadding, IndexWeekView.sRectRadio, IndexWeekView.sRectRadio, mSelectedPaint);
            else
                canvas.drawRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, mSelectedPaint);

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                canvas.drawRoundRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight
                        - mPadding, IndexWeekView.sRectRadio, IndexWeekView.sRectRadio, mBackgroundPaint);
            else
                canvas.drawRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, mBackgroundPaint);

        }

        //打卡记录的提示
        if (calendar.getTimeInMillis() < getCurrentZero() || calendar.isCurrentDay()
        ) {
            // The dot sits 10 px above the row bottom with an 8 px radius. It is drawn only for
            // current-month days before today's start or for today itself.
            if (calendar.isCurrentMonth()) {
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight - 10, 8, mPointPaint);
            }
        }

        if (isSelected) {
            mCurMonthTextPaint.setColor(Color.WHITE);
        } else {
            mCurMonthTextPaint.setColor(Color.parseColor(isInRange ? "#000000" : "#FFC0C4CC"));
        }

        // No y offset is added, because the row's top is the origin.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mCurMonthTextPaint);

    }

    /**
     * Returns the start of today in the default time zone, with milliseconds left unchanged, as in
     * the month view.
     */
    private static long getCurrentZero() {

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);

        Date date = calendar.getTime();

        return date.getTime();

    }


    /**
     * For example, 8dp at density 2 gives 16.5, which truncates to 16.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }
}
