/*
 * Adds retData, a list of T, to RetResponse's inherited retCode and retMsg.
 */
package com.soltenia.drasanex.data.response.ret;

import java.util.List;

public class RetArrayResponse<T> extends RetResponse{
    public List<T> retData;
}
