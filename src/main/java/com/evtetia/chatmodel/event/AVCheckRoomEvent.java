/*
 * Carries a room-check result code to the UI, optionally with the AVChatBackResult behind it.
 */
package com.evtetia.chatmodel.event;

import com.evtetia.chatmodel.bean.AVChatBackResult;

/**
 * Description：视聊模块根据响应码通知ui层的事件
 */
public class AVCheckRoomEvent {
    /**
     * -2_____房间不存在 ,创建房间
     * ___-3__房间在线
     * ___-4__房间人数未满
     * ___-5__房间人数已满
     */
    public int code = 0;
    public AVChatBackResult avChatBackResult;

    /**
     * avChatBackResult stays null with this constructor.
     */
    public AVCheckRoomEvent(int code) {
        this.code = code;
    }

    public AVCheckRoomEvent(int code, AVChatBackResult avChatBackResult) {
        this.code = code;
        this.avChatBackResult = avChatBackResult;
    }
}
