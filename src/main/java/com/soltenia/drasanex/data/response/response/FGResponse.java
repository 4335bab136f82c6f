/*
 * Base envelope with an integer code and a message string, extended by FGObjectResponse.
 */
package com.soltenia.drasanex.data.response.response;

public class FGResponse {
    public int code;
    public String message;
}
