/*
 * Adds a content list of T to RetResponse's retCode and retMsg fields.
 */
package com.soltenia.drasanex.data.response.response;

import com.soltenia.drasanex.data.response.ret.RetResponse;

import java.util.List;

public class FGArrayResponse<T> extends RetResponse{
    public List<T> content;
}
