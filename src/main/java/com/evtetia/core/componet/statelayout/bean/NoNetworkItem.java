/*
 * No-network item whose constructor passes resId and tip to inherited setters.
 */
package com.evtetia.core.componet.statelayout.bean;

public class NoNetworkItem extends BaseItem {

    public NoNetworkItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);
    }
}
