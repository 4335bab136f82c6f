package com.soltenia.drasanex.drasanex.model.result;

import com.soltenia.drasanex.commons.base.BaseResponse;

/**
 * The new OA token issued for the app's token; the content is the token.
 */
public class NewOATokenResult extends BaseResponse<String> {
}
