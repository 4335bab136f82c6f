package com.soltenia.drasanex.drasanex.ui.work_center.sign;

/**
 * desc   : 显示的效果 垂直还是水平
 */
public enum Orientation {
    /**
     * Direction in which items are laid out: vertical or horizontal.
     */
    VERTICAL,
    HORIZONTAL
}
