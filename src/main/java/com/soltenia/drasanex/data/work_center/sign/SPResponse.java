/*
 * Base response shape holding only a Status string, which SPListResponse extends with a list
 * payload.
 */
package com.soltenia.drasanex.data.work_center.sign;

public class SPResponse {

    public String Status;
}
