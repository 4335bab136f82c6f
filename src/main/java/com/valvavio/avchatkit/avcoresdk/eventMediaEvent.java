package com.valvavio.avchatkit.avcoresdk;

import android.graphics.Bitmap;

/**
 * 主要用于裸数据接口上数据传递
 */

public interface eventMediaEvent {

    /**
     * 视频数据
     * @param videoBitmap
     * @param width
     * @param height
     */
    void OnVideoDataCallBack(Bitmap videoBitmap,int width,int height);
}
