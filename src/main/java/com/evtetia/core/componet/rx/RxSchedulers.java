package com.evtetia.core.componet.rx;

import com.evtetia.core.componet.net.exeception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers every API call composes: handleResult, then rxSchedulerHelper.
 */
public class RxSchedulers {

    /**
     * Hands each reply on as it came: the callers read the envelope's own code in _onNext (10, 12,
     * 20 to 30 and 10x for BaseResponse, 200 or another status for the Nim and Cisco envelopes).
     * A failed request (an HTTP error status, no connection) becomes an ApiException carrying
     * the code and message of the error body, which the subscriber's onError receives.
     */
    public static <T> ObservableTransformer<T, T> handleResult() {
        return upstream -> upstream.onErrorResumeNext(
                (Throwable e) -> Observable.<T>error(ApiException.from(e)));
    }

    /** Runs the request on the io pool and delivers the result on the main thread. */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
