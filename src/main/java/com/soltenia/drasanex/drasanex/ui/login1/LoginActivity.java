package com.soltenia.drasanex.drasanex.ui.login1;

import android.support.v4.app.Fragment;
import android.view.Gravity;

import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;

/**
 * 登录入口
 */
@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {
    /**
     * This activity is the LoginContract.View that the login fragments cast their host to in
     * onAttach, so their navigation and login calls arrive here.
     */
    @Override
    public void initView() {

    }


    @Override
    public void showErr(String err) {
        T.show(err, Gravity.CENTER);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail(String errorInfo) {

    }

    @Override
    public void errorConnect() {

    }

    @Override
    public void loginOutTime() {

    }

    @Override
    public void toLogin() {

    }

    @Override
    public void toForgetPassword() {

    }

    @Override
    public void toRegister() {

    }

    @Override
    public void toBindEquipment(String userId, String password) {

    }

    @Override
    public void toLoginByPhone() {

    }

    @Override
    public void toModifyPhone() {

    }

    @Override
    public void toChoiceLanguage() {

    }

    /**
     * FragmentLogin calls this only with a trimmed, non-empty account and password.
     */
    @Override
    public void loginNormal(String userId, String secretNum) {

    }

    /**
     * FragmentLoginByPhone calls this with trimmed values.
     */
    @Override
    public void loginByPhone(String userId, String secretNum) {

    }

    @Override
    public void queryUserPhone(String JobId) {

    }

    @Override
    public void queryPhoneCode(String JobId) {

    }

    @Override
    public void identifyPhoneCode(String JobId, String Code) {

    }

    @Override
    public void bindEquipment(String userId, String password, String code) {

    }

    /**
     * The login steps are fragments in one container; each replaces the one shown.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment).commit();
    }
}
