/*
 * Looks up employees by code, reads the health upload time for one employee, and saves a health
 * upload record. Each wrapper turns its arguments into a Retrofit call on the nested Api
 * interface, chains RxSchedulers.handleResult and rxSchedulerHelper, and subscribes the given
 * helper. No method returns the subscription, so the helper is the only way to receive a result.
 * Responses are typed as BaseNimResponse rather than BaseResponse.
 */
package com.soltenia.drasanex.drasanex.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseNimResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.drasanex.model.bean.HealthCodeUploadBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class HealthCodeUploadApi {
    private Api api = FXRequestManager.getRequest(Api.class);

    public void selectEmpInfoByCodes(List<String> usres, FXRxSubscriberHelper<BaseNimResponse<List<QueryUserListBean>>> rxSubscriberHelper) {
        // The list of codes is wrapped whole as the request body; an empty list is sent as is,
        // with no check here.
        api.selectEmpInfoByCodes(new BaseRequestBody<List<String>>(usres).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void queryHealthUploadTime(String empcode, FXRxSubscriberHelper<BaseNimResponse> rxSubscriberHelper) {
        api.queryHealthUploadTime(empcode)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void saveHealthUpload(HealthCodeUploadBean healthCodeUploadBean, FXRxSubscriberHelper<BaseNimResponse> rxSubscriberHelper) {
        // The body carries twelve keys: six are copied from the bean and six are sent as empty
        // strings, so every key is present even though the bean supplies no value for it.
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", "");
        map.put("empCode", healthCodeUploadBean.getEmpCode());
        map.put("empName", "");
        map.put("empPhoto", healthCodeUploadBean.getEmpPhoto());
        map.put("empTel", "");
        map.put("healthcodeStatus", "");
        map.put("park", healthCodeUploadBean.getPark());
        map.put("qrId", "");
        map.put("travelId", healthCodeUploadBean.getTravelId());
        map.put("travelPlan", "");
        map.put("travelRiskLevel", healthCodeUploadBean.getTravelRiskLevel());
        map.put("empPhone", healthCodeUploadBean.getEmpPhone());
        api.saveHealthUpload(new BaseRequestBody<Map>(map).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @POST("/foreign/fortravelempinfo/save")
        Observable<BaseNimResponse> saveHealthUpload(@Body RequestBody requestBody);

        /**
         * The employee code is placed in the URL path rather than the query string, so Retrofit
         * encodes it as a path segment.
         */
        @GET("/foreign/fortravelempinfo/select/healthtime/{empcode}")
        Observable<BaseNimResponse> queryHealthUploadTime(@Path("empcode") String empcode);

        @POST("/foreign/salary/selectEmpInfoByCodes")
        Observable<BaseNimResponse<List<QueryUserListBean>>> selectEmpInfoByCodes(@Body RequestBody requestBody);
    }

}
