/*
 * Extends Response with result, one T that Gson reads from JSON key content.
 */
package com.soltenia.drasanex.data.response;

import com.google.gson.annotations.SerializedName;

public class ResponseObject<T> extends Response {
    @SerializedName(value = "content")
    public T result;
}
