/*
 * Fetches the privacy policy for a given language and version with a single GET, passing both as
 * query parameters and no token. The call is composed with RxSchedulers.handleResult and
 * rxSchedulerHelper, and its outcome reaches the caller only through the supplied helper, since
 * the method returns nothing.
 */
package com.soltenia.drasanex.drasanex.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class PrivacyPolicyApi {
    private Api api = FXRequestManager.getRequest(Api.class);

    public void getPrivacyPolicy(String language, String version, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        api.getPrivacyPolicy(language, version)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @GET("/xdata-proxy/v1/fxclient/privacyPolicy/getNewVersion")
        Observable<BaseResponse> getPrivacyPolicy(@Query("language") String language, @Query("version") String version);
    }
}
