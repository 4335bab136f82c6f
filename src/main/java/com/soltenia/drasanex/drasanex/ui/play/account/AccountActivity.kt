/*
 * Shows one account card's transactions for a month on three pager pages (all entries, spending,
 * recharges), with spending and income totals above them. onCreate builds the tabs and pager,
 * wires the month picker, then loads the current month. onUpdated sends an encrypted query, splits
 * the reply by the sign of batchFee and hands each list to its page by index through
 * notifyFragment, which also refreshes the totals. The page order from getFragments is shared by
 * the pager, the tabs, the notifyFragment indexes and the total-visibility switches, so they must
 * change together.
 */
package com.soltenia.drasanex.drasanex.ui.play.account

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.evtetia.core.componet.net.exeception.ApiException
import com.soltenia.drasanex.commons.base.BaseActivity
import com.soltenia.drasanex.commons.base.data.UserInfoRepository
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper
import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.databinding.ActivityAccountBinding
import com.soltenia.drasanex.drasanex.ui.main.PageModel
import com.soltenia.drasanex.drasanex.ui.play.account.api.AccountDetailApi
import com.soltenia.drasanex.drasanex.ui.play.account.response.DetailResponse
import com.soltenia.drasanex.drasanex.ui.play.account.widget.DatePickerDialog
import com.soltenia.drasanex.drasanex.ui.play.account.widget.TabAdapter
import com.soltenia.drasanex.drasanex.ui.play.balance.EncrypAES
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.AccountCard
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.BaseListResponse
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.ClockItem
import com.ycuwq.datepicker.date.DatePickerDialogFragment

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class AccountActivity : BaseActivity() {
    /**
     * Card passed in by start; its numbers go into every request built by fetchMap.
     */
    private var mAccountCard: AccountCard? = null
    private var ui: ActivityAccountBinding? = null
    /**
     * Filled at construction, so each activity instance owns a fresh set of page fragments; index
     * 0, 1 and 2 are the all, spending and recharge pages that notifyFragment addresses.
     */
    private var mPageModel: List<PageModel> = getFragments()
    private val mApi = AccountDetailApi()
    /**
     * Running totals of batchFee for the current reply, reset to 0 by onUpdated before each
     * request and shown by notifyFragment.
     */
    private var mSumIncome: Int? = 0
    private var mSumConsume: Int? = 0
    /**
     * One picker per activity instance; showDateDialog reuses it and checks isAdded so it is never
     * shown twice at once.
     */
    private var mDatePickerDialogFragment: DatePickerDialog = MonthPickerDialog()

    /** A named class: a shown fragment must be one that can be recreated from saved state. */
    class MonthPickerDialog : DatePickerDialog() {
        // Sets the arrow back to 360 degrees when the picker closes; the choose and click handlers
        // in onCreate turn it to 180.
        override fun onDismissListener() {
            (activity as? AccountActivity)?.ui?.apply {
                arrow?.rotation = 360f
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, data: AccountCard?) {
            val starter = Intent(context, AccountActivity::class.java)
            // Stored under the key "data", which onCreate reads back with getSerializableExtra; a
            // null card is passed through as null.
            starter.putExtra("data", data as Serializable?)
            context.startActivity(starter)
        }

        /**
         * 全部  消费  充值
         */
        fun getFragments(): List<PageModel> {
            // The page types passed to newInstance (1, 2, 3) follow the same order as the
            // notifyFragment indexes 0, 1 and 2.
            val mFragments: MutableList<PageModel> = ArrayList()
            mFragments.add(PageModel(AccountFragment.newInstance(1), R.string.account_tab_all, -1))
            mFragments.add(PageModel(AccountFragment.newInstance(2), R.string.account_tab_dis, -1))
            mFragments.add(PageModel(AccountFragment.newInstance(3), R.string.account_tab_recharge, -1))
            return mFragments
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages and the picker are built anew with each screen (a turn recreates it): the ones
        // of the old screen are not restored, or the pager would show pages that nothing fills.
        super.onCreate(null)
        // May be null when no card was sent; fetchMap then still builds a request.
        mAccountCard = intent.getSerializableExtra("data") as AccountCard?
        ui = DataBindingUtil.setContentView(this, R.layout.activity_account)
        // The binding is set just above, so the non-null assertions on ui in this class rely on
        // setContentView having run first.
        ui!!.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // Tabs are built before the pager gets its adapter; both read the same mPageModel list, so
        // tab n matches page n.
        initTabs()
        initPage()
        ui?.apply {
            title?.text = ClockItem.toLongForYYYYMMddHHmmss()
        }
        // Choosing a month shows the loading state on all pages, keeps the picker on the chosen
        // date, shows year and month in the title and reloads that month.
        mDatePickerDialogFragment.setOnDateChooseListener(object : DatePickerDialogFragment.OnDateChooseListener {
            override fun onDateChoose(year: Int, month: Int, day: Int) {
                ui?.apply {
                    arrow?.rotation = 180f
                }
                showLading(true)
                setSelectedDate(year, month, day)
                ui?.title?.text = "${year}年$month" + "月"
                val format = ClockItem.formatCalendar(year, month)
                onUpdated(format)
            }
        })
        // Tapping the date area turns the arrow and opens the picker; the arrow is turned back in
        // MonthPickerDialog when it closes.
        ui?.dateSelected?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ui?.apply {
                    arrow?.rotation = 180f
                }
                showDateDialog()
            }
        })
        // First load is for the current month, before the user picks one.
        requestApi()
    }

    private fun requestApi() {
        // Current time formatted by ClockItem as the month string the request expects, the same
        // role formatCalendar plays for a chosen month.
        val format = ClockItem.toYYYYMM(System.currentTimeMillis())
        onUpdated(format)
    }

    public fun onUpdated(month: String) {
        // Totals are cleared before the request, so a reply sums only its own entries.
        mSumIncome = 0
        mSumConsume = 0
        val de1 = EncrypAES("YOUR_AES_KEY")
        // The query map is turned into JSON, then encrypted, and only the encrypted text is sent
        // as the request parameter.
        val jsonStr = JSONObject.toJSONString(fetchMap(month))
        val params = de1.encrytor(jsonStr)
        Log.i("onUpdated", "params:$params")
        mApi.requestAccountInfo(params, object : FXRxSubscriberHelper<BaseListResponse<DetailResponse>>() {
            override fun _onNext(t: BaseListResponse<DetailResponse>?) {
                val consumeData = ArrayList<DetailResponse>()
                val recharge = ArrayList<DetailResponse>()
                val data = t?.data!!
                // Entries with batchFee at or below zero count as spending, others as income; for
                // fees -500, 0 and 1200, spending gets two entries summing -500 and income one
                // entry of 1200.
                data.forEach { item ->
                    if (item.batchFee <= 0) {
                        mSumConsume = (mSumConsume?.plus(item.batchFee))
                        consumeData.add(item)
                    } else {
                        mSumIncome = (mSumIncome?.plus(item.batchFee))
                        recharge.add(item)
                    }
                }
                // All lists are split and both totals summed before any page is notified, so the
                // totals shown by notifyFragment are already final.
                notifyFragment(0, data)
                notifyFragment(1, consumeData)
                notifyFragment(2, recharge)

            }

            override fun _onError(error: ApiException?) {
                super._onError(error)
                // On failure every page gets an empty list through the -1 case; that case returns
                // before the total labels are redrawn, so they keep their earlier text.
                notifyFragment(-1, ArrayList<DetailResponse>())
            }
        })
    }

    private fun notifyFragment(page: Int, response: List<DetailResponse>) {
        // Index -1 means all pages; each fragment is cast without a type check, unlike the
        // single-page case below.
        if (page == -1) {
            for (pageModel in mPageModel) {
                (pageModel.fragment as DataUpdated<List<DetailResponse>>).onChanged(response, "")
            }
            return
        } else {
            if (mPageModel[page].fragment is DataUpdated<*>) {
                (mPageModel[page].fragment as DataUpdated<List<DetailResponse>>).onChanged(response, "")
            }
        }
        // Spending is summed as a negative number; the formatted value is parsed back and shown
        // without its sign.
        mSumConsume?.let {
            val ds = AccountCard.formatMoneyDi100(it.toDouble())
            ui?.tvConsume?.text = "支出￥${ds?.toDouble()?.let { Math.abs(it) }}"
        }
        // Labels are redrawn on each notifyFragment call, so one reply sets them three times to
        // the same values.
        ui?.tvIncome?.text = "收入￥${mSumIncome?.let { AccountCard.formatMoneyDi100(it.toDouble()) }}"
    }

    private fun fetchMap(month: String): Map<String, String> {
        val mMap: MutableMap<String, String> = HashMap()
        val empNo: String = UserInfoRepository.getEmpNo()
        mMap["empNo"] = empNo
        // Kotlin's toString on a null value gives the text null, so a missing card sends that text
        // for these three fields.
        mMap["accountNo"] = mAccountCard?.accountNo.toString()
        mMap["cardNo"] = mAccountCard?.cardNo.toString()
        mMap["parkId"] = mAccountCard?.parkId.toString()
        mMap["month"] = month
        return mMap
    }

    private fun initPage() {
        val signTabAdapter = TabAdapter(supportFragmentManager, mPageModel)
        // A limit of 3 with three pages keeps every page alive, so onChanged and showLoading reach
        // fragments that are not on screen.
        ui!!.lazyViewPager.offscreenPageLimit = 3
        ui!!.lazyViewPager.setCanScroll(true)
        ui!!.lazyViewPager.adapter = signTabAdapter
    }

    private fun initTabs() {
        for (pageModel in mPageModel) {
            val newTab = ui!!.bottomTabLayout.newTab()
            val inflate = layoutInflater.inflate(R.layout.view_table_custom, null)
            newTab.customView = inflate
            val ivTab = inflate.findViewById<ImageView>(R.id.iv_tab)
            // An iconRes of -1 means no icon; all three pages from getFragments use -1, so only
            // the title shows.
            if (pageModel.iconRes == -1) {
                ivTab.visibility = View.GONE
            } else {
                ivTab.setImageResource(pageModel.iconRes)
                ivTab.visibility = View.VISIBLE
            }
            val tvTab = inflate.findViewById<TextView>(R.id.tv_tab)
            tvTab.setText(pageModel.titleRes)
            ui!!.bottomTabLayout.addTab(newTab)
        }
        // Swiping keeps the tab bar in step with the pager and shows only the total that fits the
        // page: both on 0, spending on 1, income on 2.
        ui!!.lazyViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                ui!!.bottomTabLayout.getTabAt(position)?.select()
                when (position) {
                    0 -> {
                        ui?.apply {
                            tvConsume?.visibility = View.VISIBLE
                            tvIncome?.visibility = View.VISIBLE
                        }
                    }
                    1 -> {
                        ui?.apply {
                            tvConsume?.visibility = View.VISIBLE
                            tvIncome?.visibility = View.INVISIBLE
                        }
                    }
                    2 -> {
                        ui?.apply {
                            tvConsume?.visibility = View.INVISIBLE
                            tvIncome?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Tapping a tab sets the same totals as the pager listener, then moves the pager; the two
        // listeners mirror each other by position.
        ui!!.bottomTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        ui?.apply {
                            tvConsume?.visibility = View.VISIBLE
                            tvIncome?.visibility = View.VISIBLE
                        }
                    }
                    1 -> {
                        ui?.apply {
                            tvConsume?.visibility = View.VISIBLE
                            tvIncome?.visibility = View.INVISIBLE
                        }
                    }
                    2 -> {
                        ui?.apply {
                            tvConsume?.visibility = View.INVISIBLE
                            tvIncome?.visibility = View.VISIBLE
                        }
                    }
                }
                ui!!.lazyViewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    private fun showDateDialog() {
        // A second tap while the picker is still added would show the same fragment again, so it
        // is ignored.
        if (mDatePickerDialogFragment.isAdded) {
            return
        }
        mDatePickerDialogFragment.show(
                fragmentManager,
                "datePickerDialogFragment")
    }

    /**
     * Replaces the listener set in onCreate, so the reload on choosing a month no longer runs
     * unless the new listener does it.
     */
    fun setOnDateChooseListener(listener: DatePickerDialogFragment.OnDateChooseListener) {
        mDatePickerDialogFragment.setOnDateChooseListener(listener)
    }

    fun setSelectedDate(year: Int, month: Int, day: Int) {
        mDatePickerDialogFragment.setSelectedDate(year, month, day)
    }

    fun showLading(show: Boolean) {
        // Casts each page to AccountFragment, so every page from getFragments must be one.
        for (pageModel in mPageModel) {
            (pageModel.fragment as AccountFragment).showLoading(show)
        }
    }

}
