/*
 * Stands in for the work centre's view and keeps the last values the presenter passed to it. Tests
 * poll these fields: items as a list, the browser url, and banks, the bank list. Every other
 * callback does nothing.
 */
package com.soltenia.drasanex.drasanex.work;

import com.soltenia.drasanex.drasanex.model.bean.QueryBankListBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;
import com.soltenia.drasanex.drasanex.ui.work_center.FragmentTabAppCenter;
import com.soltenia.drasanex.drasanex.ui.work_center.WorkCenterView;

import java.util.List;

/** The work centre's view as its presenter drives it: what it was last told. */
class RecordingView implements WorkCenterView {
    /**
     * getItems returns what onUpdatedItems last stored, so a presenter reading items back sees its
     * own update. It is null before any update.
     */
    List<?> items;
    String url;
    List<QueryBankListBean> banks;

    /**
     * Both overloads record only the url; the title, navigation flag, and webCode are dropped.
     */
    @Override public void startBrowserActivity(String url, String title, int isHasNav) { this.url = url; }
    @Override public void startBrowserActivity(String url, String title, int isHasNav, String webCode) { this.url = url; }
    @Override public List<?> getItems() { return items; }
    @Override public void onUpdatedItems(List<FragmentTabAppCenter.AppCenterItem> items) { this.items = items; }
    @Override public void toHexMeetActivity() { }
    @Override public void showMsg(String msg) { }
    /**
     * banks stays null until a bank list arrives; BankCardTest waits on this.
     */
    @Override public void onResultSuccess(List<QueryBankListBean> bankListBeans) { banks = bankListBeans; }
    @Override public void showIdentifyDialog() { }
    @Override public void onSalaryResultSuccess(int code, String message, boolean IsNeedMessage, String SalaryType, String token) { }
    @Override public void checkMessageCodeSuccess(boolean isSuccess) { }
    @Override public void getTime(String Thickness) { }
    @Override public void onEmpInfoSuccess(List<QueryUserListBean> queryEmployeeInfoBean) { }
    @Override public void onRequestWorkCenterError(String error) { }
}
