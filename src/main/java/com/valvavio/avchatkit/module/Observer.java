/*
 * Serializable single-method callback that receives events of type T.
 */
package com.valvavio.avchatkit.module;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
