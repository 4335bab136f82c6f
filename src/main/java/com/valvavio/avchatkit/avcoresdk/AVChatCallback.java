/*
 * Reports an asynchronous outcome as a T result, an int error code, or a thrown exception.
 */
package com.valvavio.avchatkit.avcoresdk;

public interface AVChatCallback<T> {

	void onSuccess(T param);

	void onFailed(int code);

	void onException(Throwable exception);
}
