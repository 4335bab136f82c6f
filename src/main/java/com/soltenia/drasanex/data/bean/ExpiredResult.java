/*
 * Response type whose payload, through BaseResponse, is a list of ExpiredMsgBean items.
 */
package com.soltenia.drasanex.data.bean;

import com.soltenia.drasanex.commons.base.BaseResponse;

import java.util.List;

public class ExpiredResult extends BaseResponse<List<ExpiredMsgBean>> {
}
