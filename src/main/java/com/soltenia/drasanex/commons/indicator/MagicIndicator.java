/*
 * A FrameLayout that hosts one CommonNavigator, filling the indicator's whole area. It takes page
 * events from a ViewPager through ViewPagerHelper.bind and passes only the selected position on to
 * the navigator.
 */
package com.soltenia.drasanex.commons.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * 页签条：显示一个导航器（CommonNavigator），并把 ViewPager 的翻页交给它
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again is a no-op, so a redundant call does not rebuild its
        // titles.
        if (mNavigator == navigator) return;
        // The old navigator is removed even when the new one is null, which leaves the indicator
        // empty.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // build creates the titles and indicator from the adapter, so setAdapter must come
            // before setNavigator.
            navigator.build();
        }
    }

    /**
     * Scroll offsets are dropped; the titles and line jump on selection and do not follow the
     * finger.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Before a navigator is set, selections are lost and are not replayed later.
     */
    public void onPageSelected(int position) {
        if (mNavigator != null) mNavigator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
