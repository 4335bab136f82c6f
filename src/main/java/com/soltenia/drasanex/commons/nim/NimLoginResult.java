/*
 * Receives the outcome of a login: success, an error code, or an exception.
 */
package com.soltenia.drasanex.commons.nim;

public interface NimLoginResult {

    void onSuccess();

    void onFailed(int errcode);

    void onException(Throwable throwable);
}
