/*
 * Callback pair that reports a loaded object on success or a message on failure.
 */
package com.soltenia.drasanex.data.help_class;

public interface IDataRequestListener {

    void loadSuccess(Object object);

    void loadFailure(String msg);
}
