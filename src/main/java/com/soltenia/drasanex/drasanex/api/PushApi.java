/*
 * Registers a push token for a user by POSTing app type, user id and token in the body, with
 * Route.TOKEN as the query token. Like the other wrappers, it composes the two RxSchedulers
 * transformers and reports only through the helper.
 */
package com.soltenia.drasanex.drasanex.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PushApi {

    private PushApi.Api api = FXRequestManager.getRequest(PushApi.Api.class);

    public void saveApnsToken(String appType, String userId, String token, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        Map<String, Object> map = new HashMap<>();
        map.put("appType", appType);
        // userId is lowercased before sending, so ABC01 and abc01 register under the same id; a
        // null userId throws NullPointerException here before any request is made.
        map.put("userId", userId.toLowerCase());
        map.put("token", token);
        api.saveApnsToken(new BaseRequestBody<Map>(map).toRequestBody(),
                Route.TOKEN)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @POST("/xdata-proxy/v1/apple/apns/savetoken")
        Observable<BaseResponse> saveApnsToken(@Body RequestBody requestBody, @Query("token") String token);


    }
}
