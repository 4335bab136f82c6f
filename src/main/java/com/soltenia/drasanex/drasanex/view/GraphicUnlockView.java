/*
 * Draws a 3x3 grid of dots and records the dots a finger crosses as a string of digits from 0 to
 * 8. onDraw recomputes the dot centres from the current size on each pass. It then paints every
 * dot grey, the selected dots and the segments joining them blue, and a trailing line from the
 * last dot to the finger. onTouchEvent drives the state: a press clears the pattern and starts a
 * new one, a move appends each newly hit dot, and a release reports the finished string through
 * GraphicNotif. Touches are ignored until a listener is set.
 */
package com.soltenia.drasanex.drasanex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soltenia.drasanex.drasanex.interf.GraphicNotif;

public class GraphicUnlockView extends View {

    /**
     * 点阵行
     */
    private final int VERTICAL_NUMBERS = 3;

    /**
     * 点阵列
     */
     private final int HORIZONTAL_NUMBERS = 3;

    /**
     * 点阵半径
     */
    private int radius;

    /**
     * 提示颜色
     */
    private final int DEFAULT_COLOR = Color.parseColor("#cccccc");

    /**
     * 提示被选中颜色
     */
    private final int PITCH_ON_COLOR = Color.parseColor("#0088FF");

    /**
     * 点阵坐标集
     */
    private int[][] coordinate = new int[9][2];

    /**
     * 密码
     */
    private StringBuffer pass = new StringBuffer();

    /**
     * startX/startY hold the centre of the most recently selected dot, and endX/endY hold the last
     * finger position away from any dot. A zero in startX or endX means no trailing line is drawn.
     */
    private float startX = 0;
    private float startY = 0;
    private float endX = 0;
    private float endY = 0;

    /**
     * Until this is called, onTouchEvent returns false, so the view does not consume gestures.
     */
    public void setmGraphicNotif(GraphicNotif mGraphicNotif) {
        this.mGraphicNotif = mGraphicNotif;
    }

    private GraphicNotif mGraphicNotif;

    public GraphicUnlockView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GraphicUnlockView(Context context) {
        super(context);
    }

    public GraphicUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphicUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Dot i sits in column i%3 and row i/3, at a quarter, half or three-quarters of the width,
     * with the grid centred vertically. For example, width 400 and height 600 give split 100,
     * radius 30 and start 100, which puts dot 4 at (200, 300) and dot 8 at (300, 400).
     */
    private void initCoordinate(int width, int height){
        // width/4,width/2,width/4*3
        int split = width/4;
        radius = (int) (split * 0.3);

        // A view wider than it is tall gives a negative start, which shifts the grid upward.
        int start = (height - width)/2;
        for (int i = 0; i < coordinate.length; i++) {
            coordinate[i][0] = i%3*split + split;
            coordinate[i][1] = start + split + i/3*split;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rebuilding the coordinates on every draw keeps getPoint in step with the latest size.
        // Before the first draw, every centre and the radius are 0, so no touch matches a dot.
        initCoordinate(getWidth(),getHeight());

        // 绘制背景
        Paint defaultPaint = new Paint();
        defaultPaint.setStrokeWidth(6);
        defaultPaint.setAntiAlias(true);
        defaultPaint.setColor(DEFAULT_COLOR);
        for(int[] i : coordinate){
            defaultPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(i[0], i[1], radius/3, defaultPaint);
            defaultPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(i[0], i[1], radius, defaultPaint);
        }

        // 绘制选中
        Paint checkPaint = new Paint();
        checkPaint.setColor(PITCH_ON_COLOR);
        checkPaint.setAntiAlias(true);
        for(int j = 0; j<pass.length(); j++){
            checkPaint.setStrokeWidth(6);
            // Each char in pass is an ASCII digit, so subtracting 0x30 gives the dot index; for
            // example, '4' gives 4.
            int[] i = coordinate[pass.charAt(j) - 0x30];
            checkPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(i[0], i[1], radius / 3, checkPaint);
            checkPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(i[0], i[1], radius, checkPaint);
            // This wider stroke is used for the joining line and stays on checkPaint for the
            // trailing line below. The narrower stroke is restored at the top of each iteration.
            checkPaint.setStrokeWidth(10);
            if(j>0){
                int[] last = coordinate[pass.charAt(j-1) - 0x30];
                canvas.drawLine(last[0], last[1], i[0], i[1], checkPaint);
            }
        }

        // 绘制半成品
        if(startX!=0 && endX!=0){
            // The trailing line is drawn only after a dot is selected and the finger has moved off
            // a dot, because a coordinate of 0 is taken to mean unset.
            canvas.drawLine(startX, startY, endX, endY, checkPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mGraphicNotif==null){
            return false;
        }

        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Every press starts a fresh pattern. A press away from all dots records nothing
                // and skips onStart, but later moves can still add dots.
                cliar();
                int pd = getPoint(event.getX(), event.getY());
                if(pd!=-1){
                    startX = coordinate[pd][0];
                    startY = coordinate[pd][1];
                    pass.append(pd);
                    invalidate();
                    mGraphicNotif.onStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int pm = getPoint(event.getX(), event.getY());
                if(pm!=-1){
                    // Hitting a new dot moves the trailing line's anchor to it. endX/endY keep the
                    // older finger position until the next move away from the dots.
                    startX = coordinate[pm][0];
                    startY = coordinate[pm][1];
                    pass.append(pm);
                    mGraphicNotif.onMove(pass.toString());
                }else{
                    endX = event.getX();
                    endY = event.getY();
                }
                invalidate();
                break;
            // Release removes the trailing line and reports the pattern, which is empty if no dot
            // was hit.
            case MotionEvent.ACTION_UP:
                startX = 0;
                startY = 0;
                endX = 0;
                endY = 0;
                invalidate();
                mGraphicNotif.onStop(pass.toString());
                break;
        }
        // Returning true for every action, including ones not handled here, keeps the gesture's
        // later events coming to this view.
        return true;
    }

    /**
     * Clears both the pattern and the trailing line. It is also called at the start of each press.
     */
    public void cliar(){
        pass.setLength(0);
        startX = 0;
        startY = 0;
        endX = 0;
        endY = 0;
        invalidate();
    }

    /**
     * Returns the first dot whose square, 2*radius on a side around its centre, contains the
     * point, or -1 if none does. A dot already in pass also gives -1, so each dot joins the
     * pattern at most once. For example, with radius 30 and dot 4 at (200, 300), a touch at (220,
     * 290) returns 4 unless dot 4 is already selected.
     */
    private int getPoint(float x,float y){
        int back = -1;
        for(int i = 0; i<coordinate.length;i++){
            if(Math.abs(x - coordinate[i][0]) < radius && Math.abs(y - coordinate[i][1]) < radius){
                back = i;
                break;
            }
        }
        for (int k = 0; k < pass.length(); k++) {
            int j =  pass.charAt(k) - 0x30;
            back = back == j ? -1 : back;
        }
        return back;
    }
}
