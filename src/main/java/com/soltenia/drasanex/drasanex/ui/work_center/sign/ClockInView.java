/*
 * Callbacks a clock-in view implements for report images, report-people text, sign-clock results
 * and progress display.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign;

import com.soltenia.drasanex.commons.mvp.view.ProcessMvpView;

import java.util.List;

/**
 * desc    : 打卡界面的视图接口
 */
public interface ClockInView extends ProcessMvpView {
    void onUpdateReportImgUrls(List<String> imgUrls);

    void onUpdatedReportPeopleText(String text);

    void signClockFailed(Throwable e);

    /**
     * Success flag plus a message and two extra data strings from the sign-clock request.
     */
    void requestSignClockResponse(boolean isSuccess, final String message,final String data1,final String data2);

    void showProgress(String msg, boolean cancel);

    void dismissProgress();
}
