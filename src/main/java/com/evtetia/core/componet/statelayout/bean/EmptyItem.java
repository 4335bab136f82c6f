/*
 * Empty-state item whose constructor passes resId and tip to inherited setters.
 */
package com.evtetia.core.componet.statelayout.bean;

public class EmptyItem extends BaseItem {
    public EmptyItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);
    }
}
