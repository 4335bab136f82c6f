/*
 * Acts as a static hub for the messaging login and calls. Login state (accid, token, login flag,
 * state string) lives in static fields behind plain getters and setters. Login and outgoing call
 * requests are forwarded to implementations registered earlier through setNimLoginImpl and
 * setOutgoingCallImpl. Because every field is static, all callers in the process share the same
 * state.
 */
package com.soltenia.drasanex.commons.nim;

import java.util.ArrayList;

public class NimControlCenter {

    public  static final String SP_FIX = "NIMFIX";

    public static int UNKNOWN = -1;


    public static int AUDIO = 2;
    public static int VIDEO = 0;


    public static int VIDEOCALL = 16;
    public static int VOICECALL = 17;


    public static int CALL_CANCEL = 0;
    public static int CALL_HANGUP = 1;
    public static int CALL_REJECT = 2;

    public static int FROM_INTERNAL = 1;
    public static int FROM_UNKNOWN = -1;



//nim登录对象
    private static NimLogin nimLoginImpl;
    private static OutgoingCall outgoingCallImpl;

    /**
     * Starts false, and performLogin never changes it; it only changes when a caller passes a
     * value to setIsLogin.
     */
    private static boolean isLogin = false;
    private static String Accid;
    private static String Token;
    private static String isState;


    public static String getAccid() {
        return Accid;
    }

    public static void setAccid(String accid) {
        Accid = accid;
    }

    public static String getToken() {
        return Token;
    }

    public static void setToken(String token) {
        Token = token;
    }

    public static boolean isIsLogin() {
        return isLogin;
    }

    public static void setIsLogin(boolean isLogin) {
        NimControlCenter.isLogin = isLogin;
    }

    public static String getIsState() {
        return isState;
    }

    public static void setIsState(String isState) {
        NimControlCenter.isState = isState;
    }


    /**
     * Does nothing when no NimLogin has been registered, so nimLoginResult then receives no
     * callback at all.
     */
    public static void performLogin(String Account, String Token, NimLoginResult nimLoginResult) {
        if (nimLoginImpl != null) {
            nimLoginImpl.performLogin(Account, Token, nimLoginResult);
        }
    }



    public static void setNimLoginImpl(NimLogin nimLoginImpl) {
        NimControlCenter.nimLoginImpl = nimLoginImpl;
    }

    public static void setOutgoingCallImpl(OutgoingCall outgoingCallImpl) {
        NimControlCenter.outgoingCallImpl = outgoingCallImpl;
    }

    /**
     * Calls outgoingCallImpl with no null check, so setOutgoingCallImpl must run first or this
     * throws a NullPointerException.
     */
    public static void performOutgoingCall(String account, String imageUrl, int callConfig, int callSource) {

        outgoingCallImpl.onOutgoingCall(account, imageUrl, callConfig, callSource);

    }

    /**
     * Has the same requirement of a registered OutgoingCall; the account list is handed over as
     * the same reference.
     */
    public static void performOutgoingTeamCall(String roomName, String teamId, ArrayList<String> accidToConvert, String showName, int callConfig, String creator) {
        outgoingCallImpl.outgoingTeamCall(roomName, teamId, accidToConvert, showName, callConfig,creator);
    }

    /**
     * Passes every argument through unchanged and in the same order to OutgoingCall.outgoingLive;
     * it also fails with a NullPointerException if no implementation is set.
     */
    public static void performOutgoingLive(String channelName,
                                           String anthor_user_accid,
                                           String anthor_user_headpic,
                                           String accid,
                                           String fromUserId,
                                           String anthor_nickname,
                                           String channelId,
                                           int ConfigType){

        outgoingCallImpl.outgoingLive(channelName,anthor_user_accid,anthor_user_headpic,accid,fromUserId,anthor_nickname,channelId,ConfigType);

    }

}
