/*
 * Holds a safe password and a user id as two mutable strings, both null until their setters are
 * called.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.bean;

public class CloseSafeLockBean {

    private String safePwd;
    private String userId;

    public String getSafePwd() {
        return safePwd;
    }

    public void setSafePwd(String safePwd) {
        this.safePwd = safePwd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
