/*
 * Loading-state item that sets only a tip and leaves resId unset.
 */
package com.evtetia.core.componet.statelayout.bean;

public class LoadingItem extends BaseItem {
    public LoadingItem(String tip) {
        setTip(tip);
    }
}
