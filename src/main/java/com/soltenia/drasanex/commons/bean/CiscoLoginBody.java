package com.soltenia.drasanex.commons.bean;

/**
 * Body of the video meeting server's login.
 */
public class CiscoLoginBody {

    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
