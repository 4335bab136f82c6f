/*
 * Handles Tinker patch results: the default result handling always runs first, and only a
 * successful patch then calls T.show with a fixed message.
 */
package com.soltenia.drasanex.drasanex.v5.hotfix;

import com.soltenia.drasanex.commons.utils.T;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

public class FGTinkerResultService extends DefaultTinkerResultService {

    @Override
    public void onPatchResult(final PatchResult result) {
        super.onPatchResult(result);
        if (result.isSuccess) {
            T.show("onPatchResult");
        }
    }
}
