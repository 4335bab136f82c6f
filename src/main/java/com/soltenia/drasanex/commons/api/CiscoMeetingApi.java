/*
 * Sends meeting-service requests through a Retrofit interface and hands results to the caller's
 * subscriber. Each body-taking method wraps its bean in BaseRequestBody and converts it with
 * toRequestBody. Every method then composes RxSchedulers.handleResult before rxSchedulerHelper and
 * subscribes the given FXRxSubscriberHelper. None returns a value, so callers learn outcomes only
 * through that subscriber.
 */
package com.soltenia.drasanex.commons.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseCiscoResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.bean.CiscoLoginBody;
import com.soltenia.drasanex.commons.bean.MeetingAddBody;
import com.soltenia.drasanex.commons.bean.SliptScreenBody;
import com.soltenia.drasanex.commons.bean.VideoMeetingBean;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class CiscoMeetingApi {
    /**
     * Built once per instance by FXRequestManager.getCiscoRequest, and every method below shares
     * this proxy.
     */
    private Api api = FXRequestManager.getCiscoRequest(Api.class);

    /**
     * cisco 登录
     */
    public void ciscoLogin(CiscoLoginBody ciscoLoginBody, FXRxSubscriberHelper<BaseCiscoResponse<String>> rxSubscriberHelper) {
        api.ciscoLogin(new BaseRequestBody<>(ciscoLoginBody).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    /**
     * 创建会议
     */
    public void createMeeting(String sessionId, MeetingAddBody meetingAddBody, FXRxSubscriberHelper<BaseCiscoResponse<List<VideoMeetingBean>>> rxSubscriberHelper) {
        // The isValidate path segment is fixed at 1 and sessionId travels as a query parameter, so
        // a request hits /syvcm/api/meeting/add/1 with sessionId in the query string.
        api.createMeeting(1, sessionId, new BaseRequestBody<>(meetingAddBody).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void sliptScreen(SliptScreenBody sliptScreenBody, FXRxSubscriberHelper<BaseCiscoResponse<String>> rxSubscriberHelper) {
        api.sliptScreen(new BaseRequestBody<>(sliptScreenBody).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public void loginSession( FXRxSubscriberHelper<BaseCiscoResponse<String>> rxSubscriberHelper) {
        // The only request without a body, since this endpoint is a GET.
        api.loginSession()
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @POST("/syvcm/api/logLSin")
        Observable<BaseCiscoResponse<String>> ciscoLogin(@Body RequestBody body);

        @POST("/syvcm/api/meeting/add/{isValidate}")
        Observable<BaseCiscoResponse<List<VideoMeetingBean>>> createMeeting(@Path("isValidate") int isValidate, @Query("sessionId") String sessionId, @Body RequestBody body);

        @POST("/syvcm/api/meeting/layout")
        Observable<BaseCiscoResponse<String>> sliptScreen(@Body RequestBody body);

        @GET("/syvcm/api/getsession")
        Observable<BaseCiscoResponse<String>> loginSession();
    }
}
