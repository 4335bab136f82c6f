/*
 * Lists the chat cell layouts, each pairing a layout resource with its direction, and holds a work
 * area as an area code with its display name.
 */
package com.evtetia.chatmodel;

/**
 * 聊天模块的枚举
 */
public class ChatEnum {

    /**
     * 聊天界面中一条消息的布局；incoming 为收到的消息
     */
    public enum EChatCellLayout {
        TEXT_RECV(R.layout.chat_cell_text_recv, true),
        TEXT_SEND(R.layout.chat_cell_text_send, false),
        FILE_RECV(R.layout.chat_cell_file_recv, true),
        FILE_SEND(R.layout.chat_cell_file_send, false),
        AUDIO_CALL_RECV(R.layout.chat_cell_call_recv, true),
        AUDIO_CALL_SEND(R.layout.chat_cell_call_send, false),
        /**
         * Audio and video calls share one receive layout and one send layout, but they stay
         * separate constants, so each keeps its own ordinal and view type.
         */
        VIDEO_CALL_RECV(R.layout.chat_cell_call_recv, true),
        VIDEO_CALL_SEND(R.layout.chat_cell_call_send, false),
        LIVE_RECV(R.layout.chat_cell_live_recv, true),
        LIVE_SEND(R.layout.chat_cell_live_send, false),
        IOT(R.layout.chat_cell_iot, true),
        EXPIRED(R.layout.chat_cell_expired, true);

        public final int layoutId;
        public final boolean incoming;

        EChatCellLayout(int layoutId, boolean incoming) {
            this.layoutId = layoutId;
            this.incoming = incoming;
        }
    }

    /**
     * 工作区域：key 为区域编码，name 为显示名
     */
    public static class Workareas {
        public String key;
        public String name;
    }
}
