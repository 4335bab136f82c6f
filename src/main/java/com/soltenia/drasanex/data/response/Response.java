/*
 * Gson envelope: msg is read from JSON key message, code by its own name.
 */
package com.soltenia.drasanex.data.response;

import com.google.gson.annotations.SerializedName;

public class Response {
    @SerializedName(value = "message")
    public String msg;
    public int code;
}
