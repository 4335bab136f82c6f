/*
 * Handles changing a user's phone number in three asynchronous steps, with each result sent to the
 * view or shown as a toast. The verification code request goes through FingerIM, and its outcome
 * comes back as a ResponseEvent on EventBus, not as a return value. The name lookup and the final
 * change both go through UserApi, whose subscriber callbacks turn the response into view calls.
 * onAttachMvpView must run before any SMS request, because events are only received between attach
 * and detach.
 */
package com.soltenia.drasanex.drasanex.ui.modify_phone;

import android.text.TextUtils;
import android.view.Gravity;

import com.evtetia.chatmodel.eventbus.ResponseEvent;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.api.UserApi;
import com.soltenia.drasanex.drasanex.model.bean.QueryNameBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPhonePresenter extends ModifyPhoneContract.Presenter<ModifyPhoneContract.View> {

    @Override
    public void onAttachMvpView(ModifyPhoneContract.View mvpView) {
        super.onAttachMvpView(mvpView);
        // Registration is what makes onResponseStatus receive events; since the subscriber is
        // sticky, a ResponseEvent posted sticky before attach is delivered immediately here.
        EventBus.getDefault().register(this);

    }
    @Override
    public void onDetachMvpView() {
        super.onDetachMvpView();
        // Without unregistering, EventBus would keep a reference to this presenter and keep
        // showing toasts after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because every branch shows a toast; any code not listed falls
     * through to the generic register_fail message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResponseStatus(ResponseEvent event) {
        switch (event.getCode()) {
            case 100:
            case 108:
                T.show(R.string.phonenum_useless, Gravity.CENTER);
                break;
            case 107:
                T.show(R.string.wait_a_mimute, Gravity.CENTER);
                break;
            case 103:
                T.show(R.string.get_smscode_success, Gravity.CENTER);
                break;
            case 101:
                T.show(R.string.get_smscode_fail, Gravity.CENTER);
                break;
            case 105:
            case 404:
                T.show(R.string.no_this_account, Gravity.CENTER);
                break;
            case 109:
                T.show(R.string.server_check_account_fail, Gravity.CENTER);
                break;
            case 106:
                T.show(R.string.smscode_isaviable, Gravity.CENTER);
                break;
            case 214:
                T.show(R.string.pwd_too_weak, Gravity.CENTER);
                break;
            default:
                T.show(R.string.register_fail, Gravity.CENTER);
        }
    }


    @Override
    public void sendPhoneCode(String PhoneNumber) {
        // The empty first argument is passed as is; success or failure of this request only
        // surfaces later through onResponseStatus.
        FingerIM.I.applyVerCode("", PhoneNumber);
    }

    @Override
    public void queryNameByJobId(String JobId) {
        UserApi api = new UserApi();
        api.queryNameByEmpNo(JobId, new FXRxSubscriberHelper<BaseResponse<QueryNameBean>>() {
            @Override
            public void _onNext(BaseResponse<QueryNameBean> baseResponse) {
                QueryNameBean value = baseResponse.getContent();
                // A missing content object and an empty name are both reported as an unknown
                // account, through showNameI with a resource id rather than text.
                if(value==null || TextUtils.isEmpty(value.getEmpName())){
                    getMvpView().showNameI(R.string.no_this_account);
                }else {
                    getMvpView().showName(value.getEmpName());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the helper's default error handling runs; the view gets no callback here.
                super.onError(e);
            }
        });
    }

    @Override
    public void modifyPhoneNumber(String employeeNo, String old, String pNew, String idCard, String msgCoe) {

        UserApi api = new UserApi();
        // The argument order differs from this method's parameters: the new number and SMS code
        // come before the old number and ID card.
        api.ModifyPhoneNumber(employeeNo, pNew, msgCoe, old, idCard, new FXRxSubscriberHelper<BaseResponse>(){

            @Override
            public void _onNext(BaseResponse baseResponse) {

                // Only code 10 counts as success; each listed failure code passes a fixed message
                // to showError, while an unlisted code shows the auth_failed toast directly,
                // bypassing the view.
                switch (baseResponse.getCode()){
                    case 10:
                        getMvpView().onModifySuccess();
                        break;
                    case 20:
                        getMvpView().showError("错误请求");
                        break;
                    case 21:
                        getMvpView().showError("该用户没有权限；（职级不是L1、L2）");
                        break;
                    case 24:
                        getMvpView().showError("用户不存在");
                        break;
                    case 30:
                        getMvpView().showError( "服务错误");
                        break;
                    case 104:
                        getMvpView().showError( "短信验证码错误");
                        break;
                    case 102:
                        getMvpView().showError( "该用户没有实名认证");
                        break;
                    case 101:
                        getMvpView().showError( "该用户旧手机号错误");
                        break;
                    case 103:
                        getMvpView().showError( "身份证与工号不匹配");
                        break;
                    case 105:
                        getMvpView().showError( "该用户新手机号已被占用");
                        break;
                        default:
                            T.show(R.string.auth_failed, Gravity.CENTER);
                }
            }

            @Override
            public void onError(Throwable e) {
                // As with the name lookup, a transport error is left to the helper and the view is
                // not told.
                super.onError(e);
            }
        });

    }
}
