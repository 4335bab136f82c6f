/*
 * Bundles an integer safe lock status, a safe password and a user id in one mutable holder.
 * Nothing ties the three together, so callers set each one; unset, the status reads 0 and the
 * strings read null.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.bean;

public class SetPwdBean {

    /**
     * safeLockStatus : integer
     * safePwd : string
     * userId : string
     */

    private int safeLockStatus;
    private String safePwd;
    private String userId;

    public int getSafeLockStatus() {
        return safeLockStatus;
    }

    public void setSafeLockStatus(int safeLockStatus) {
        this.safeLockStatus = safeLockStatus;
    }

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
