/*
 * Collects network and IM connection signals from the system connectivity callback, the client's
 * user and conflict listeners and an EventBus subscription, and turns each into an integer status.
 * Every signal goes through post, which moves it to the main looper, so the listeners added with
 * addListener are called on the main thread from dispatchNetworkListener. The one instance comes
 * from impl, and no status is delivered until watch has been called.
 */
package com.soltenia.drasanex.drasanex.v5.common.netowrk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import com.drasanex.api.client.ClientConfig
import com.drasanex.api.listener.ConflictListener
import com.drasanex.api.listener.UserListener
import com.evtetia.chatmodel.eventbus.IMConnectEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NetworkDispatcher private constructor() {
    /**
     * A set, so adding the same listener twice keeps one entry and it is notified once per status.
     */
    private val listeners = HashSet<NetworkListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Feeds the listeners, on the main thread, with the network changes the app sees: the
     * device's network (lost: ERROR_NET, back: SUCCESS_ON_NET), the IM connection (up:
     * SUCCESS_ON_HAND_OK, so the listeners log in again; lost: ERROR_CONNECT), the IM login
     * (LOGIN_SUCCESS) and a login elsewhere (LOGIN_CONFLICTED). The application calls it once.
     */
    fun watch(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = post(SUCCESS_ON_NET)

            override fun onLost(network: Network) = post(ERROR_NET)
        })
        ClientConfig.I.registerListener(UserListener::class.java, UserListener { post(LOGIN_SUCCESS) })
        ClientConfig.I.registerListener(ConflictListener::class.java, ConflictListener { post(LOGIN_CONFLICTED) })
        // The isRegistered check keeps a second call to watch from registering the subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onConnectEvent(event: IMConnectEvent) {
        // A successful event maps to SUCCESS_ON_HAND_OK and a failed event that is not a start
        // event maps to ERROR_CONNECT; a failed start event posts nothing.
        if (event.isSuccess) {
            post(SUCCESS_ON_HAND_OK)
        } else if (!event.isStart) {
            post(ERROR_CONNECT)
        }
    }

    private fun post(status: Int) {
        // Connectivity callbacks arrive on a system thread, so posting to the main looper runs
        // every listener call on the main thread, in the order posted.
        mainHandler.post { dispatchNetworkListener(status) }
    }

    companion object {
        /**
         * Created on first access under a lock; the private constructor leaves this as the only
         * way to get an instance.
         */
        val impl: NetworkDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED, { NetworkDispatcher() })
        /**
         * 成功在线状态
         */
        const val SUCCESS_ON_NET: Int = 0
        const val SUCCESS_ON_HAND_OK = 1
        /**
         * 登录冲突
         */
        const val LOGIN_CONFLICTED = 2
        const val ERROR_CONNECT = 3
        /**
         * 登錄異常
         */
        const val ERROR_LOGIN = 4
        /**
         * 网络异常
         */
        const val ERROR_NET = 5
        /**
         * 登录成功
         */
        const val LOGIN_SUCCESS = 6
        /**
         * 登录密码冲突
         */
        const val LOGIN_CONFLICTED_PSW = 7
    }

    fun addListener(listener: NetworkListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NetworkListener) {
        listeners.remove(listener)
    }

    fun dispatchNetworkListener(status: Int) {
        if (listeners.isEmpty())
            return
        // Iterates a copy, so a listener may remove itself or add another during its callback
        // without a ConcurrentModificationException.
        listeners.toList().forEach {
            it.onReceiverNetworkStatusChange(status)
        }
    }

    interface NetworkListener {
        fun onReceiverNetworkStatusChange(status: Int)
    }
}
