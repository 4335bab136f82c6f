/*
 * Base envelope of retCode and retMsg, extended by RetArrayResponse, RetObjectResponse and
 * FGArrayResponse.
 */
package com.soltenia.drasanex.data.response.ret;

public class RetResponse {
    public int retCode;
    public String retMsg;
}
