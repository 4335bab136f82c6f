/*
 * Loads work-center entries, an OA token and a company bank list. Both work-center methods build a
 * WorkCenterRequest for the first page of up to 100 entries with the fixed OS name and POST it
 * through the same Api.getWorkCenterInfo endpoint, with the user token as a query parameter. They
 * differ only in whether workType comes from the caller or is fixed at 0. Each call composes the
 * two RxSchedulers transformers and reports only through the caller's helper.
 */
package com.soltenia.drasanex.drasanex.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.WorkCenterRequest;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankListBean;
import com.soltenia.drasanex.drasanex.model.result.GetWorkCenterListResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class WorkCenterApi {
    private Api api = FXRequestManager.getRequest(Api.class);

    /**
     * Calls Api.getWorkCenterInfo, not Api.getWorkCenterList, passing the caller's type as
     * workType.
     */
    public void getWorkCenterList(String userToken, String userId, int type, FXRxSubscriberHelper<GetWorkCenterListResult> rxSubscriberHelper) {

        WorkCenterRequest request = new WorkCenterRequest();
        WorkCenterRequest.PageBean pageBean = new WorkCenterRequest.PageBean();
        // Only page index 0 with size 100 is requested and no further pages are fetched here.
        pageBean.setPageIndex(0);
        pageBean.setPageSize(100);
        request.setOsName("android");
        request.setWorkType(type);
        request.setUserId(userId);
        request.setPage(pageBean);
        // The request object is passed directly as the body, so Retrofit serializes it with its
        // configured converter instead of going through BaseRequestBody.
        api.getWorkCenterInfo(request, userToken)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void getWorkCenterInfo(String userToken, String userId, FXRxSubscriberHelper<GetWorkCenterListResult> rxSubscriberHelper) {

        WorkCenterRequest request = new WorkCenterRequest();
        WorkCenterRequest.PageBean pageBean = new WorkCenterRequest.PageBean();
        pageBean.setPageIndex(0);
        pageBean.setPageSize(100);
        request.setOsName("android");
        // Same request as getWorkCenterList with workType fixed at 0.
        request.setWorkType(0);
        request.setUserId(userId);
        request.setPage(pageBean);
        api.getWorkCenterInfo(request, userToken)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void getOAToken(String token, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        api.getOaToken(token)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void getBankList(String empNo , String token, FXRxSubscriberHelper<BaseResponse<List<QueryBankListBean>>> rxSubscriberHelper) {
        api.getBankList(empNo, token)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {

        /**
         * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
         * whereas a path starting with a slash replaces the base path.
         */
        @POST("xdata-proxy/v2/fxclient/workcenter/queryList")
        Observable<GetWorkCenterListResult> getWorkCenterInfo(@Body WorkCenterRequest request, @Query("token") String token);

        @POST("/xdata-proxy/WebApp/query")
        Observable<GetWorkCenterListResult> getWorkCenterList(@Body RequestBody requestBody, @Query("token") String token);

        @GET("xdata-proxy/proxy/user/getUserOAToken")
        Observable<BaseResponse> getOaToken(@Query("token") String token);

        @GET("xdata-proxy/proxy/user/getUserToken")
        Observable<BaseResponse> getToken(@Query("userid") String userid);

        @GET("/xdata-proxy/v1/fxclient/companybanks")
        Observable<BaseResponse<List<QueryBankListBean>>> getBankList(@Query("empNo") String empNo, @Query("token") String token);
    }
}
