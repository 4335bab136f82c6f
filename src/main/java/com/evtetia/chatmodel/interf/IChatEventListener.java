/*
 * One callback, given the event number, its message and extra data.
 */
package com.evtetia.chatmodel.interf;

/**
 * 聊天界面中消息的事件（事件号见各 cell），由聊天界面处理
 */
public interface IChatEventListener {
    void onEvent(int event, IChatRoomModel model, Object data);
}
