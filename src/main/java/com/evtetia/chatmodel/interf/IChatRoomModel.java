/*
 * Getters only; MessageManager casts the instances it receives to MessageBean.
 */
package com.evtetia.chatmodel.interf;

/**
 * 聊天界面中的一条消息
 */
public interface IChatRoomModel {

    String getTo();

    String getBody();

    String getContent();

    boolean isIncoming();

    String getNick();
}
