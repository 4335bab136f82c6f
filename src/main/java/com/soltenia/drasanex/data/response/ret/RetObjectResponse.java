/*
 * Adds one retData value of type T to RetResponse's retCode and retMsg.
 */
package com.soltenia.drasanex.data.response.ret;

public class RetObjectResponse<T> extends RetResponse{
    public T retData;
}
