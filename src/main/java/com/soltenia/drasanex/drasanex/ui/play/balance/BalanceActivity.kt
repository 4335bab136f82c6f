/*
 * Shows the user's account cards in a stack view, filled by two chained requests while a tips
 * request runs alongside them. The tips response sets the banner text, and its msg1 is used as the
 * error toast. The account request sends the employee number as JSON passed through de1.encrytor,
 * replaces mData on success and then calls requestParkAll. The park map fills each card's empName
 * by parkId, and only then is the adapter or the empty layout updated.
 */
package com.soltenia.drasanex.drasanex.ui.play.balance

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.soltenia.drasanex.commons.base.BaseActivity
import com.soltenia.drasanex.commons.base.data.UserInfoRepository
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper
import com.soltenia.drasanex.commons.utils.T
import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.databinding.ActivityBalanceBinding
import com.soltenia.drasanex.drasanex.ui.play.balance.adapter.CardStackAdapter
import com.soltenia.drasanex.drasanex.ui.play.balance.api.AccountApi
import com.soltenia.drasanex.drasanex.ui.play.balance.api.CardApi
import com.soltenia.drasanex.drasanex.ui.play.balance.api.TipsApi
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.AccountCard
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.BaseListResponse
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.BaseResponse
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.TipsResponse

import java.util.concurrent.ConcurrentHashMap

class BalanceActivity : BaseActivity() {
    private var binding: ActivityBalanceBinding? = null
    private var mCardStackAdapter: CardStackAdapter? = null
    private var mTipsResponse : TipsResponse? = null
    private val mApi = TipsApi()
    private val mAccountApi = AccountApi()
    private val mCardApi = CardApi()
    /**
     * This is the same list instance given to the adapter, so the callbacks change it in place and
     * call updateData again only after the park names are merged.
     */
    private var mData: MutableList<AccountCard> = ArrayList()
    /**
     * Maps park id to name. Each park response replaces all of it, and a park error empties it.
     */
    private var mCardMap: MutableMap<String, String> = ConcurrentHashMap()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance)
        binding!!.ivBack.setOnClickListener { v: View? -> finish() }
        mCardStackAdapter = CardStackAdapter(this)

        mCardStackAdapter?.updateData(mData)
        binding!!.stackviewMain.setAdapter(mCardStackAdapter)
        binding!!.stackviewMain.setItemExpendListener { }
        mApi.requestTips(1, 0, object : FXRxSubscriberHelper<TipsResponse>() {
            override fun _onNext(t: TipsResponse?) {
                mTipsResponse = t
                binding!!.tvTips.text = mTipsResponse?.msg
            }
        })
        val de1 = EncrypAES("YOUR_AES_KEY")
        val map = hashMapOf<String, String>()
        map["empNo"] = UserInfoRepository.getEmpNo()
        val jsonStr = JSONObject.toJSONString(map)
        mAccountApi.getAccountInfo(de1.encrytor(jsonStr), object : FXRxSubscriberHelper<BaseListResponse<AccountCard>>() {
            override fun _onNext(t: BaseListResponse<AccountCard>?) {
                mData.clear()
                t?.data?.let { mData.addAll(it) }
                // The adapter is not told about the new list here, because updateData is called
                // only from the park success path.
                binding!!.stackviewMain.setNumBottomShow(4)
                requestParkAll()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // If the account request fails before the tips response arrives, mTipsResponse is
                // still null and T.show receives null.
                T.show(mTipsResponse?.msg1)
            }
        })
    }

    private fun requestParkAll() {
        mCardApi.getParkAll(object : FXRxSubscriberHelper<BaseResponse<Map<String, String>>>() {
            override fun _onNext(t: BaseResponse<Map<String, String>>?) {
                mCardMap.clear()
                t?.data?.let { mCardMap.putAll(it) }
                mData.forEach {
                    val empName = mCardMap[it.parkId]
                    // A card whose parkId has no entry, or maps to an empty name, keeps its
                    // current empName. For example, if "7" is absent from the map, the card with
                    // parkId "7" is left unchanged.
                    if (!TextUtils.isEmpty(empName)) {
                        it.empName = empName
                    }
                }
                // When there are no cards, the empty layout is shown and updateData is skipped.
                if (mData.size == 0) {
                    binding?.emptyLayout?.visibility = View.VISIBLE
                } else {
                    binding?.emptyLayout?.visibility = View.GONE
                    mCardStackAdapter?.updateData(mData)
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // On failure the name map is emptied, while mData keeps the account cards without
                // names applied and the adapter is not updated.
                mCardMap.clear()
                T.show(mTipsResponse?.msg1)
            }
        })
    }

    companion object
}
