package com.soltenia.drasanex.commons.global;

/**
 * The session token the app-server calls send (query parameter "token"), and paths of pages on
 * that server.
 */
public class Route {

    /** Set when the user logs in; empty until then. */
    public static String TOKEN = "";

    public static final String URL_FG_POLICY_CN = "/policy/privacy_cn.html";
    public static final String URL_FG_POLICY_EN = "/policy/privacy_en.html";
}
