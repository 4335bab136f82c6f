/*
 * MVP contract for the phone-change screen. View lists the callbacks the presenter uses to report
 * a name lookup, success or an error. Presenter declares the three requests the activity makes.
 */
package com.soltenia.drasanex.drasanex.ui.modify_phone;

import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.ProcessMvpView;

public interface ModifyPhoneContract {

    interface View extends ProcessMvpView {

        void showName(String name);

        void showNameI(int StringID);

        void onModifySuccess();

        void showError(String msg);
    }

    /**
     * Implementations are bound to this contract's View through BaseMvpPresenter's type argument.
     */
    abstract class Presenter<V extends ProcessMvpView> extends BaseMvpPresenter<View> {

        // 根据工号查询用户信息
        public abstract void queryNameByJobId(String jobId);

        //修改手机号
        public abstract void modifyPhoneNumber(String JobId, String oldPhone, String newPhone,String IdCard, String code);

        //发送验证码
        public abstract void sendPhoneCode(String newPhone);

    }


}
