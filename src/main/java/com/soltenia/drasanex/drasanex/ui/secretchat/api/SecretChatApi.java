/*
 * Sends the secret-chat safe-lock requests to the server and hands each reply to the caller's
 * subscriber helper. Every public method makes the matching Retrofit call with Route.TOKEN as the
 * token query parameter, runs it through RxSchedulers.handleResult and then
 * RxSchedulers.rxSchedulerHelper, and subscribes the given helper. Nothing is returned, so results
 * and errors reach the caller only through that helper. The lookup methods send the user id as a
 * query parameter, while the update methods wrap their bean in BaseRequestBody and send it as the
 * request body. All calls share one client proxy built in the constructor.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.drasanex.ui.secretchat.bean.CloseSafeLockBean;
import com.soltenia.drasanex.drasanex.ui.secretchat.bean.FingerprintLockBean;
import com.soltenia.drasanex.drasanex.ui.secretchat.bean.HasSafeLockResponseBean;
import com.soltenia.drasanex.drasanex.ui.secretchat.bean.SafeInfoResponseBean;
import com.soltenia.drasanex.drasanex.ui.secretchat.bean.SafeLockValidBean;
import com.soltenia.drasanex.drasanex.ui.secretchat.bean.ScreenLockBean;
import com.soltenia.drasanex.drasanex.ui.secretchat.bean.SetPwdBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SecretChatApi {

    /**
     * Retrofit proxy for the endpoints declared in Api, created once per instance and reused by
     * every call.
     */
    private Api api;

    public SecretChatApi() {
        api = FXRequestManager.getRequest(Api.class);
    }

    /**
     * Sends userId and the token as query parameters; the lock status reaches rxSubscriberHelper
     * only after handleResult has processed the response.
     */
    public void hasSafeLock(String userId, FXRxSubscriberHelper<BaseResponse<HasSafeLockResponseBean>> rxSubscriberHelper) {
        api.hasSafeLock(userId, Route.TOKEN).compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
    }

    /**
     * The bean is turned into an okhttp RequestBody by BaseRequestBody, and Route.TOKEN is read
     * when the call is made, so each request carries the token current at that moment.
     */
    public void setSafeLock(SetPwdBean bean, FXRxSubscriberHelper<BaseResponse<HasSafeLockResponseBean>> rxSubscriberHelper) {
        api.setSafeLock(new BaseRequestBody<>(bean).toRequestBody(), Route.TOKEN).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
    }

    /**
     * Like setSafeLock, this posts its bean as the body and reports back with the same
     * HasSafeLockResponseBean type.
     */
    public void safeLockValid(SafeLockValidBean bean, FXRxSubscriberHelper<BaseResponse<HasSafeLockResponseBean>> rxSubscriberHelper) {
        api.safeLockValid(new BaseRequestBody<>(bean).toRequestBody(), Route.TOKEN).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
    }

    /**
     * The only call besides hasSafeLock that sends userId as a query parameter, and the only one
     * whose reply type is SafeInfoResponseBean.
     */
    public void getSafeInfo(String userId, FXRxSubscriberHelper<BaseResponse<SafeInfoResponseBean>> rxSubscriberHelper) {
        api.getSafeinfo(userId, Route.TOKEN).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
    }

    /**
     * Uses the same body and token handling as setSafeLock, only with a different endpoint.
     */
    public void setFingerprintLock(FingerprintLockBean bean, FXRxSubscriberHelper<BaseResponse<HasSafeLockResponseBean>> rxSubscriberHelper) {
        api.setFingerprintLock(new BaseRequestBody<>(bean).toRequestBody(), Route.TOKEN).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
    }

    /**
     * Uses the same body and token handling as setSafeLock, only with a different endpoint.
     */
    public void setScreenLock(ScreenLockBean bean, FXRxSubscriberHelper<BaseResponse<HasSafeLockResponseBean>> rxSubscriberHelper) {
        api.setScreenLock(new BaseRequestBody<>(bean).toRequestBody(), Route.TOKEN).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
    }

    /**
     * Posts to the closeSafeLockValid path declared in Api, even though the method is named
     * closeSafeLock.
     */
    public void closeSafeLock(CloseSafeLockBean bean, FXRxSubscriberHelper<BaseResponse<HasSafeLockResponseBean>> rxSubscriberHelper) {
        api.closeSafeLock(new BaseRequestBody<>(bean).toRequestBody(), Route.TOKEN).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
    }

    /**
     * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path part of that base URL.
     */
    public interface Api {
        @GET("/xdata-proxy/v1/fxclient/secret/hasSafeLock")
        Observable<BaseResponse<HasSafeLockResponseBean>> hasSafeLock(@Query("userId") String userId, @Query("token") String token);

        @POST("/xdata-proxy/v1/fxclient/secret/setSafeLock")
        Observable<BaseResponse<HasSafeLockResponseBean>> setSafeLock(@Body RequestBody body, @Query("token") String token);

        @POST("/xdata-proxy/v1/fxclient/secret/safeLockValid")
        Observable<BaseResponse<HasSafeLockResponseBean>> safeLockValid(@Body RequestBody body, @Query("token") String token);

        @GET("/xdata-proxy/v1/fxclient/secret/get")
        Observable<BaseResponse<SafeInfoResponseBean>> getSafeinfo(@Query("userId") String userId, @Query("token") String token);

        @POST("/xdata-proxy/v1/fxclient/secret/setFingerprintLock")
        Observable<BaseResponse<HasSafeLockResponseBean>> setFingerprintLock(@Body RequestBody body, @Query("token") String token);

        @POST("/xdata-proxy/v1/fxclient/secret/setScreenLock")
        Observable<BaseResponse<HasSafeLockResponseBean>> setScreenLock(@Body RequestBody body, @Query("token") String token);

        /**
         * The path is closeSafeLockValid, while the method is named closeSafeLock.
         */
        @POST("/xdata-proxy/v1/fxclient/secret/closeSafeLockValid")
        Observable<BaseResponse<HasSafeLockResponseBean>> closeSafeLock(@Body RequestBody body, @Query("token") String token);
    }
}
