/*
 * Draws each day cell of the sign-in month grid on top of the haibin CalendarView MonthView. Each
 * cell gets a rounded box (blue when selected, pale grey otherwise), a status dot for
 * current-month days up to today, and the day number. onDrawScheme adds a thin bar in the scheme's
 * color. Padding and bar size are converted from dp once in the constructor. The dot size and the
 * corner radius are raw pixels, and the radius is shared with IndexWeekView.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.Date;

public class IndexMonthView extends MonthView {

    private final Paint mBackgroundPaint = new Paint();
    private final Paint mSelectedPaint = new Paint();
    /**
     * 提示的paint
     */
    private final Paint mPointPaint = new Paint();

    /**
     * Height and width of the scheme bar in pixels, converted from 2dp and 8dp.
     */
    private int mH, mW;
    /**
     * Inset in pixels (4dp) between the cell edge and its box, applied on all four sides.
     */
    private int mPadding;

    /**
     * 标记的文本
     */
    private Paint mSchemeBasicPaint = new Paint();

    public IndexMonthView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);


        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.parseColor("#FFEFF2F7"));

        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.parseColor("#1E69F5"));

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.parseColor("#1E69F5"));


        // The day number is drawn with mCurMonthTextPaint, which onDrawText recolors for each
        // cell.
        mCurMonthTextPaint.setColor(Color.parseColor("#000000"));
        mOtherMonthTextPaint.setColor(Color.parseColor("#000000"));
        mCurDayTextPaint.setColor(Color.parseColor("#000000"));
        //从dip转为像素
        mPadding = dipToPx(getContext(), 4f);
        mH = dipToPx(getContext(), 2f);
        mW = dipToPx(getContext(), 8f);


    }


    /**
     * The float overload of Canvas.drawRoundRect needs API 21, so older devices get a square box.
     * Returning false keeps the library from calling onDrawScheme for the selected day.
     */
    @Override
    /**
     * 绘制选中日期的背景
     */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            canvas.drawRoundRect(x + mPadding, y + mPadding,
                    x + mItemWidth - mPadding, y + mItemHeight - mPadding, IndexWeekView.sRectRadio, IndexWeekView.sRectRadio, mSelectedPaint);
        else {
            Rect rect = new Rect();
            rect.left = x + mPadding;
            rect.right = x + mItemWidth - mPadding;
            rect.top = y + mPadding;
            rect.bottom = y + mItemHeight - mPadding;
            canvas.drawRect(rect, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

        // The color comes from the scheme attached to this day, so each marked day can show its
        // own bar color.
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());

        // At density 2 (mW 16, mH 4, mPadding 8) the bar is 16 px wide, centered, and spans from
        // 16 px to 12 px above the cell bottom.
        canvas.drawRect(x + mItemWidth / 2 - mW / 2, y + mItemHeight - mH * 2 - mPadding, x + mItemWidth / 2 + mW / 2, y + mItemHeight - mH - mPadding, mSchemeBasicPaint);
    }

    @Override
    /**
     * x  x坐标
     * y  y坐标
     * hasScheme  是否有标记
     * isSelected  是否选中
     */
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        mCurDayTextPaint.setColor(Color.parseColor("#000000"));

        // Only the pre-API-21 fallbacks below use this rectangle.
        Rect rect = new Rect();
        rect.left = x + mPadding;
        rect.right = x + mItemWidth - mPadding;
        rect.top = y + mPadding;
        rect.bottom = y + mItemHeight - mPadding;

        // The box is painted here for every cell, so unselected days get the grey background
        // without onDrawSelected.
        if (isSelected) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                canvas.drawRoundRect(x + mPadding, y + mPadding,
                        x + mItemWidth - mPadding, y + mItemHeight - mPadding, IndexWeekView.sRectRadio, IndexWeekView.sRectRadio, mSelectedPaint);
            else
                canvas.drawRect(rect, mSelectedPaint);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                canvas.drawRoundRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding, IndexWeekView.sRectRadio, IndexWeekView.sRectRadio, mBackgroundPaint);
            else
                canvas.drawRect(rect, mBackgroundPaint);
        }

        String scheme = calendar.getScheme();

        // An empty scheme or abnormal gives red, and norma gives blue. Any other text keeps the
        // color set for the previously drawn cell, because mPointPaint is shared.
        if (TextUtils.isEmpty(scheme)){
            mPointPaint.setColor(Color.parseColor("#F76C6C"));
        }else if("norma".equalsIgnoreCase(scheme)){
            mPointPaint.setColor(Color.parseColor("#1E69F5"));
        }else if("abnormal".equalsIgnoreCase(scheme)){
            mPointPaint.setColor(Color.parseColor("#F76C6C"));
        }
        //打卡记录的提示
        if (calendar.getTimeInMillis() < getCurrentZero() || calendar.isCurrentDay()
        ) {
            // The dot is drawn only for displayed-month days before today's start or for today
            // itself. Its radius of 8 and offset of 10 are raw pixels, not dp.
            if (calendar.isCurrentMonth()){
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 10, 8, mPointPaint);

            }
        }

        // True for days spilling in from adjacent months, which get grey text below.
        boolean isEnable = !calendar.isCurrentMonth();

        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        /**
         * 当前月份字体颜色变化
         */
        if (isSelected) {
            mCurMonthTextPaint.setColor(Color.WHITE);
        } else {
            mCurMonthTextPaint.setColor(isEnable?Color.parseColor("#FFC0C4CC"):Color.parseColor("#000000"));
        }

        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurMonthTextPaint);

    }


    /**
     * Rounds to the nearest pixel: 4dp at density 2.75 gives 11.0 + 0.5 = 11.5, which truncates to
     * 11.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * Returns the start of today in the default time zone. Milliseconds are not reset, so the
     * value can fall up to 999 ms after midnight; the isCurrentDay check still covers today.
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
}
