/*
 * Callbacks MainToolBarLayout makes for avatar, title, popup row, search and secret actions.
 */
package com.soltenia.drasanex.commons.toolbar;

public interface MainToolEventListener {
    void onAvatarIcvClick();

    void onScrollToTop();

    /**
     * Receives the index of the row picked in the popup list, counted from 0.
     */
    void onMsgAreaSelected(int position);

    void onSearchBtnClick();

    void onSecretBtnClick();

}
