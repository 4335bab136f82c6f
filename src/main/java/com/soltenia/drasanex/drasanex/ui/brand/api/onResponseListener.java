/*
 * Declares callbacks for a request's outcome: success as one value, a list or raw bytes, and
 * failure with a status code or an exception.
 */
package com.soltenia.drasanex.drasanex.ui.brand.api;

import java.util.List;

/**
 * The type parameter is named String, so inside this interface that name means the caller's chosen
 * type, not java.lang.String.
 */
public interface onResponseListener<String> {

    void onSuccess(String result);

    void onSuccess(List<String> data);

    void onSuccess(byte[] bytes);

    void onFailure(int statuesCode, String error_msg);

    void onFailure(Exception e, String error_msg);


}
