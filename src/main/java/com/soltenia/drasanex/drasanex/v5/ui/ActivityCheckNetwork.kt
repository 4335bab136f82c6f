/*
 * Runs a network diagnosis screen that shows four check rows (connection type, DNS lookup, ping
 * latency and server reachability) as a timeline list. The rows live in the companion list
 * NETWORK_ITEMS, and each check writes its result into the row at a fixed index. After each write,
 * safeNotifyDataSetChanged posts a full adapter refresh. The DNS and ping checks block, so they
 * run through ThreadUtils in the background and apply their results on the main thread. The server
 * check writes its result from a request callback. onResume and the check button both run all four
 * checks, and the button first resets every row to loading.
 */
package com.soltenia.drasanex.drasanex.v5.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.NetworkUtils
import com.soltenia.drasanex.commons.base.BaseActivity
import com.soltenia.drasanex.commons.helper.ContextHelper
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper
import com.soltenia.drasanex.commons.utils.ThreadUtils
import com.soltenia.drasanex.components.adapter.BaseRecyclerAdapter
import com.soltenia.drasanex.components.widget.TimelineView
import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.databinding.ActivityCheckNetworkBinding
import com.soltenia.drasanex.drasanex.databinding.ActivityCheckNetworkItemBinding
import com.soltenia.drasanex.drasanex.ui.work_center.sign.ClockInActivity

/**
 * 网络诊断 Activity
 */
class ActivityCheckNetwork : BaseActivity() {


    /**
     * Set in onCreate. initLists and safeNotifyDataSetChanged dereference it with !!, so they need
     * onCreate to have run first.
     */
    var ui: ActivityCheckNetworkBinding? = null

    /**
     * Assigned before super.onCreate, and used as the context for the layout manager and the
     * adapter.
     */
    private var _mActivity: Activity? = null

    /**
     * Built in initLists. safeNotifyDataSetChanged dereferences it with !!.
     */
    private var mAdapter: BaseRecyclerAdapter<ViewHolder, NetworkItem>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        _mActivity = this
        super.onCreate(savedInstanceState)
        // The binding must exist before initLists, which reads ui.recyclerView.
        ui = DataBindingUtil.setContentView<ActivityCheckNetworkBinding>(this, R.layout.activity_check_network)
        initLists()

        ui?.back?.setOnClickListener {
            finish()
        }
        // The statuses are reset first. The connection-type result is written at once, while the
        // DNS, ping and server results arrive later from other threads or callbacks.
        ui?.check?.setOnClickListener {
            resetItems()
            checkPhoneWifiOr4g()
            checkPhoneDns()
            checkNetworkMs()
            checkServiceNetwork()
        }

    }

    /**
     * The adapter binds rows by position straight from NETWORK_ITEMS, which is also the list it
     * receives through updatedItems.
     */
    private fun initLists() {
        ui!!.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mAdapter = object : BaseRecyclerAdapter<ViewHolder, NetworkItem>(_mActivity) {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val view = LayoutInflater.from(parent?.context)
                        .inflate(R.layout.activity_check_network_item
                                , parent, false)
                return ViewHolder(view)

            }

            // TimelineView picks the view type from the position and the item count.
            // onCreateViewHolder ignores viewType and inflates the same layout for every row.
            override fun getItemViewType(position: Int): Int {
                return TimelineView.getTimeLineViewType(position, itemCount)
            }

            // Loading and success share the green marker and colour but show different text, while
            // error uses the red marker. Any other status value leaves the marker and status text
            // as they were.
            override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
                val it = NETWORK_ITEMS[position]
                //time marker
                if (it.status == NetworkItem.CHECK_NETWORK_STATUS_LOADING) {
                    holder?.ui!!.timeMarker.setMarker(getDrawable(R.drawable.ic_check_network_right))
                    holder!!.ui!!.status.text = ContextHelper.getString(R.string.check_network)
                    holder.ui!!.status.setTextColor(Color.parseColor("#10dc14"))
                } else if (it.status == NetworkItem.CHECK_NETWORK_STATUS_SUCCESS) {
                    holder?.ui!!.timeMarker.setMarker(getDrawable(R.drawable.ic_check_network_right))
                    holder!!.ui!!.status.text = ContextHelper.getString(R.string.network_connect)
                    holder.ui!!.status.setTextColor(Color.parseColor("#10dc14"))

                } else if (it.status == NetworkItem.CHECK_NETWORK_STATUS_ERROR) {
                    holder?.ui!!.timeMarker.setMarker(getDrawable(R.drawable.ic_check_network_error))
                    holder!!.ui!!.status.text = ContextHelper.getString(R.string.network_connect_exception)
                    holder.ui!!.status.setTextColor(Color.parseColor("#ff3333"))
                }

                holder?.ui!!.title.text = it.title
                holder!!.ui!!.subTitle.text = it.subTitle
                holder.ui!!.subTitle.visibility = View.VISIBLE

                // The icon is a drawable resource id taken from the row.
                holder.ui!!.icon.setImageDrawable(getDrawable(it.icon))
            }
        }
        ui!!.recyclerView.adapter = mAdapter
        // The adapter gets the same shared list that the checks mutate.
        mAdapter?.updatedItems(NETWORK_ITEMS)

    }

    /**
     * The checks run on every resume, including the first show after onCreate. Statuses are not
     * reset here, so each row keeps its last result until the new one arrives.
     */
    override fun onResume() {
        super.onResume()
        checkPhoneWifiOr4g()
        checkPhoneDns()
        checkNetworkMs()
        checkServiceNetwork()
    }

    /**
     * 检查wifi 或者 4g 网络
     */
    private fun checkPhoneWifiOr4g() {
        // Index 0 is the connection row, following the order in onGetDefaultItems.
        val networkItem = NETWORK_ITEMS[0]
        // Wi-Fi is tested before mobile data, so a Wi-Fi connection wins if both are reported.
        if (NetworkUtils.isWifiConnected()) {
            networkItem.subTitle = ContextHelper.getString(R.string.network_connect_wifi) + " : " + NetworkUtils.getSSID()
            networkItem.status = NetworkItem.CHECK_NETWORK_STATUS_SUCCESS
            safeNotifyDataSetChanged()

        } else if (NetworkUtils.isMobileData()) {
            // The enum name is trimmed to the part after its last underscore, so NETWORK_4G is
            // shown as 4G.
            networkItem.subTitle = ContextHelper.getString(R.string.network_connect_flow) + " : " + FORMATNetwork(NetworkUtils.getNetworkType().name)
            networkItem.status = NetworkItem.CHECK_NETWORK_STATUS_SUCCESS

            safeNotifyDataSetChanged()
        } else {
            networkItem.subTitle = ContextHelper.getString(R.string.no_network_connect)
            networkItem.status = NetworkItem.CHECK_NETWORK_STATUS_ERROR

            safeNotifyDataSetChanged()
        }

    }

    /**
     * 手机DNS解析
     */
    private fun checkPhoneDns() {
        val item = NETWORK_ITEMS[1]
        // The DNS lookup blocks, so it runs in the background and only the UI update goes back to
        // the main thread.
        ThreadUtils.postInBackground {
            val isAvailable = NetworkUtils.isAvailableByDns()
            ThreadUtils.postMainThread {
                if (isAvailable) {
                    item.status = NetworkItem.CHECK_NETWORK_STATUS_SUCCESS
                    item.subTitle = ContextHelper.getString(R.string.dns_parsing_succeeded)
                } else {
                    item.status = NetworkItem.CHECK_NETWORK_STATUS_ERROR
                    item.subTitle = ContextHelper.getString(R.string.dns_parsing_exception)
                }
                safeNotifyDataSetChanged()
            }

        }
    }

    /**
     * 网络延迟
     */
    private fun checkNetworkMs() {
        // The start time is taken on the calling thread before posting, so the reported latency
        // also includes any background queue wait. For example, preMs 1000 and afterMs 1045 show
        // 45ms.
        val preMs = System.currentTimeMillis()
        val item = NETWORK_ITEMS[2]
        ThreadUtils.postInBackground {
            val isAvailable = NetworkUtils.isAvailableByPing()
            val afterMs = System.currentTimeMillis()
            ThreadUtils.postMainThread {
                if (isAvailable) {
                    item.status = NetworkItem.CHECK_NETWORK_STATUS_SUCCESS
                    item.subTitle = ContextHelper.getString(R.string.network_latency) + " : " + (afterMs - preMs) + "ms"
                } else {
                    item.status = NetworkItem.CHECK_NETWORK_STATUS_ERROR
                    item.subTitle = ContextHelper.getString(R.string.network_connect_exception)
                }
                safeNotifyDataSetChanged()
            }

        }

    }

    /**
     * 服务器连接状态
     */
    private fun checkServiceNetwork() {
        // Index 3 is the server row. Its result depends on whether a request for the server time
        // succeeds.
        val item = NETWORK_ITEMS[3]
        checkAvailableByValvavio(object : Callback {
            override fun onSuccess() {
                item.status = NetworkItem.CHECK_NETWORK_STATUS_SUCCESS
                item.subTitle = ContextHelper.getString(R.string.server_connection_normal)
                safeNotifyDataSetChanged()
            }

            override fun onError() {
                item.status = NetworkItem.CHECK_NETWORK_STATUS_ERROR
                item.subTitle = ContextHelper.getString(R.string.restart_airplane_mode)
                safeNotifyDataSetChanged()
            }

        })
    }


   /**
    * A mutable row whose status holds one of the three CHECK_NETWORK_STATUS constants.
    */
   class NetworkItem(var title: String, var subTitle: String, var icon: Int, var status: Int) {


        companion object {
            /**
             *  检查状态: 加载
             */
            const val CHECK_NETWORK_STATUS_LOADING = 1
            /**
             * 检查状态: 成功
             */
            const val CHECK_NETWORK_STATUS_SUCCESS = 2
            /**
             * 检查状态: 失败
             */
            const val CHECK_NETWORK_STATUS_ERROR = -1

            const val VIEW_GONE = "-1"

            /**
             * 默认网络连接状态
             */
            fun onGetDefaultItems(): List<NetworkItem> {
                // The order of these rows defines indices 0 to 3 used by the checks. All rows
                // start as loading, and their sample subtitles are replaced once each check
                // reports.
                val items = ArrayList<NetworkItem>()
                items.add(NetworkItem(ContextHelper.getString(R.string.network_settings), "已链接wifi", R.drawable.ic_check_network_01
                        , CHECK_NETWORK_STATUS_LOADING))
                items.add(NetworkItem(ContextHelper.getString(R.string.dns_parsing), "正常", R.drawable.ic_check_network_dns, CHECK_NETWORK_STATUS_LOADING))
                items.add(NetworkItem(ContextHelper.getString(R.string.network_connectivity), "网络延迟 7ms", R.drawable.ic_check_network_ms
                        , CHECK_NETWORK_STATUS_LOADING))
                items.add(NetworkItem(ContextHelper.getString(R.string.server_connection), "联系电话:网络安全组短号123456"
                        , R.drawable.ic_check_network_service, CHECK_NETWORK_STATUS_LOADING))
                return items
            }
        }

    }

    /**
     * The binding comes from the inflated item view and is nullable, hence the !! in
     * onBindViewHolder.
     */
    class ViewHolder(view: View) : BaseRecyclerAdapter.VH(view) {

        var ui = DataBindingUtil.bind<ActivityCheckNetworkItemBinding>(view)
    }

    /**
     * Lets checkServiceNetwork receive the server request outcome without handling the request
     * subscriber.
     */
    interface Callback {
        fun onSuccess()
        fun onError()
    }

    companion object {
        /**
         * Built once, when the companion is first initialized, and shared by every instance of
         * this activity. Row state therefore carries over between visits.
         */
        private val NETWORK_ITEMS = NetworkItem.onGetDefaultItems()
        private val sApi = ClockInActivity.Api()

        /**
         * 获取网络连接类型的字段
         */
        private fun FORMATNetwork(network: String): String {
            // For "NETWORK_4G", lastIndexOf("_") is 7, so substring(8) gives "4G". With no
            // underscore, lastIndexOf returns -1 and the whole string is kept.
            return network.substring(network.lastIndexOf("_") + 1)
        }

        /**
         * Reports success whenever _onNext fires, even with a null value, and reports error after
         * the base onError runs. A null callback turns both into no-ops.
         */
        private fun checkAvailableByValvavio(callback: Callback?) {
            sApi.requestServiceTime(object : FXRxSubscriberHelper<Long?>() {
                override fun _onNext(t: Long?) {
                    callback?.onSuccess()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    callback?.onError()
                }

            })
        }

        /**
         * Exposes start as a static method for Java callers.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityCheckNetwork::class.java))
        }

    }

    internal fun safeNotifyDataSetChanged(){
        // The refresh is posted to the view's queue, so it runs later on the main thread. Every
        // row rebinds, not only the one that changed.
        ui!!.recyclerView.post {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Only statuses are reset, so subtitles keep their old text until each check overwrites them.
     * No refresh is issued here; the first check's notify redraws the list.
     */
    private fun resetItems(){
        NETWORK_ITEMS.forEach {
            it.status = NetworkItem.CHECK_NETWORK_STATUS_LOADING
        }
    }
}
