/*
 * Supplies CommonNavigator.build with the number of tabs, one title view per index and the
 * indicator.
 */
package com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * CommonNavigator 的页签：数量、每个标题、指示器
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Read on every pass of the build loop, so it should stay constant during build.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
