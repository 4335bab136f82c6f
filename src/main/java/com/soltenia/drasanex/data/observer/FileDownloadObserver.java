/*
 * Base RxJava Observer for downloads that turns stream events into three callbacks: each emitted
 * item is wrapped in a Runnable that calls onSuccess and is handed to
 * ThreadUtils.postInBackground, errors go straight to onFailed, and completion reports progress
 * 100. Subclasses implement these callbacks and must still supply onSubscribe themselves.
 */
package com.soltenia.drasanex.data.observer;

import com.soltenia.drasanex.commons.utils.ThreadUtils;

import io.reactivex.Observer;

public abstract class FileDownloadObserver<T> implements Observer<T> {
    @Override
    public void onNext(T t) {
        ThreadUtils.postInBackground(new Runnable() {
            @Override
            public void run() {
                onSuccess(t);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);

    }

    @Override
    public void onComplete() {
        onProgress(100);
    }

    /**
     * Gives an integer percent by multiplying before dividing, which keeps precision in long
     * arithmetic: 512 of 2048 bytes gives 51200 / 2048 = 25. A contentLength of 0 throws
     * ArithmeticException.
     */
    public void onProgressChange(long bytesWritten, long contentLength) {
        onProgress((int) (100 * bytesWritten / contentLength));
    }

    public abstract void onProgress(int progress);

    public abstract void onSuccess(T t);

    public abstract void onFailed(Throwable throwable);
}
