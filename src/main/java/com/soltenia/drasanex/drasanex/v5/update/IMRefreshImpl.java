package com.soltenia.drasanex.drasanex.v5.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtetia.chatmodel.im_service.FingerIM;
import com.soltenia.drasanex.commons.authority.AuthorityManager;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;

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
    private static final long REFRESH_REPORT_DELAY = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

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

    /**
     * "Refresh data" of the settings: connects the IM again where it is not, and reloads the work
     * centre and the user's rights; a little later it tells whether the IM is logged in again and
     * runs onDone (may be null).
     */
    public void refreshIM(final Context context, final Runnable onDone) {
        T.show(context.getString(R.string.refreshing));
        updateIM();
        loadWorkCenterResource();
        AuthorityManager.getInstance().refresh();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                T.show(context.getString(FingerIM.I.isLogin() ? R.string.refresh_done : R.string.no_network_connection));
                if (onDone != null) {
                    onDone.run();
                }
            }
        }, REFRESH_REPORT_DELAY);
    }

    /** Drops a pending refresh report, so that it does not outlive the screen that asked. */
    public void removeMessageIfNeed() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
