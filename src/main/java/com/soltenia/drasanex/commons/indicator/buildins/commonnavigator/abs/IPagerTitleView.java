/*
 * Told on each selection whether this title is the selected one.
 */
package com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs;

/**
 * 一个页签标题：选中或取消选中
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
