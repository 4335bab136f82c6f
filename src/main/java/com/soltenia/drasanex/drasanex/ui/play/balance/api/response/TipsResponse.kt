/*
 * Carries a result code and two message strings, all non-null.
 */
package com.soltenia.drasanex.drasanex.ui.play.balance.api.response

class TipsResponse(
        val code: String,
        val msg: String,
        val msg1: String
)
