/*
 * Carries two integer counts, affects and total, each starting at 0 and changed only through its
 * setter, with no validation.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.bean;

public class HasSafeLockResponseBean {
    private int affects;
    private int total;

    public int getAffects() {
        return affects;
    }

    public void setAffects(int affects) {
        this.affects = affects;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
