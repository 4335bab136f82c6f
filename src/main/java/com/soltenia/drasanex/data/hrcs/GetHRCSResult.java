/*
 * Gson wrapper that maps the JSON key GetHRCSResult to a RetArrayResponse of T.
 */
package com.soltenia.drasanex.data.hrcs;

import com.google.gson.annotations.SerializedName;
import com.soltenia.drasanex.data.response.ret.RetArrayResponse;

public class GetHRCSResult<T> {
    @SerializedName("GetHRCSResult")
    public RetArrayResponse<T> result;
}
