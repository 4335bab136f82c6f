package com.soltenia.drasanex.drasanex.v5.common.netowrk

class NetworkDispatcher private constructor() {
    private val listeners = HashSet<NetworkListener>()

    companion object {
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

    fun dispatchNetworkListener(status: Int) {
        if (listeners.isEmpty())
            return
        listeners.forEach {
            it.onReceiverNetworkStatusChange(status)
        }
    }

    interface NetworkListener {
        fun onReceiverNetworkStatusChange(status: Int)
    }
}
