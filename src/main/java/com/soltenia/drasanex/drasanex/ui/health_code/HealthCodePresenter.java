/*
 * Presenter for the health-code screen that submits upload beans and fetches a hint message,
 * passing the results back to the attached view. Attaching registers it on the default EventBus
 * and detaching unregisters it, so the two calls must be paired. Each callback checks getMvpView
 * for null because a reply can arrive after the view has detached. When the hint fetch fails, the
 * presenter posts a toast to the main thread instead of telling the view.
 */
package com.soltenia.drasanex.drasanex.ui.health_code;

import com.evtetia.chatmodel.eventbus.ResponseEvent;
import com.soltenia.drasanex.commons.base.BaseNimResponse;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.commons.utils.ThreadUtils;
import com.soltenia.drasanex.drasanex.api.HealthCodeUploadApi;
import com.soltenia.drasanex.drasanex.model.bean.HealthCodeUploadBean;
import com.soltenia.drasanex.drasanex.ui.brand.api.RequestApiData;
import com.soltenia.drasanex.drasanex.ui.brand.api.onResponseListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthCodePresenter extends HealthContract.Presenter<HealthContract.View> {

    @Override
    public void onAttachMvpView(HealthContract.View mvpView) {
        super.onAttachMvpView(mvpView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachMvpView() {
        super.onDetachMvpView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void saveHealthUpload(HealthCodeUploadBean healthCodeUploadBean) {

        HealthCodeUploadApi userApi = new HealthCodeUploadApi();
        userApi.saveHealthUpload(healthCodeUploadBean, new FXRxSubscriberHelper<BaseNimResponse>() {
            @Override
            public void _onNext(BaseNimResponse baseResponse) {
                // Only a non-null response with code 200 counts as success. Any other code, or a
                // null body, sends a fixed save-failure message to the view.
                if (baseResponse != null && baseResponse.getCode() == 200) {
                    if (getMvpView() != null) {
                        getMvpView().showSuccess(baseResponse.getMsg());
                    }
                } else if (getMvpView() != null) {
                    getMvpView().showError("保存数据失败");
                }
            }

            // Transport errors get only the helper's default handling; nothing here calls the
            // view's showError.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResponseStatus(ResponseEvent event) {

    }

    @Override
    public void getHealthMsg(String url) {
        // The String success callback is the only one forwarded; the byte[] and List overloads are
        // ignored for this String.class request.
        RequestApiData.I.getRequestDatas1(url, new onResponseListener<String>() {
            @Override
            public void onSuccess(String data) {

                if (getMvpView() != null) {

                    getMvpView().getHealthMsg(data);
                }
            }

            @Override
            public void onSuccess(byte[] t) {

            }

            @Override
            public void onSuccess(List<String> data) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ThreadUtils.postMainThread(() -> T.show(msg));
            }

            @Override
            public void onFailure(Exception exception, String msg) {
                ThreadUtils.postMainThread(() -> T.show(msg));
            }
        }, String.class);
    }
}
