package com.soltenia.drasanex.components.pulltorefresh.refresh_listview;

/**
 * Told by a list's SpringView when a drag asks to show or hide the title area above the list. The
 * receiver animates it and then calls SpringView.finishTopScroll with the new state.
 */
public interface OnScrollTopListener {
    void onScrollShowTop();

    void onScrollHideTop();
}
