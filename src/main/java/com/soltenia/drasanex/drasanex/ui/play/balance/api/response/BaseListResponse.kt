/*
 * Wraps a list payload with a result code and a message, all non-null.
 */
package com.soltenia.drasanex.drasanex.ui.play.balance.api.response

class BaseListResponse<T>(
        val code: String,
        val msg: String,
        val data: List<T>
)
