/*
 * Serializable value that pairs an access token string with a long valid time. It exposes them
 * both as public fields and through getters and setters, and BaiDuTokenRepository stores it.
 */
package com.soltenia.drasanex.data.speench;

import java.io.Serializable;

public class BaiduToken implements Serializable {
    public String accessToken;
    public long tokenValidTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getTokenValidTime() {
        return tokenValidTime;
    }

    public void setTokenValidTime(long tokenValidTime) {
        this.tokenValidTime = tokenValidTime;
    }


}
