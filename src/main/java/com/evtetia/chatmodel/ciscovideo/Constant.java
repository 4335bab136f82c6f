/*
 * Endpoint strings for the meeting server. Most are built by appending a path to URL. Those ending
 * in "sessionId=" expect the caller to append a session value.
 */
package com.evtetia.chatmodel.ciscovideo;

/**
 * 服务器地址
 */
public class Constant {
    public static final String Login = "http://203.0.113.10:8080/syvcm/api/logLSin";//登陆
    public static final String URL = "http://203.0.113.10:8080/syvcm/api/";
    public static final String URL1 = "203.0.113.10";
    public static final String MESSAGE = "ok";
    public static String LOGIN_SESSION = "";
    /**
     * These paths are not final, so other code can reassign them at run time; each is computed
     * once when the class loads.
     */
    public static String Login_session = URL + "getsession";//登录session
    public static String Meeting = URL + "meeting/add/1?sessionId=";// 新增会议
    public static String clearSession = URL + "clearSession"; //注销
    public static String SliptScreen = URL + "meeting/layout"; // 分屏
    public static String filterMeeting = URL + "meeting/filterMeeting?sessionId=";// 过滤会议
    public static String delay = URL + "meeting/delay";// 延时
    public static String delete = URL + "meeting/delete";//删除会议
    public static String queryByUuid = URL + "meeting/queryByUuid";//根据uuid查询会议详细
    public static String foreverOrNowMeeting = URL + "meeting/foreverOrNowMeeting"; //固定模板会议与即时会议接口
    public static String skipControl = URL + "skipControl";
    public static String mixedMeeting = URL + "mixedMeeting/now/1?sessionId=XXX";//创建混合会议
    public static String end = URL + "meeting/end";//结束会议
    public static String layout = URL + "/layout";//修改会议布局


}
