/*
 * Sends a POST to the account detail endpoint with one string as the params query value, and hands
 * the parsed list response to a subscriber supplied by the caller. The Retrofit interface is
 * created once per instance through FXRequestManager. Each request passes through
 * RxSchedulers.handleResult and then rxSchedulerHelper before it is subscribed.
 */
package com.soltenia.drasanex.drasanex.ui.play.account.api

import com.evtetia.core.componet.rx.RxSchedulers
import com.soltenia.drasanex.commons.http.FXRequestManager
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper
import com.soltenia.drasanex.drasanex.ui.play.account.response.DetailResponse
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.BaseListResponse

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.Query

class AccountDetailApi {

    val api: Api

    init {
        api = FXRequestManager.getRequest(Api::class.java) as Api
    }

    /**
     * The string goes into the query as given, so any encoding of it is left to the caller.
     */
    fun requestAccountInfo(string: String, rxSubscriberHelper: FXRxSubscriberHelper<BaseListResponse<DetailResponse>>) {
        api.getAccountInfo(string)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper)
    }

    interface Api {
        @POST("/xfforeign/accountdetail/getAccountDetail")
        fun getAccountInfo(@Query("params") map: String): Observable<BaseListResponse<DetailResponse>>
    }
}
