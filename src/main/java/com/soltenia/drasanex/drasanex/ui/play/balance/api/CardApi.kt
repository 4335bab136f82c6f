/*
 * Requests the park list as a string-to-string map through a POST with no body. The reply passes
 * through the handleResult and rxSchedulerHelper transformers before it reaches the caller's
 * subscriber.
 */
package com.soltenia.drasanex.drasanex.ui.play.balance.api

import com.evtetia.core.componet.rx.RxSchedulers
import com.soltenia.drasanex.commons.http.FXRequestManager
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.BaseResponse

import io.reactivex.Observable

import retrofit2.http.POST

class CardApi{
    val api: Api = FXRequestManager.getRequest(Api::class.java)
    /**
     * Each call starts a new request, and the response reaches only the subscriber passed in.
     */
    fun getParkAll(rxSubscriberHelper: FXRxSubscriberHelper<BaseResponse<Map<String,String>>>){
        api.getParkAll()
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper)
    }

    interface Api{
        @POST("/xfforeign/accountdetail/getParkAll")
        fun getParkAll():Observable<BaseResponse<Map<String,String>>>
    }
}
