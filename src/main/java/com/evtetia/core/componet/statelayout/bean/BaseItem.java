package com.evtetia.core.componet.statelayout.bean;

/**
 * What a state page shows: an image resource and a tip.
 */
public class BaseItem {

    private int resId;
    private String tip;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
