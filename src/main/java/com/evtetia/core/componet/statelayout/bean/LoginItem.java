/*
 * Login item whose constructor passes resId and tip to inherited setters.
 */
package com.evtetia.core.componet.statelayout.bean;

public class LoginItem extends BaseItem {
    public LoginItem(int resId, String tip) {
        setResId(resId);
        setTip(tip);
    }
}
