/*
 * Receives the selected index and the tab count on each selection.
 */
package com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs;

/**
 * 页签下的指示器：标出选中的页签
 */
public interface IPagerIndicator {
    void onPageSelected(int position, int totalCount);
}
