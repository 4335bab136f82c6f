/*
 * Holds a safe password with the id of its user; both strings start null, and the setters store
 * whatever is passed, including null or empty.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.bean;

public class SafeLockValidBean {

    /**
     * safePwd : string
     * userId : string
     */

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
