/*
 * Wraps two endpoints behind one Retrofit service. A GET fetches consume tips selected by type and
 * an optional version. A POST sends account query fields as the request body. Both methods apply
 * handleResult and then rxSchedulerHelper and subscribe the caller's helper, so results arrive
 * only through that helper.
 */
package com.soltenia.drasanex.drasanex.ui.play.balance.api

import com.evtetia.core.componet.rx.RxSchedulers
import com.soltenia.drasanex.commons.http.FXRequestManager
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.AccountCard
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.BaseListResponse
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.TipsResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class TipsApi{
    val api: Api = FXRequestManager.getRequest(Api::class.java)
    fun requestTips(type:Int,version:Int?,rxSubscriberHelper: FXRxSubscriberHelper<TipsResponse>){
        api.requestTips(type= type,version = version)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper)
    }

    /**
     * Unlike AccountApi, which passes one string as a query value, this sends the whole map as the
     * body, to a separate path.
     */
    fun getAccountInfo(map:Map<String,String>,rxSubscriberHelper: FXRxSubscriberHelper<BaseListResponse<AccountCard>>){
        api.getAccountInfo(map)
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(rxSubscriberHelper)
    }

    interface Api{
        @GET("/valvavioClock/MessageTips/ConsumeTips")
        fun requestTips(@Query("type") type:Int?, @Query("version")version:Int?):Observable<TipsResponse>

        @POST("/foreign/api/accountdetail/getAccountInfo")
        fun getAccountInfo(@Body map:Map<String,String>):Observable<BaseListResponse<AccountCard>>
    }
}
