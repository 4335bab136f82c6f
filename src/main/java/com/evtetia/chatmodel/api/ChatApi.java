/*
 * Fetches pages of the report list. The Retrofit interface describes the GET request, and
 * reportGetList adds the stored token, runs the result through the shared RxSchedulers
 * transformers and passes it to the caller's subscriber.
 */
package com.evtetia.chatmodel.api;

import com.evtetia.chatmodel.ui.message_review.MessageReviewItemRelulst;
import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 消息举报与审核的接口
 */
public class ChatApi {
    private final Api api;

    public ChatApi() {
        api = FXRequestManager.getRequest(Api.class);
    }

    /**
     * 举报列表的一页：ctStatus 0 待审核，1 已审核，2 被举报，3 我审核的
     */
    public void reportGetList(int page, int ctStatus,
                              FXRxSubscriberHelper<BaseResponse<MessageReviewItemRelulst>> rxSubscriberHelper) {
        // Route.TOKEN is read on each call, so a token changed after construction is still used.
        // handleResult is applied before the scheduler transformer, and the request only starts
        // when the subscriber subscribes.
        api.reportGetList(page, ctStatus, Route.TOKEN)
                .compose(RxSchedulers.<BaseResponse<MessageReviewItemRelulst>>handleResult())
                .compose(RxSchedulers.<BaseResponse<MessageReviewItemRelulst>>rxSchedulerHelper())
                .subscribe(rxSubscriberHelper);
    }

    public interface Api {
        @GET("xdata-proxy/chat/report/getList")
        Observable<BaseResponse<MessageReviewItemRelulst>> reportGetList(@Query("page") int page,
                                                                         @Query("ctStatus") int ctStatus,
                                                                         @Query("token") String token);
    }
}
