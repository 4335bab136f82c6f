/*
 * Handles the one-to-one call, team call and live requests that NimControlCenter forwards; an
 * implementation is registered through NimControlCenter.setOutgoingCallImpl.
 */
package com.soltenia.drasanex.commons.nim;

import java.util.ArrayList;

public interface OutgoingCall {

    /**
     * When called through NimControlCenter, calltype receives its callConfig argument and
     * outSource receives its callSource.
     */
    void onOutgoingCall(String account,String imageUrl,int calltype,int outSource);

    void outgoingTeamCall(String roomName,
                          String teamId,
                          ArrayList<String> accidToConvert,
                          String showName,
                          int callConfig,
                          String creator);

    void outgoingLive(String channelName,
                      String anthor_user_accid,
                      String anthor_user_headpic,
                      String accid,
                      String fromUserId,
                      String anthor_nickname,
                      String channelId,
                      int ConfigType);

}
