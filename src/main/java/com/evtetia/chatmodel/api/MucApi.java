/*
 * Fetches one group's info. The Retrofit interface defines the GET with the group id and token as
 * query values, and getMucInfo applies the shared result and scheduler transformers before passing
 * the response to the caller's subscriber.
 */
package com.evtetia.chatmodel.api;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.data.me.circle_friend.MucInfoResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 群的接口
 */
public class MucApi {
    private final Api api;

    public MucApi() {
        api = FXRequestManager.getRequest(Api.class);
    }

    /**
     * 群名和人数
     */
    public void getMucInfo(long mucId, FXRxSubscriberHelper<BaseResponse<MucInfoResponse>> rxSubscriberHelper) {
        api.getMucInfo(mucId, Route.TOKEN)
                .compose(RxSchedulers.<BaseResponse<MucInfoResponse>>handleResult())
                .compose(RxSchedulers.<BaseResponse<MucInfoResponse>>rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @GET("xdata-proxy/muc/getMucInfo")
        Observable<BaseResponse<MucInfoResponse>> getMucInfo(@Query("mucId") long mucId, @Query("token") String token);
    }
}
