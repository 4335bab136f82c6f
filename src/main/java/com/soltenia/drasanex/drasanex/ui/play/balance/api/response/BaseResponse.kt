package com.soltenia.drasanex.drasanex.ui.play.balance.api.response

/**
 * Generic wrapper of the card service whose payload is a single object of T.
 */
class BaseResponse<T>(
        val data: T?
)
