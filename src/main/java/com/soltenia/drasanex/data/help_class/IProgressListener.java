/*
 * Callback for a byte-producing task, reporting integer progress, the resulting bytes, or a
 * failure.
 */
package com.soltenia.drasanex.data.help_class;

public interface IProgressListener {
    void progress(int prog);

    void onSuccess(byte[] byteR);

    void onFailed();

}
