/*
 * Shows a set of poster images in a swipeable pager, with a sliding highlight dot over a row of
 * dark dots and a skip button that counts down before it can close the screen. The images arrive
 * in the launching intent as strings. initView reads them and builds one image page and one dark
 * dot per string, then starts the countdown and hooks up the pager listener. The highlight dot's
 * offset is measured only after layout. The countdown runs on a Handler that reposts itself every
 * second until the time stored in mEndTime passes.
 */
package com.soltenia.drasanex.drasanex.ui.poster;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.BitmapUtil;
import com.soltenia.drasanex.commons.utils.DensityUtil;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.guide.ImageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PosterShowActivity extends BaseActivity {

    private ArrayList<String> drawableStr;
    private ViewPager viewpager;
    private ImageView ivPoint;
    private LinearLayout llPoints;
    //相邻两个指示点之间的距离
    private int distance;
    /**
     * Number of pages, taken from the extra's size; stays 0 when the extra is missing.
     */
    private int pagerNum;
    private RelativeLayout rlPass;
    private TextView tvPass;
    /**
     * Delay in milliseconds between countdown ticks, and also before the first tick.
     */
    public static final int MIN_TIME = 1000; // ms
    public final int TIMER = 0x02;
    /**
     * Wall-clock time in milliseconds when the countdown ends; set by startAutoScroll.
     */
    private long mEndTime = 0;
    public final int INTERVAL_TIMER = 6;//计时时间（秒）
    private ImageView iv_dot;


    @Override
    public void initView() {
        DataBindingUtil.setContentView(this, R.layout.image_play_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        ivPoint = (ImageView) findViewById(R.id.iv_point);
        llPoints = (LinearLayout) findViewById(R.id.ll_points);
        rlPass = (RelativeLayout) findViewById(R.id.rl_pass);
        tvPass = (TextView) findViewById(R.id.tv_pass);

        // Null when the intent lacks the extra; getImageViewList then builds no pages and adds no
        // dots.
        drawableStr = getIntent().getStringArrayListExtra("PosterImage");
        initPagerAdapter();
        iniSelectPoint();
        rlPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until the countdown handler has replaced the label with the
                // skip string.
                if (tvPass.getText().toString().equals(getString(R.string.skip))) {
                    finish();
                    return;
                }
            }
        });
    }


    private void initPagerAdapter() {
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getImageViewList());
        viewpager.setAdapter(adapter);
        // The countdown starts as soon as the adapter is set, before the page listener is
        // attached.
        startAutoScroll();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the highlight dot in step with the swipe. For example, distance 60 at
                // position 1 with offset 0.5 gives a left margin of 90 px. With fewer than two
                // dots, distance stays 0 and the dot stays at the left.
                float leftMargin = (distance) * (position + positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                ivPoint.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the dot to the exact slot of the selected page, dropping any fraction left
                // from scrolling.
                float leftMargin = (distance) * position;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                ivPoint.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private List<View> getImageViewList() {
        List<View> list = new ArrayList<>();
        if (drawableStr != null) {
            // Each string yields one page and one dark dot, so the dot count matches the page
            // count.
            pagerNum = drawableStr.size();//获取page的个数
            for (int i = 0; i < pagerNum; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setImageBitmap(BitmapUtil.stringtoBitMap(drawableStr.get(i)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                list.add(imageView);
                addDot();//添加显示的逻辑点
            }
        }
        return list;
    }


    private void addDot() {
        iv_dot = new ImageView(this);
        iv_dot.setMinimumWidth(DensityUtil.dip2px(this, 7));
        iv_dot.setMinimumHeight(DensityUtil.dip2px(this, 7));
        iv_dot.setImageResource(R.drawable.shape_dot_dark);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 40 px right margin sets the gap between dots, which onGlobalLayout later measures
        // into distance.
        layoutParams.setMargins(0, 0, 40, 0);
        iv_dot.setLayoutParams(layoutParams);
        llPoints.addView(iv_dot);
    }


    private void iniSelectPoint() {
        ivPoint.setImageResource(R.drawable.shape_dot_light);
        ivPoint.setMinimumWidth(DensityUtil.dip2px(this, 7));
        ivPoint.setMinimumHeight(DensityUtil.dip2px(this, 7));
        // Dot positions are only known after layout, so distance is measured in a one-shot global
        // layout callback.
        ivPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //布局走完，会回调此方法，此时才能取到指示点的位置
                if (llPoints.getChildCount() > 1) {
                    // The second dot's left edge minus the first's gives the per-page step: one
                    // dot width plus the 40 px margin.
                    distance = (llPoints.getChildAt(1).getLeft()) - (llPoints.getChildAt(0).getLeft());
                }
                // Removed after the first call so that later layouts do not measure again.
                ivPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }



    /**
     * 启动跳过按钮的倒计时
     */
    public void startAutoScroll() {
        if (handler != null) {
            // The end time is six seconds from now, and the first tick fires one second later.
            mEndTime = System.currentTimeMillis() + INTERVAL_TIMER * 1000;
            handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
        }
    }

    /**
     * 跳过按钮倒计时Handler
     */
    private Handler handler = new Handler() {
        // Each TIMER tick shows the remaining seconds and reposts itself; once the end time has
        // passed, it shows the skip label and stops.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER:
                    long l = mEndTime - System.currentTimeMillis();
                    if (l < 0) {
                        tvPass.setText(getString(R.string.skip));
                        // Clears any pending tick so the label stays on skip.
                        handler.removeMessages(TIMER);
                    } else {
                        // Rounds to the nearest second. With 4998 ms left, 998 > 500, so it shows
                        // 4 + 1 = 5; with 5003 ms left, the remainder is 3, so it shows 5.
                        if (l % 1000 > 500) {
                            tvPass.setText(ContextHelper.getContext().getString(R.string.later, String.valueOf(l / 1000 + 1)));
                        } else {
                            tvPass.setText(ContextHelper.getContext().getString(R.string.later, String.valueOf(l / 1000)));
                        }
                        // The shown value is recomputed from mEndTime on every tick, so late
                        // delivery does not skew the count.
                        handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
                    }
                    break;
                default:
                    break;
            }
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
    }

}
