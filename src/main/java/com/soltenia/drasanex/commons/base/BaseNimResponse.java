package com.soltenia.drasanex.commons.base;

/**
 * Reply envelope of the foreign (health, salary) services: code 200 on success, msg and data.
 */
public class BaseNimResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
