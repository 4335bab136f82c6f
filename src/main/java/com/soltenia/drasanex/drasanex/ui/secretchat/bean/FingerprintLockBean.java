/*
 * Pairs a user id with an integer fingerprint lock status; the status reads 0 and the id null
 * until set, and the setters apply no checks.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.bean;

public class FingerprintLockBean {
    /**
     * userId : string
     * fingerprintLockStatus : integer
     */

    private int fingerprintLockStatus;
    private String userId;

    public int getFingerprintLockStatus() {
        return fingerprintLockStatus;
    }

    public void setFingerprintLockStatus(int fingerprintLockStatus) {
        this.fingerprintLockStatus = fingerprintLockStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
