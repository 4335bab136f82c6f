/*
 * Gson wrapper: key SignInResult holds a RetObjectResponse carrying one T with retCode and retMsg.
 */
package com.soltenia.drasanex.data.work_center;

import com.google.gson.annotations.SerializedName;
import com.soltenia.drasanex.data.response.ret.RetObjectResponse;

public class SignInResponse<T>{

    @SerializedName("SignInResult")
    public RetObjectResponse<T> result;
}
