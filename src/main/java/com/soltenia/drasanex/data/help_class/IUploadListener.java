/*
 * Upload callback with integer progress, a result object on success, and a failure with no detail.
 */
package com.soltenia.drasanex.data.help_class;

public interface IUploadListener {
    void onProgress(int progress);

    void onSuccess(Object object);

    void onFailed();
}
