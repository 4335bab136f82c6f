/*
 * Pairs a user id with an integer screen lock status, the same shape as the fingerprint holder;
 * the status reads 0 until set and no range is enforced.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.bean;

public class ScreenLockBean {
    /**
     * userId : string
     * screenLockStatus : integer
     */

    private int screenLockStatus;
    private String userId;

    public int getScreenLockStatus() {
        return screenLockStatus;
    }

    public void setScreenLockStatus(int screenLockStatus) {
        this.screenLockStatus = screenLockStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
