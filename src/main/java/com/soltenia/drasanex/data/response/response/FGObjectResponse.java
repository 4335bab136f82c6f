/*
 * Adds one content value of type T to FGResponse's code and message.
 */
package com.soltenia.drasanex.data.response.response;

public class FGObjectResponse<T> extends FGResponse {
    public T content;
}
