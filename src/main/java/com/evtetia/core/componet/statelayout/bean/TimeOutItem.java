/*
 * Timeout item whose constructor passes resId and tip to inherited setters.
 */
package com.evtetia.core.componet.statelayout.bean;

public class TimeOutItem extends BaseItem {
    public TimeOutItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);
    }
}
