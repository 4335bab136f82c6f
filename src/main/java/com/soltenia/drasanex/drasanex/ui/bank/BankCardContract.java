/*
 * Defines the bank-card binding contract between a view that shows loaded bank info, a saved
 * signal or an error message, and a presenter that loads and saves an employee's bank info.
 */
package com.soltenia.drasanex.drasanex.ui.bank;

import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.ProcessMvpView;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankInfoBean;

/**
 * 绑定银行卡
 */
public interface BankCardContract {

    /**
     * 绑定银行卡View
     */
    interface View extends ProcessMvpView {
        void onBankInfoSuccess(QueryBankInfoBean bankInfoBean);

        void onBankInfoEmpty(boolean empty);

        void showError(String message);

    }

    /**
     * 绑定银行卡presenter
     *
     * @param <V> mvp
     */

    abstract class Presenter<V extends ProcessMvpView> extends BaseMvpPresenter<View> {
        /**
         * The base presenter is typed on View whatever V is given; both calls report back only
         * through the view's callbacks.
         */
        public abstract void getBankInfo(String employeeNum, String empId);

        public abstract void saveBankInfo(String empName, String bankType, String bankId, String phoneNum, String empId);

    }


}
