package com.soltenia.drasanex.commons.base;

/**
 * Reply envelope of the clock service (the same as its month list's): whether the request
 * succeeded, the error text, and the data.
 */
public class BaseSignResponse<T> {
    public boolean isSuccess;
    public String errorMsg;
    public T data;
}
