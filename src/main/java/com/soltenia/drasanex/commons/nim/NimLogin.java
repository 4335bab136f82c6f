package com.soltenia.drasanex.commons.nim;

/**
 *
 * nim Account token login
 */

public interface NimLogin {

    /**
     * The outcome is reported only through loginResult, not through a return value.
     */
    void performLogin(String Account, String Token, NimLoginResult loginResult);

}
