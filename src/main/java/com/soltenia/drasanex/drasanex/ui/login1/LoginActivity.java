/*
 * Hosts the login flow in one container. FragmentLogin is shown first, and other steps replace it
 * on the back stack. Fragments call the navigation and login methods here through
 * LoginContract.View. Login requests show progress and then go to the presenter that
 * @CreatePresenter creates. The presenter answers through onLoginSuccess, onLoginFail,
 * errorConnect and loginOutTime. Each of these four dismisses the progress, then either shows an
 * error or opens MainActivity and finishes this activity.
 */
package com.soltenia.drasanex.drasanex.ui.login1;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.MainActivity;
import com.soltenia.drasanex.drasanex.ui.modify_phone.ModifyPhoneActivity;
import com.soltenia.drasanex.drasanex.ui.settings.SwitchLanguageActivity;

/**
 * 登录入口
 */
@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {
    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        // This fragment is added without addToBackStack, so it is the base that back presses and
        // toLogin return to.
        getSupportFragmentManager().beginTransaction().add(R.id.login_container, new FragmentLogin()).commit();
    }


    @Override
    public void showErr(String err) {
        // Every error text in this activity goes through this method and is shown with centered
        // gravity.
        T.show(err, Gravity.CENTER);
    }

    @Override
    public void onLoginSuccess() {
        dismissProgress();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screens, so pressing back in MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onLoginFail(String errorInfo) {
        dismissProgress();
        showErr(errorInfo);
    }

    @Override
    public void errorConnect() {
        dismissProgress();
        showErr(getString(R.string.login_connect_error));
    }

    @Override
    public void loginOutTime() {
        dismissProgress();
        showErr(getString(R.string.login_out_time));
    }

    @Override
    public void toLogin() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, which leaves only the
        // FragmentLogin added in initView.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void toForgetPassword() {
        showFragment(new FragmentForgetPsw());
    }

    @Override
    public void toRegister() {
        showFragment(new FragmentRegister());
    }

    @Override
    public void toBindEquipment(String userId, String password) {
        // The account and password are passed as arguments, so the bind step can log in with them
        // once the device is bound.
        showFragment(FragmentBindEquipment.newInstance(userId, password));
    }

    @Override
    public void toLoginByPhone() {
        showFragment(new FragmentLoginByPhone());
    }

    @Override
    public void toModifyPhone() {
        startActivity(new Intent(this, ModifyPhoneActivity.class));
    }

    /**
     * The language screen, told that it was opened from here.
     */
    @Override
    public void toChoiceLanguage() {
        startActivity(new Intent(this, SwitchLanguageActivity.class).putExtra("from", "login"));
    }

    @Override
    public void loginNormal(String userId, String secretNum) {
        showProgress(getString(R.string.login_progress), false);
        // Progress is shown first. The presenter then starts its timeout and the IM login, and one
        // of the four result methods later dismisses the progress.
        getMvpPresenter().loginNormal(userId, secretNum);
    }

    @Override
    public void loginByPhone(String userId, String secretNum) {
        showProgress(getString(R.string.login_progress), false);
        getMvpPresenter().loginByPhone(userId, secretNum);
    }

    @Override
    public void queryUserPhone(String JobId) {
        // Code requests show no progress. The answer comes back through showUserPhone or showErr.
        getMvpPresenter().queryUserPhone(JobId);
    }

    @Override
    public void queryPhoneCode(String JobId) {
        getMvpPresenter().queryPhoneCode(JobId);
    }

    /**
     * The SMS code logs the account in, as a password would.
     */
    @Override
    public void identifyPhoneCode(String JobId, String Code) {
        showProgress(getString(R.string.login_progress), false);
        getMvpPresenter().IdentifyPhoneCode(JobId, Code);
    }

    @Override
    public void showUserPhone(String phone) {
        // The phone goes to whichever step is in the container, if that step is the
        // forgot-password or bind step. Any other fragment receives nothing.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.login_container);
        if (shown instanceof FragmentForgetPsw) {
            ((FragmentForgetPsw) shown).showUserPhone(phone);
        } else if (shown instanceof FragmentBindEquipment) {
            ((FragmentBindEquipment) shown).showUserPhone(phone);
        }
    }

    @Override
    public void bindEquipment(String userId, String password, String code) {
        showProgress(getString(R.string.login_progress), false);
        getMvpPresenter().bindEquipment(userId, password, code);
    }

    /**
     * The login steps are fragments in one container over the login fragment; back returns to it.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment)
                .addToBackStack(null).commit();
    }
}
