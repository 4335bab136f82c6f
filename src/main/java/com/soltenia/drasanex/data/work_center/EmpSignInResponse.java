/*
 * Gson wrapper: key GetEmpSignInResult holds a RetArrayResponse, a T list plus retCode and retMsg.
 */
package com.soltenia.drasanex.data.work_center;

import com.google.gson.annotations.SerializedName;
import com.soltenia.drasanex.data.response.ret.RetArrayResponse;

public class EmpSignInResponse<T> {

    @SerializedName("GetEmpSignInResult")
    public RetArrayResponse<T> result;
}
