/*
 * Wraps a Retrofit interface for two department endpoints. Each public method builds its call,
 * adds the shared Route.TOKEN as the token query parameter, and passes the response through
 * RxSchedulers' result handling and scheduler transforms. The result then goes to the caller's
 * subscriber helper. Results reach the caller only through that subscriber; no method returns a
 * value.
 */
package com.soltenia.drasanex.data.contacts;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ContatsApi {
    private Api api;

    public ContatsApi() {
        // The Retrofit proxy is built once per instance, so one ContatsApi can serve both
        // requests.
        api = FXRequestManager.getRequest(Api.class);
    }

    public void queryUserEmpByDept(EmpFriendRequestBody requestBody, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        // The caller's body is wrapped in BaseRequestBody and converted to an OkHttp RequestBody.
        // The response is typed as a raw BaseResponse, so the subscriber must cast its payload
        // itself.
        api.queryUserEmpByDept(new BaseRequestBody<EmpFriendRequestBody>(requestBody).toRequestBody(), Route.TOKEN)
                .compose(RxSchedulers.<BaseResponse>handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void queryHrDeptTreeByUser(FXRxSubscriberHelper<BaseResponse<List<EmpFriend>>> rxSubscriberHelper) {
        // Unlike the department-member call, this one sends no body and is fully typed as a list
        // of EmpFriend.
        api.queryHrDeptTreeByUser(Route.TOKEN).compose(RxSchedulers.<BaseResponse<List<EmpFriend>>>handleResult())
                .compose(RxSchedulers.<BaseResponse<List<EmpFriend>>>rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @POST("xdata-proxy/v2/fxclient/hrdept/queryHrDeptTreeByUserId")
        Observable<BaseResponse<List<EmpFriend>>> queryHrDeptTreeByUser(@Query("token") String token);

        @POST("xdata-proxy/v2/fxclient/hrdept/queryUserEmpByDeptId")
        Observable<BaseResponse> queryUserEmpByDept(@Body RequestBody requestBody, @Query("token") String token);
    }

}
