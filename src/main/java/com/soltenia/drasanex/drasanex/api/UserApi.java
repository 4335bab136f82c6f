/*
 * Wraps several employee lookups and updates: exchanging a token for a new OA token, reading an
 * employee by number, changing a phone number, looking up employees by code, and reading a health
 * upload time. Every public method builds a Retrofit call on the nested Api, composes
 * RxSchedulers.handleResult then rxSchedulerHelper, and subscribes the caller's helper, which is
 * the only channel for results since nothing is returned. None of these calls adds a token query
 * parameter.
 */
package com.soltenia.drasanex.drasanex.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseNimResponse;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.drasanex.model.bean.QueryEmployeeInfoBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryNameBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;
import com.soltenia.drasanex.drasanex.model.result.NewOATokenResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class UserApi {
    private Api api = FXRequestManager.getRequest(Api.class);

    /**
     * The Api method declares NewOATokenResult itself, rather than a BaseResponse wrapper, as its
     * response type.
     */
    public void getNewOAToken(String fxtoken, FXRxSubscriberHelper<NewOATokenResult> rxSubscriberHelper) {
        api.getNewOAToken(fxtoken)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void queryNameByEmpNo(String empNo, FXRxSubscriberHelper<BaseResponse<QueryNameBean>> rxSubscriberHelper) {
        api.queryNameByEmpNo(empNo)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }
    /**
     * Calls the same endpoint as queryNameByEmpNo with the same empNo parameter; only the bean the
     * response is mapped into differs.
     */
    public void getEmployeeInfo(String empNo,FXRxSubscriberHelper<BaseResponse<QueryEmployeeInfoBean>>rxSubscriberHelper){
        api.getEmployeeInfo(empNo).compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }
    public void ModifyPhoneNumber(String employeeNo,String newPhone,String msgCoe,String oldPhone,String idcard,FXRxSubscriberHelper<BaseResponse>rxSubscriberHelper){
        // The body carries the old and new phone numbers, the message code and the ID card value
        // as five keys; a null argument is stored as a null value, since HashMap accepts nulls.
        Map<String,Object>map=new HashMap<>();
        map.put("employeeNo",employeeNo);
        map.put("msgCoe",msgCoe);
        map.put("newPhone",newPhone);
        map.put("oldPhone",oldPhone);
        map.put("idcard",idcard);
        api.ModifyPhoneNumber(new BaseRequestBody<>(map).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    /**
     * Same path and body shape as HealthCodeUploadApi.selectEmpInfoByCodes, so a change to that
     * endpoint affects both wrappers.
     */
    public void selectEmpInfoByCodes(List<String>usres,FXRxSubscriberHelper<BaseNimResponse<List<QueryUserListBean>>>rxSubscriberHelper){
        api.selectEmpInfoByCodes(new BaseRequestBody<List<String>>(usres).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }
    /**
     * Same path as HealthCodeUploadApi.queryHealthUploadTime; the code is sent as a URL path
     * segment.
     */
    public void queryHealthUploadTime(String empcode,FXRxSubscriberHelper<BaseNimResponse>rxSubscriberHelper){
        api.queryHealthUploadTime(empcode)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);

    }

    public interface Api {
        @GET("/imsso/v2/tokenx/getNewOAToken")
        Observable<NewOATokenResult> getNewOAToken(@Query("fxToken") String fxtoken);

        @GET("/xdata-proxy/user/employee")
        Observable<BaseResponse<QueryNameBean>> queryNameByEmpNo(@Query("empNo") String empNo);

        @GET("/xdata-proxy/user/employee")
        Observable<BaseResponse<QueryEmployeeInfoBean>> getEmployeeInfo(@Query("empNo") String empNo);

        /**
         * No token query parameter is attached; the request consists of the body alone.
         */
        @POST("/xdata-proxy/user/updatePhone")
        Observable<BaseResponse> ModifyPhoneNumber(@Body RequestBody requestBody);

        @POST("/foreign/salary/selectEmpInfoByCodes")
        Observable<BaseNimResponse<List<QueryUserListBean>>> selectEmpInfoByCodes(@Body RequestBody requestBody);

        @GET("/foreign/fortravelempinfo/select/healthtime/{empcode}")
        Observable<BaseNimResponse> queryHealthUploadTime(@Path("empcode") String empcode);
    }
}
