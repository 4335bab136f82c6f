/*
 * Loads and saves bank-card details through BankCardApi and hands the results to the attached
 * view. It is registered with the default EventBus for as long as a view is attached, and each
 * call creates its own BankCardApi.
 */
package com.soltenia.drasanex.drasanex.ui.bank;

import com.evtetia.chatmodel.eventbus.ResponseEvent;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.drasanex.api.BankCardApi;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardPresenter extends BankCardContract.Presenter<BankCardContract.View> {
    @Override
    public void onAttachMvpView(BankCardContract.View mvpView) {
        super.onAttachMvpView(mvpView);
        // Registering after attaching means sticky ResponseEvent posts are delivered once a view
        // exists; onDetachMvpView unregisters again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachMvpView() {
        super.onDetachMvpView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResponseStatus(ResponseEvent event) {

    }

    @Override
    public void getBankInfo(String empNo, String empId) {
        BankCardApi bankCardApi = new BankCardApi();
        bankCardApi.getBankInfo(empNo, empId, new FXRxSubscriberHelper<BaseResponse<QueryBankInfoBean>>() {
            @Override
            public void _onNext(BaseResponse<QueryBankInfoBean> bankInfoBean) {
                // A null response shows an error, but a response with null content calls no view
                // method.
                if (bankInfoBean != null) {
                    QueryBankInfoBean queryBankInfoBean = bankInfoBean.getContent();
                    if (queryBankInfoBean != null) {
                        getMvpView().onBankInfoSuccess(queryBankInfoBean);
                    }
                } else {
                    getMvpView().showError("获取数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are left to the helper's own handling; the view gets no callback here.
                super.onError(e);
            }
        });
    }

    @Override
    public void saveBankInfo(String empName, String bankType, String bankId, String phoneNum, String empId) {
        BankCardApi bankCardApi = new BankCardApi();
        bankCardApi.saveBankInfo(empName, bankType, bankId, phoneNum, empId, new FXRxSubscriberHelper<BaseResponse>() {
            @Override
            public void _onNext(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    // Only code 10 reports the save, through onBankInfoEmpty(true); any other code
                    // calls no view method.
                    if (baseResponse.getCode() == 10) {
                        getMvpView().onBankInfoEmpty(true);
                    }
                } else {
                    getMvpView().showError("获取数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
