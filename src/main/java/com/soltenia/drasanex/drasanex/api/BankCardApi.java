/*
 * Reads and saves an employee's salary card through one endpoint path, using GET with query
 * parameters to read and POST with a request body to save. Each public method builds the call on
 * the nested Api interface, composes RxSchedulers.handleResult and then rxSchedulerHelper, and
 * subscribes the caller's helper. Nothing is returned, so results and errors reach the caller only
 * through that helper.
 */
package com.soltenia.drasanex.drasanex.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BankCardApi {
    private Api api = FXRequestManager.getRequest(Api.class);

    public void getBankInfo(String empNo, String token, FXRxSubscriberHelper<BaseResponse<QueryBankInfoBean>> rxSubscriberHelper) {
        api.getBankInfo(empNo, token)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void saveBankInfo(String empNo, String bankCode, String cardNo, String mobile, String token, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        // The four card fields go into the body map, while the token travels separately as a query
        // parameter rather than inside the body.
        Map<String, Object> map = new HashMap<>();
        map.put("empNo", empNo);
        map.put("bankCode", bankCode);
        map.put("cardNo", cardNo);
        map.put("mobile", mobile);
        api.saveBankInfo(new BaseRequestBody<Map>(map).toRequestBody(), token)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    /**
     * getBankInfo and saveBankInfo share the same path and differ only in HTTP method and in how
     * their values are sent.
     */
    public interface Api {
        @GET("/xdata-proxy/v1/fxclient/salarycard")
        Observable<BaseResponse<QueryBankInfoBean>> getBankInfo(@Query("empNo") String empNo, @Query("token") String token);

        @POST("/xdata-proxy/v1/fxclient/salarycard")
        Observable<BaseResponse> saveBankInfo(@Body RequestBody requestBody, @Query("token") String token);
    }
}
