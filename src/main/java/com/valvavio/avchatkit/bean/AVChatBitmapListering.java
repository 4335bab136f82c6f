/*
 * Callback interface through which a listener receives a BackVideoBitmap.
 */
package com.valvavio.avchatkit.bean;

public interface AVChatBitmapListering {
    void obtainbitmap(BackVideoBitmap backbitmap);
}
