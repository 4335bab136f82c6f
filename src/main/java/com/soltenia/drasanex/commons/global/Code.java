/*
 * Defines numeric result codes grouped by tens: the 10s for success, the 20s for request errors
 * and 30 for a server error.
 */
package com.soltenia.drasanex.commons.global;

public class Code {
    //请求成功
    public static final int OK = 10;
    public static final int CREATED = 11;
    public static final int ACCEPTED = 12;

    //参数错误
    public static final int BAD_REQUEST = 20;
    public static final int UNAUTHORIZED = 21;
    public static final int NOT_FOUND = 24;

    //服务器错误
    public static final int SERVER_ERROR = 30;
}
