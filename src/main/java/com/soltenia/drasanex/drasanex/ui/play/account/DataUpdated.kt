/*
 * Callback that delivers a new value of type T together with a tag.
 */
package com.soltenia.drasanex.drasanex.ui.play.account

interface   DataUpdated<T> {
    fun onChanged(t:T, tag:Any)
}
