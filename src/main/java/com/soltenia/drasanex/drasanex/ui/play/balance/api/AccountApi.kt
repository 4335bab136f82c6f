/*
 * Fetches the account card list from the server. getAccountInfo sends a single string as the
 * params query value of a POST. The reply then goes through two RxSchedulers transformers before
 * it reaches the given subscriber.
 */
package com.soltenia.drasanex.drasanex.ui.play.balance.api

import com.evtetia.core.componet.rx.RxSchedulers
import com.soltenia.drasanex.commons.http.FXRequestManager
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.AccountCard
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.BaseListResponse

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.Query

class AccountApi{
    /**
     * The Retrofit service is created once for each AccountApi instance, when the object is built.
     */
    val api: Api = FXRequestManager.getRequest(Api::class.java)
    fun getAccountInfo(string:String,rxSubscriberHelper: FXRxSubscriberHelper<BaseListResponse<AccountCard>>){
        api.getAccountInfo(string)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper)
    }

    interface Api{
        @POST("/xfforeign/accountdetail/getAccountInfo")
        fun getAccountInfo(@Query("params")params:String):Observable<BaseListResponse<AccountCard>>
    }
}
