/*
 * Paints a background (a drawable resource stretched over the bounds, or a flat light grey fill)
 * and then overlays the logo text as a staggered grid tilted by -30 degrees. The first draw fixes
 * a minimum height, so later, shorter bounds still paint at the first height. setDrawableId swaps
 * the background and requests a redraw.
 */
package com.evtetia.chatmodel.view.chat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.drasanex.cameralibrary.util.ScreenUtils;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.BitmapUtil;

public class WaterMarkDrawable extends Drawable {
    private Paint paint;
    private String logo = "LENS";
    /**
     * Values of 0 or below select the flat grey fill, because draw only loads a resource when
     * drawableId > 0.
     */
    private int drawableId = -1;
    private int currentHeight;
    /**
     * A value of -1 means no draw has run yet. The first draw sets it once, and it is never
     * changed afterwards.
     */
    private int maxHeight = -1;
    private int screenHeight;

    String defaultColor = "#EAEAEA";

    public WaterMarkDrawable(String logo){
        this.logo = logo;
    }

    public WaterMarkDrawable(String logo,int drawableId){
        this.logo = logo;
        this.drawableId =drawableId;
    }


    @Override
    public void draw(Canvas canvas) {
        paint = new Paint();

        int str_width = getBounds().right;
        int str_height = getBounds().bottom;

        currentHeight = str_height;

        if (maxHeight<0){
            maxHeight = str_height;
        }

        // Uses the larger of the current and first heights. For example, a first bottom of 1200
        // and a current bottom of 900 gives 1200.
        str_height=currentHeight>=maxHeight?currentHeight:maxHeight;

        screenHeight = ScreenUtils.getScreenHeight(ContextHelper.getContext());

        if (drawableId > 0) {

            if (currentHeight<screenHeight*0){
                canvas.drawColor(Color.parseColor(defaultColor));
                canvas.restore();
                return;

            }

            Drawable drawable = ContextHelper.getContext().getDrawable(drawableId);
            if (drawable == null) {
                return;
            }
            Bitmap bitmap = null;

            // Only gradient and bitmap drawables give a bitmap. Any other type, or a missing
            // resource, returns before the watermark is painted.
            if (drawable instanceof GradientDrawable) {
                bitmap = BitmapUtil.drawableToBitmap(drawable);
            } else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextHelper.getContext().getDrawable(drawableId);
                bitmap = bitmapDrawable.getBitmap();
            }
            if (bitmap == null) {
                return;
            }

            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The whole bitmap is scaled into the full width and the chosen height, which can go
            // past the current bounds.
            Rect dest = new Rect(0, 0, str_width, str_height);
            canvas.drawBitmap(bitmap, src, dest, paint);

        }else {
            canvas.drawColor(Color.parseColor(defaultColor));

        }


        paint.setColor(Color.parseColor("#E7FCFAFA"));
        //设置抗锯齿
        paint.setAntiAlias(true);
        // Example with str_height 1000: rows run from -200 to 1200 in steps of 100, which gives 15
        // rows. The Math.max(1, …) keeps the step positive when the height is below 10.
        paint.setTextSize(30);
        paint.setAlpha(120);

        //保存画布剪切数据
        canvas.save();
        //旋转画纸(在旋转后的方向进行画文字)
        canvas.rotate(-30);
        //测量文字区域方法(不包含文字间的间隙)
        float textRect = paint.measureText(logo);
        //绘制文字的基准点在文本的左下角
        for (int i = -str_height/5, j = 0; i <= str_height+str_height/5; i += Math.max(1, str_height / 10), j++) {
            //奇数行向右错开一个文字宽度
            float basePointX = (j % 2) * textRect;
            //基准点X   Y
            float baseX = -str_width + basePointX;
            float baseY = i;
            //每次填充一行(根据文字区域矩形大小进行设置起始点位置)
            for (; baseX < str_width; baseX += textRect * 2) {
                canvas.drawText(logo, baseX, baseY, paint);
            }
        }


        //恢复画纸
        canvas.restore();

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        // invalidateSelf asks the host to call draw again with the new background.
        invalidateSelf();
    }
}
