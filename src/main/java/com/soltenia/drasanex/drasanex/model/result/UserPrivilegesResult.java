/*
 * A response type with an untyped Object payload, adding no members.
 */
package com.soltenia.drasanex.drasanex.model.result;

import com.soltenia.drasanex.commons.base.BaseResponse;

public class UserPrivilegesResult extends BaseResponse<Object> {
}
