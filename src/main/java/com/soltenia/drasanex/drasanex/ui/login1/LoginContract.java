/*
 * Declares both sides of the login MVP pair. View is what the fragments and the presenter call on
 * the activity, and Presenter is what the activity calls to reach the server. View combines three
 * kinds of call: navigation between login steps, login requests from fragments, and results from
 * the presenter.
 */
package com.soltenia.drasanex.drasanex.ui.login1;

import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.ProcessMvpView;

public interface LoginContract {


    interface View extends ProcessMvpView {
        void onLoginSuccess();

        void onLoginFail(String errorInfo);

        void errorConnect();

        void loginOutTime();

        void toLogin();

        void toForgetPassword();

        void toRegister();

        void toBindEquipment(String userId, String password);

        void toLoginByPhone();

        void toModifyPhone();

        void toChoiceLanguage();

        /**
         * Fragments call this after their own checks for empty fields. The implementation shows
         * progress before it forwards the request.
         */
        void loginNormal(String userId, String secretNum);

        void loginByPhone(String userId, String secretNum);

        void queryUserPhone(String JobId);

        void queryPhoneCode(String JobId);

        void identifyPhoneCode(String JobId, String Code);

        void bindEquipment(String userId, String password, String code);

        /** The phone on record that the SMS code was sent to, for the fragment shown. */
        void showUserPhone(String phone);
    }

    /**
     * LoginPresenter implements this class. Its loginByPhone, IdentifyPhoneCode and successful
     * bindEquipment all end in loginNormal.
     */
    abstract class Presenter<V extends ProcessMvpView> extends BaseMvpPresenter<View> {
        public abstract void errorHandOK();

        public abstract void loginNormal(String userId, String secretNum);

        public abstract void loginByPhone(String userId, String secretNum);

        public abstract void getPhoneCode();

        public abstract void queryUserPhone(String JobId);

        public abstract void queryPhoneCode(String JobId);

        public abstract void IdentifyPhoneCode(String JobId, String Code);

        public abstract void bindEquipment(String userId, String password, String code);


    }
}
