/*
 * Extends Response with result, a list that Gson reads from the JSON key content.
 */
package com.soltenia.drasanex.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseArray<T> extends Response{
    @SerializedName(value = "content")
    public List<T> result;
}
