/*
 * Gathers one user's lock settings in a single mutable holder: a user id, three integer status
 * values for the safe, screen and fingerprint locks, a safe password string and a long update
 * time. The accessors read and write the fields directly with no checks, so the unset ints and the
 * long read as 0 and the unset strings read as null.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.bean;

public class SafeInfoResponseBean {
    /**
     * userId : string
     * safeLockStatus : integer
     * screenLockStatus : integer
     * fingerprintLockStatus : integer
     * safePwd : string
     * updateTime : long
     */

    private String userId;
    private int safeLockStatus;
    private int screenLockStatus;
    private int fingerprintLockStatus;
    private String safePwd;
    /**
     * Declared long, so values past the int limit of 2147483647 fit without truncation.
     */
    private long updateTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSafeLockStatus() {
        return safeLockStatus;
    }

    public void setSafeLockStatus(int safeLockStatus) {
        this.safeLockStatus = safeLockStatus;
    }

    public int getScreenLockStatus() {
        return screenLockStatus;
    }

    public void setScreenLockStatus(int screenLockStatus) {
        this.screenLockStatus = screenLockStatus;
    }

    public int getFingerprintLockStatus() {
        return fingerprintLockStatus;
    }

    public void setFingerprintLockStatus(int fingerprintLockStatus) {
        this.fingerprintLockStatus = fingerprintLockStatus;
    }

    public String getSafePwd() {
        return safePwd;
    }

    public void setSafePwd(String safePwd) {
        this.safePwd = safePwd;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
