/*
 * Wraps three clock endpoints. Each public method calls the matching Api method, passes the
 * Observable through RxSchedulers.handleResult and then RxSchedulers.rxSchedulerHelper in that
 * order, and subscribes the caller's helper. That helper is the only way results or errors reach
 * the caller, since nothing is returned.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseSignResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SignUploadApi {

  /**
   * FXRequestManager builds this from the Retrofit annotations on Api, once for each SignUploadApi
   * instance.
   */
  private Api api = FXRequestManager.getRequest(Api.class);

  /**
   * The id is sent as the msgId query parameter of the Get endpoint.
   */
  public void getSignInfo(String id, FXRxSubscriberHelper<BaseSignResponse<SignStateInfo>> rxSubscriberHelper) {
    api.getSignInfo(id).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
  }

  public void upLoadSignInfo(SignInfoBody body, FXRxSubscriberHelper<BaseSignResponse> rxSubscriberHelper) {
    // The bean is wrapped in BaseRequestBody and turned into an okhttp RequestBody before it is
    // posted.
    api.upLoadSignInfo(new BaseRequestBody<>(body).toRequestBody()).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
  }
  public void getPosterImage(String id, FXRxSubscriberHelper<BaseSignResponse<ArrayList<String> >> rxSubscriberHelper) {
    api.getPosterImage(id).compose(RxSchedulers.handleResult()).compose(RxSchedulers.rxSchedulerHelper()).subscribe(rxSubscriberHelper);
  }

  public interface Api {

    @GET("/valvavioClock/MobileClock/Get")
    Observable<BaseSignResponse<SignStateInfo>> getSignInfo(@Query("msgId") String msgId);

    @POST("/valvavioClock/MobileClock/Clock")
    Observable<BaseSignResponse> upLoadSignInfo(@Body RequestBody requestBody);

    @GET("/valvavioClock/Poster/Get")
    Observable<BaseSignResponse<ArrayList<String>>> getPosterImage(@Query("id") String id);
  }

}
