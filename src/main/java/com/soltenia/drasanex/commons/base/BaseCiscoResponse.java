package com.soltenia.drasanex.commons.base;

/**
 * Reply envelope of the video meeting server: status 200 on success, message and data.
 */
public class BaseCiscoResponse<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
