/*
 * Response shape that adds a generic list payload, Value, to the Status string inherited from
 * SPResponse.
 */
package com.soltenia.drasanex.data.work_center.sign;

import java.util.List;

public class SPListResponse<T> extends SPResponse {

    public List<T> Value;
}
