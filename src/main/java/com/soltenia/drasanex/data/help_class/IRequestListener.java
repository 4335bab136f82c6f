/*
 * Callback that reports a result object on success, or a failure with no detail.
 */
package com.soltenia.drasanex.data.help_class;

public interface IRequestListener {
    void onSuccess(Object object);

    void onFailed();

}
