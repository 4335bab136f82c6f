/*
 * Declares the callbacks a presenter uses to drive the work-centre tab. They open web pages in a
 * browser screen, open the video-meeting screen, show messages and dialogs, and deliver the
 * results of bank, salary, employee-info and work-centre requests. getItems lets the presenter
 * read the list the tab currently shows.
 */
package com.soltenia.drasanex.drasanex.ui.work_center;

import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankListBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;

import java.util.List;

/**
 * The work-centre tab as MainFunctionPresenter sees it.
 */
public interface WorkCenterView extends BaseMvpView {

    void startBrowserActivity(String url, String title, int isHasNav);

    void startBrowserActivity(String url, String title, int isHasNav, String webCode);

    List<?> getItems();

    void onUpdatedItems(List<FragmentTabAppCenter.AppCenterItem> items);

    void toHexMeetActivity();

    void showMsg(String msg);

    void onResultSuccess(List<QueryBankListBean> bankListBeans);

    void showIdentifyDialog();

    void onSalaryResultSuccess(int code, String message, boolean IsNeedMessage, String SalaryType, String token);

    void checkMessageCodeSuccess(boolean isSuccess);

    void getTime(String Thickness);

    void onEmpInfoSuccess(List<QueryUserListBean> queryEmployeeInfoBean);

    void onRequestWorkCenterError(String error);
}
