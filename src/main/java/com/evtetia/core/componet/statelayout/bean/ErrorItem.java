/*
 * Error-state item whose constructor passes resId and tip to inherited setters.
 */
package com.evtetia.core.componet.statelayout.bean;

public class ErrorItem extends BaseItem {

    public ErrorItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);
    }
}
