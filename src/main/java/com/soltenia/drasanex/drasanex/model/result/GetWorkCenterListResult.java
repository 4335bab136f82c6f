package com.soltenia.drasanex.drasanex.model.result;

import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.data.work_center.WorkItem;

import java.util.List;

/**
 * Response envelope whose payload is the work centre's list of apps.
 */
public class GetWorkCenterListResult extends BaseResponse<List<WorkItem>> {
}
