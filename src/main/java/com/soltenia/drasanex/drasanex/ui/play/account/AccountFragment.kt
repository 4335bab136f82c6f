/*
 * Shows an account's transaction records as a list. Records arrive through onChanged, the
 * DataUpdated callback, which copies them into mResponse and refreshes the adapter built in
 * onViewCreated. Each row takes its icon and title from the record's deviceUnit when it is
 * non-empty, otherwise from its transType code, and shows a signed amount and a relative day
 * label. The loading indicator stays visible from view creation until onChanged or
 * showLoading(false) hides it.
 */
package com.soltenia.drasanex.drasanex.ui.play.account

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.soltenia.drasanex.commons.base.BaseFragment
import com.soltenia.drasanex.components.adapter.BaseRecyclerAdapter
import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.databinding.FragmentAccountListBinding
import com.soltenia.drasanex.drasanex.ui.play.account.response.DetailResponse
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.AccountCard
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.ClockItem

import java.text.SimpleDateFormat
import java.util.Date

/**
 *  Description:账户流水
 */

class AccountFragment :BaseFragment(), DataUpdated<List<DetailResponse>> {
    /**
     * Backing list read by position in onBindViewHolder; each onChanged replaces its whole
     * contents.
     */
    private val mResponse = mutableListOf<DetailResponse>()
    private var mStatus: Int = 0
    /**
     * Stays null until onViewCreated, so an onChanged before then fills mResponse but refreshes no
     * rows.
     */
    private var mAdapter: BaseRecyclerAdapter<Holder, DetailResponse>? =null
    private lateinit var mHostActivity: AccountActivity
    /**
     * Set in onCreateView; every access uses ?., so calls made before binding do nothing.
     */
    private var ui:FragmentAccountListBinding?=null
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any other activity type.
        mHostActivity = context as AccountActivity
    }

    companion object {
        @JvmStatic
        fun newInstance(status: Int): AccountFragment {
            val args = Bundle()
            args.putInt("status",status)
            val fragment = AccountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_account_list, container, false)
        // view!! throws if the inflater was null.
        ui = DataBindingUtil.bind(view!!)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStatus = arguments!!.getInt("status")
        ui?.loading?.visibility = View.VISIBLE
        // Rows are bound from mResponse, not from the adapter's own items, so mResponse must match
        // what updatedItems last received.
        mAdapter = object : BaseRecyclerAdapter<Holder, DetailResponse>(_mActivity) {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): Holder {
                return Holder(LayoutInflater.from(_mActivity).inflate(R.layout.fragment_account_list_item, parent, false))
            }

            override fun onBindViewHolder(holder: Holder?, position: Int) {
                //0:- 刷卡消费,1:现金充值,2:在线充值,3:无卡消费,4:在线退款,5:转账转入,7预充8转账转出9销户 10离线消费 11 核销'
                val item = mResponse[position]
                //设置头像
                if (item.deviceUnit != null && item.deviceUnit!!.isNotEmpty()) {
                    if (item.deviceUnit!!.contains("超市")) {
                        holder?.icon?.setImageDrawable(mContext.getDrawable(R.drawable.consume_supermarket))
                    } else {
                        holder?.icon?.setImageDrawable(mContext.getDrawable(R.drawable.consume_canteen))
                    }
                } else {
                    holder?.let { initIcon(item, it, mContext) }
                }
                holder?.address?.text = formatName(item)
                // Only strictly positive fees get a leading plus; zero and negative fees go to the
                // formatter with no prefix.
                if (item.batchFee.toDouble() > 0) {
                    holder?.money?.text = "+" + AccountCard.formatMoneyDi100(item.batchFee)
                } else {
                    holder?.money?.text = AccountCard.formatMoneyDi100(item.batchFee)
                }
                // createTime is parsed to epoch millis, then getTime turns it into a day label.
                holder?.date?.text = getTime(ClockItem.toYYYYMMddHHMMssLong(item.createTime))
            }
        }
        ui?.list?.layoutManager = LinearLayoutManager(_mActivity)
        ui?.list?.adapter = mAdapter
    }

    /**
     * Returns 今天, 昨天 or 前天 for today, yesterday or the day before, and month-day and time
     * otherwise. Today's start is now minus the hours, minutes and seconds elapsed today in local
     * time. At 14:30:00 that is 52,200,000 ms back, and each earlier day starts a further
     * 86,400,000 ms back. Any timestamp at or after today's start counts as today, including a
     * future one.
     */
    private fun getTime(timeStamp: Long): String {
        val curTimeMillis = System.currentTimeMillis()
        val curDate = Date(curTimeMillis)
        val todayHoursSeconds = curDate.hours * 60 * 60
        val todayMinutesSeconds = curDate.minutes * 60
        val todaySeconds = curDate.seconds
        val todayMillis = (todayHoursSeconds + todayMinutesSeconds + todaySeconds) * 1000
        val todayStartMillis = curTimeMillis - todayMillis
        if (timeStamp >= todayStartMillis) {//今天
            return "今天"
        }
        val oneDayMillis = 24 * 60 * 60 * 1000
        val yesterdayStartMilis = todayStartMillis - oneDayMillis
        if (timeStamp >= yesterdayStartMilis) {
            return "昨天"
        }
        val yesterdayBeforeStartMilis = yesterdayStartMilis - oneDayMillis
        if (timeStamp >= yesterdayBeforeStartMilis) {
            return "前天"
        }
        // The pattern has no year, so the same date in different years gives the same label.
        val sdf = SimpleDateFormat("MM-dd HH:mm")
        return sdf.format(Date(timeStamp))
    }

    private fun initIcon(item: DetailResponse, holder: Holder, mContext: Context) {
        // Codes 1, 4, 5, 7 and 8 share the cash top-up icon and 2 uses the phone top-up icon.
        // Every other code, such as 0 or 6, gets the generic icon.
        when (item.transType) {
            1 -> {
                holder.icon?.setImageDrawable(mContext.getDrawable(R.drawable.consume_cash_topup))
            }
            2 -> {
                holder.icon?.setImageDrawable(mContext.getDrawable(R.drawable.consume_phone_topup))
            }
            4, 5, 7, 8 -> {
                holder.icon?.setImageDrawable(mContext.getDrawable(R.drawable.consume_cash_topup))
            }
            else -> {
                holder.icon?.setImageDrawable(mContext.getDrawable(R.drawable.ic_consume_other))
            }
        }
    }

    private fun formatName(item: DetailResponse): String {
        // A non-empty deviceUnit replaces the transaction label, the same precedence the icon
        // follows.
        if (item.deviceUnit != null && item.deviceUnit!!.isNotEmpty()) {
            return item.deviceUnit!!
        }
        //0:- 刷卡消费,1:现金充值,2:在线充值,3:无卡消费,4:在线退款,5:转账转入,7预充8转账转出9销户 10离线消费 11 核销'
        return when (item.transType) {
            // Code 6 and any other unlisted code fall through to 其它.
            0 -> {
                "刷卡消费"
            }
            1 -> {
                "现金充值"
            }
            2 -> {
                "在线充值"
            }
            3 -> {
                "无卡消费"
            }
            4 -> {
                "在线退款"
            }
            5 -> {
                "转账转入"
            }
            7 -> {
                "预充"
            }
            8 -> {
                "转账转出"
            }
            9 -> {
                "销户"
            }
            10 -> {
                "离线消费"
            }
            11 -> {
                "核销"
            }
            else -> {
                "其它"
            }
        }
    }

    /**
     * tag is ignored. The new list replaces the old one entirely, and the spinner is hidden even
     * when the list is empty.
     */
    override fun onChanged(t: List<DetailResponse>, tag: Any) {
        ui?.loading?.visibility = View.GONE
        mResponse.clear()
        mResponse.addAll(t)
        mAdapter?.updatedItems(mResponse)
    }

    /**
     * Looks up each row's views once; a field stays null if the item layout lacks that id.
     */
    class Holder(itemView: View?) : BaseRecyclerAdapter.VH(itemView) {
        var address: TextView? = itemView?.findViewById(R.id.address)
        var date: TextView? = itemView?.findViewById(R.id.time)
        var money: TextView? = itemView?.findViewById(R.id.money)
        var icon: ImageView? = itemView?.findViewById(R.id.icon)
    }

    /**
     * Lets the host show or hide the spinner, for example while reloading; it does nothing before
     * ui is bound.
     */
    fun showLoading(result: Boolean) {
        ui?.loading?.visibility = if(result)View.VISIBLE else View.GONE
    }

}
