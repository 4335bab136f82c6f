/*
 * Posts the app id and the client type to the version endpoint and delivers the parsed result to
 * the caller's subscriber.
 */
package com.soltenia.drasanex.drasanex.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.drasanex.model.result.GetVersionInfoResult;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The newest app version the server offers to this client (the same service the hot-fix asks,
 * for the "android" client).
 */
public class SystemApi {
    /**
     * Retrofit proxy, built once per SystemApi instance by the shared request manager.
     */
    private final Api api = FXRequestManager.getRequest(Api.class);

    public void getVersionInfo(FXRxSubscriberHelper<GetVersionInfoResult> subscriber) {
        // Both values go in the query string. The two RxSchedulers transformers are applied in
        // this order before the subscriber receives anything.
        api.getVersionInfo("com.valvavio.drasanex", "android")
                .compose(RxSchedulers.<GetVersionInfoResult>handleResult())
                .compose(RxSchedulers.<GetVersionInfoResult>rxSchedulerHelper())
                .subscribe(subscriber);
    }

    interface Api {
        @POST("/xdata-proxy/v1/client/getAppVersion")
        Observable<GetVersionInfoResult> getVersionInfo(@Query("appid") String appid, @Query("appclient") String appclient);
    }
}
