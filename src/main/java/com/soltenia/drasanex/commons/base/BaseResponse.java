package com.soltenia.drasanex.commons.base;

/**
 * Reply envelope of the app server: a result code (see global.Code: 1x success, 2x request
 * errors, 3x server errors), a message and the content.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
