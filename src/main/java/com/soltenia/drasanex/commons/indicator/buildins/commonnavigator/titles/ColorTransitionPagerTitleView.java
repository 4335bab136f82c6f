/*
 * Adds only a constructor, so it behaves exactly like SimplePagerTitleView: the colour switches at
 * once on selection.
 */
package com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * 选中与否改变文字颜色的页签（翻页时直接切换颜色）
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
