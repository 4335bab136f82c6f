package com.soltenia.drasanex.drasanex.ui.play.account.response

/**
 * One transaction of an account: the amount in cents (negative for spending), when
 * ("yyyy-MM-dd HH:mm:ss"), where (the till's unit, may be empty) and its type code (0 card
 * payment, 1 cash top-up, 2 online top-up, ...).
 */
class DetailResponse(
        val batchFee: Int,
        val createTime: String,
        val deviceUnit: String?,
        val transType: Int
)
