package com.soltenia.drasanex.drasanex.component.download;

/**
 * Progress is bytesRead / contentLength, for example 250 of 1000 bytes gives 25%; guard against a
 * contentLength of 0.
 */
public   interface DownloadProgressListener {

    /**
     * @param bytesRead 已读取的字节数
     * @param contentLength 文件总大小
     * @param done 下载是否完成
     */
    void update(long bytesRead, long contentLength, boolean done);
}
