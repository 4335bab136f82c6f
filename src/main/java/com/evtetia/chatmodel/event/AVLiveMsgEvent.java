/*
 * Carries a live-video message string tagged with a code from the list on the code field.
 */
package com.evtetia.chatmodel.event;

/**
 * Description：视频直播的消息通知事件
 */
public class AVLiveMsgEvent {
    /**
     * 0___初始化
     * 1___自己加入房间
     * 2___自己离开房间
     * 3___同步消息
     * 4___有人离开
     */
    public int code=0;
    public String result;

    /**
     * Delegates with code 0, the initialization code.
     */
    public AVLiveMsgEvent(String result) {
        this(0,result);
    }

    public AVLiveMsgEvent(int code, String result) {
        this.code = code;
        this.result = result;
    }
}
