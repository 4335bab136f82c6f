/*
 * Signals that room info was saved, handing listeners the AVChatBackResult it was built from.
 */
package com.evtetia.chatmodel.event;

import com.evtetia.chatmodel.bean.AVChatBackResult;

/**
 * Description：房间信息保存完毕事件
 */
public class AVRoomInfoEvent {
   public AVChatBackResult result;
   public AVRoomInfoEvent(AVChatBackResult avChatBackResult) {
      this.result = avChatBackResult;
   }
}
