/*
 * Receives an operation's outcome: a typed result, or a failure code and message.
 */
package com.valvavio.avchatkit.module;

public interface AVChatControllerCallback<T> {
    void onSuccess(T param);

    void onFailed(int code, String errorMsg);
}
