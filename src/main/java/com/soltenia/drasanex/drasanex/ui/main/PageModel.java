/*
 * An unchanging record of one page's fragment together with its title and icon resource ids;
 * TabAdapter reads the fragment from it.
 */
package com.soltenia.drasanex.drasanex.ui.main;

import com.soltenia.drasanex.commons.base.BaseFragment;

/**
 * A page of a tab bar: its fragment, title and icon.
 */
public class PageModel {
    private final BaseFragment fragment;
    private final int titleRes;
    private final int iconRes;

    public PageModel(BaseFragment fragment, int titleRes, int iconRes) {
        this.fragment = fragment;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
