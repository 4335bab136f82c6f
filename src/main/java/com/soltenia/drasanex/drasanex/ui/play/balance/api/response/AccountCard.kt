/*
 * Holds one account card's fields as nullable strings, and its static helpers turn an amount in
 * hundredths into a two-decimal string, so callers can format money without an instance.
 */
package com.soltenia.drasanex.drasanex.ui.play.balance.api.response

import java.io.Serializable
import java.text.DecimalFormat

class AccountCard : Serializable {
    var empNo: String? = null
    var cardNo: String? = null
    var accountFee: String? = null
    var accountState: String? = null
    var accountNo:String? = null
    var parkId: String? = null
    var empName: String? = null

    companion object {
        /**
         * 格式化传入金额（double）
         */
        @JvmStatic
        fun formatMoneyDi100(money: Double): String {
            // Dividing by 100L gives a double, so 1234 becomes 12.34 and 5 becomes 0.05. The
            // "0.00" pattern pads to two decimals and uses the default locale's separator.
            return formatMoney(money / 100L)
        }

        @JvmStatic
        fun formatMoneyDi100(money: Int): String = formatMoneyDi100(money.toDouble())

        private fun formatMoney(money: Double): String {
            val df = DecimalFormat("0.00")//格式化小数
            return df.format(money)
        }
    }

}
