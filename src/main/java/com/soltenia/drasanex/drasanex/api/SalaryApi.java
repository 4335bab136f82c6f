/*
 * Posts a salary query whose parameters arrive as one prebuilt string, together with a terminal
 * value, and reports the response only through the caller's helper.
 */
package com.soltenia.drasanex.drasanex.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SalaryApi {

    private SalaryApi.Api api = FXRequestManager.getRequest(SalaryApi.Api.class);

    public void getSalaryType(String jsonParameters, String terminal, FXRxSubscriberHelper<BaseResponse> rxSubscriberHelper) {
        Map<String, Object> map = new HashMap<>();
        // jsonParameters is nested as a single string value, not merged into the map, so the body
        // holds exactly two keys and any structure inside that string is left for the server to
        // parse.
        map.put("jsonParameters", jsonParameters);
        map.put("terminal", terminal);
        api.getSalaryType(new BaseRequestBody<Map>(map).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @POST("/xdata-proxy/salaryquery/salaryL7")
        Observable<BaseResponse> getSalaryType(@Body RequestBody requestBody);
    }
}
