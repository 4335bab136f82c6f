/*
 * A response type whose payload is a single VersionInfoBean, adding no members of its own.
 */
package com.soltenia.drasanex.drasanex.model.result;

import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.drasanex.model.bean.VersionInfoBean;

public class GetVersionInfoResult extends BaseResponse<VersionInfoBean> {
}
