/*
 * Carries out the badge screen's three requests and reports results to the attached view. getImage
 * fetches raw bytes through RequestApiData and passes non-empty data to onImageSuccess.
 * getEmployeeInfo and selectEmpInfoByCodes call UserApi and forward either a usable reply or a
 * fixed error message.
 */
package com.soltenia.drasanex.drasanex.ui.brand;

import com.evtetia.chatmodel.eventbus.ResponseEvent;
import com.soltenia.drasanex.commons.base.BaseNimResponse;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.api.UserApi;
import com.soltenia.drasanex.drasanex.model.bean.QueryEmployeeInfoBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;
import com.soltenia.drasanex.drasanex.ui.brand.api.RequestApiData;
import com.soltenia.drasanex.drasanex.ui.brand.api.onResponseListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandPresenter extends BrandContract.Presenter<BrandContract.View> {


    /**
     * Registering here and unregistering in onDetachMvpView keeps EventBus from holding the
     * presenter after the view goes away, so the two calls must stay paired.
     */
    @Override
    public void onAttachMvpView(BrandContract.View mvpView) {
        super.onAttachMvpView(mvpView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachMvpView() {
        super.onDetachMvpView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky subscriber on the main thread; it receives ResponseEvent posts but takes no action.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResponseStatus(ResponseEvent event) {

    }

    @Override
    public void getImage(String url) {

        // Only the byte[] callback forwards data; the String and List callbacks ignore their
        // results. A failure that carries a message shows it as a toast through T.
        RequestApiData.I.getRequestDatas(url, new onResponseListener<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onSuccess(List<String> data) {

            }

            @Override
            public void onSuccess(byte[] t) {
                // Empty byte arrays are dropped here, so the view's empty-data toast is not
                // reached through this path.
                if (getMvpView() != null && t.length>0) {
                getMvpView().onImageSuccess(t);
                }
            }
            @Override
            public void onFailure(int category, String msg) {
                if (mView != null && msg!=null) {
                    T.show(msg);

                }
            }

            @Override
            public void onFailure(Exception e, String msg) {
                if (mView != null && msg!=null) {
                    T.show(msg);
                }
            }
        }, String.class);
    }

    @Override
    public void getEmployeeInfo(String EmployeeNo) {
        UserApi userApi = new UserApi();
        userApi.getEmployeeInfo(EmployeeNo,new FXRxSubscriberHelper<BaseResponse<QueryEmployeeInfoBean>>(){
            @Override
            public void _onNext(BaseResponse<QueryEmployeeInfoBean> baseResponse) {
                // A missing reply and missing content both lead to the same error message for the
                // view.
                if (baseResponse != null) {
                    QueryEmployeeInfoBean queryEmployeeInfoBean = baseResponse.getContent();
                    if (queryEmployeeInfoBean != null) {
                        if (getMvpView() != null) {
                            getMvpView().onEmployeeInfoSuccess(queryEmployeeInfoBean);
                        }
                    } else if (getMvpView() != null) {
                        getMvpView().showError("获取数据失败");
                    }

                } else if (getMvpView() != null) {
                    getMvpView().showError("获取数据失败");
                }
            }
            // Errors get only the base subscriber's handling; the view's showError is not called.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });


    }

    @Override
    public void selectEmpInfoByCodes(List<String> empnos) {

        UserApi userApi = new UserApi();
        userApi.selectEmpInfoByCodes(empnos,new FXRxSubscriberHelper<BaseNimResponse<List<QueryUserListBean>>>(){
            @Override
            public void _onNext(BaseNimResponse<List<QueryUserListBean>> baseResponse) {
                // Only code 200 counts as success. The data list is then forwarded even when null
                // or empty, and the view ignores those cases.
                if (baseResponse != null&&baseResponse.getCode()==200) {
                    List<QueryUserListBean> queryEmployeeInfoBean = baseResponse.getData();
                    if (getMvpView() != null) {
                        getMvpView().onEmpInfoSuccess(queryEmployeeInfoBean);
                    }

                } else if (getMvpView() != null) {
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
