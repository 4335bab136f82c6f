/*
 * Callbacks for pull-down refresh and pull-up load-more.
 */
package com.soltenia.drasanex.components.springview.listener;

public interface OnFreshListener {
    /**
     * 下拉刷新数据
     */
    void onRefresh();
    /**
     * 上拉加载数据
     */
    void onLoadMore();
}
