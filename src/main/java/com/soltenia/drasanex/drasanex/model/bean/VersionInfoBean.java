package com.soltenia.drasanex.drasanex.model.bean;

import java.io.Serializable;

/**
 * A version the server offers: the app version with its download url, message and state (1 =
 * forced), and the hot-fix patch version with the base version it applies to.
 */
public class VersionInfoBean implements Serializable {
    private String appVersion;
    private String appUrl;
    private String appMsg;
    private int appState;
    private String hotfixVersion;
    private String appBaseVersionName;
    private String appBaseVersionCode;
    private long validSaveTime;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppMsg() {
        return appMsg;
    }

    public int getAppState() {
        return appState;
    }

    public long getValidSaveTime() {
        return validSaveTime;
    }

    public void setValidSaveTime(long validSaveTime) {
        this.validSaveTime = validSaveTime;
    }

    public int getHotfixVersionForInt() {
        return toInt(hotfixVersion);
    }

    public int getAppBaseVersionNameForInt() {
        return toInt(appBaseVersionName);
    }

    public int getAppBaseVersionCodeForInt() {
        return toInt(appBaseVersionCode);
    }

    /** "22.6.8" reads as 2268; no digits read as 0. */
    private static int toInt(String version) {
        String digits = version == null ? "" : version.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    public String toString() {
        return "VersionInfoBean{appVersion=" + appVersion + ", appUrl=" + appUrl + ", appState=" + appState
                + ", hotfixVersion=" + hotfixVersion + ", appBaseVersionName=" + appBaseVersionName
                + ", appBaseVersionCode=" + appBaseVersionCode + "}";
    }
}
