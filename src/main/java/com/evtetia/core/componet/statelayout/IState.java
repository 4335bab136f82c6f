/*
 * Declares four state callbacks, each receiving a step string.
 */
package com.evtetia.core.componet.statelayout;

public interface IState {
    void onSucceed(String step);

    void onEmpty(String step);

    void onLoading(String step);

    void onError(String step);
}
