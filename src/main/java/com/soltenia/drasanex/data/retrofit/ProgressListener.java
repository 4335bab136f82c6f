/*
 * Callback that receives the bytes read so far, the total length, and whether the transfer is
 * done.
 */
package com.soltenia.drasanex.data.retrofit;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
