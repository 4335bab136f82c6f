package com.soltenia.drasanex.drasanex.v5.update;

import android.text.TextUtils;

import com.evtetia.chatmodel.manager.ImManager;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.data.work_center.WorkItem;
import com.soltenia.drasanex.data.work_center.WorkItemRepository;
import com.soltenia.drasanex.drasanex.api.WorkCenterApi;
import com.soltenia.drasanex.drasanex.model.result.GetWorkCenterListResult;
import com.soltenia.drasanex.drasanex.v5.AppLogger;

/**
 * Keeps the IM connection and the cached work centre fresh: updateIM connects or reconnects the
 * IM client; loadWorkCenterResource fetches the logged-in user's work centre apps into
 * WorkItemRepository, so the work centre has them before it opens.
 */
public class IMRefreshImpl {
    private static final String TAG = "IMRefreshImpl";
    private static final IMRefreshImpl IMPL = new IMRefreshImpl();

    public static IMRefreshImpl getImpl() {
        return IMPL;
    }

    public void updateIM() {
        ImManager.getInstance().doConnect();
    }

    public void loadWorkCenterResource() {
        String userId = UserInfoRepository.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        new WorkCenterApi().getWorkCenterInfo(Route.TOKEN, userId, new FXRxSubscriberHelper<GetWorkCenterListResult>() {
            @Override
            public void _onNext(GetWorkCenterListResult result) {
                if (result.getContent() != null) {
                    WorkItemRepository.getInstance().setWorkItems(WorkItem.class, result.getContent());
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.w(TAG, "work centre not loaded: " + e);
            }
        });
    }
}
