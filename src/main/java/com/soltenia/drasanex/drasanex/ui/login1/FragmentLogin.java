/*
 * Builds the account-and-password login screen, fills it from stored values and hands each user
 * action to the host activity. initView wraps the included rows in ControllerLoginItem and
 * ControllerLoginButton and chains the keyboard actions: next on the account row moves to the
 * password, and done on the password row logs in. It then fills the fields. onAttach keeps the
 * host as LoginContract.View when the host implements it. Every action goes through that reference
 * and is skipped while it is null. Login, register, forgot password, phone login and language each
 * become one call on it.
 */
package com.soltenia.drasanex.drasanex.ui.login1;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.soltenia.drasanex.commons.app.AppConfig;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.commons.interf.OnControllerClickListenter;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginButton;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginItem;

/**
 * 登录主界面
 */
public class FragmentLogin extends BaseFragment implements View.OnClickListener {
    private final String TAG = FragmentLogin.class.getSimpleName();
    private ControllerLoginItem viewInputAccout;
    private ControllerLoginItem viewInputPsw;
    private TextView tv_register;
    private TextView tv_forget;
    private TextView tv_more_login;
    private TextView tvVersion;
    private ControllerLoginButton viewLoginBtn;
    private TextView tv_language;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so the layout_ attributes on the XML root are not
        // resolved against the container. The fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_login, null);
        return view;
    }

    @Override
    protected void initView() {
        // getView() returns the view built in onCreateView, so this code needs that view to exist.
        // Each ControllerLoginItem wraps one row of the layout.
        viewInputAccout = new ControllerLoginItem(getView().findViewById(R.id.viewInputAccout));
        viewInputPsw = new ControllerLoginItem(getView().findViewById(R.id.viewInputPsw));
        tv_register = (TextView) getView().findViewById(R.id.tv_register);
        tv_forget = (TextView) getView().findViewById(R.id.tv_forget);
        tv_more_login = (TextView) getView().findViewById(R.id.tv_more_login);
        viewLoginBtn = new ControllerLoginButton(getView().findViewById(R.id.viewLoginBtn));
        tvVersion = (TextView) getView().findViewById(R.id.tvVersion);
        tv_language = (TextView) getView().findViewById(R.id.tv_language);
        //初始化一些东西开始
        viewInputAccout.initIconHint(R.drawable.account_number, R.string.input_accout);
        viewInputAccout.initEditType(false);
        viewInputAccout.setEidtAction(false);

        tvVersion.setText(AppConfig.getVersionName());

        viewInputAccout.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewInputPsw.requestFocus();
                }
            }
        });
        viewInputPsw.initIconHint(R.drawable.password, R.string.input_password);
        viewInputPsw.initEditType(false);
        // The account row passes false to setEidtAction, and its listener acts on IME_ACTION_NEXT.
        // This row passes true, and its listener acts on IME_ACTION_DONE.
        viewInputPsw.addRight(0);
        viewInputPsw.setEidtAction(true);
        viewInputPsw.setShowText(false);
        viewInputPsw.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The keyboard's done key runs the same checks as the login button.
                    performLogin();
                }
            }
        });

        viewLoginBtn.setText(R.string.login);
        viewLoginBtn.setOnControllerClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                performLogin();
            }
        });
        //初始化一些东西结束


        String accout = AppConfig.INSTANCE.get("accout");
        // A saved account comes first and the saved phone is the fallback. If neither is saved,
        // the field is left as the layout set it.
        if (TextUtils.isEmpty(accout)) {
            accout = AppConfig.INSTANCE.get("phone");
        }
        // The presenter keeps the secret after a password login and clears it after an SMS-code
        // login. When it is kept, it fills the password field, so the user can just tap login.
        String lpsd = SecretNumberRespository.getSecretNum();
        if (!TextUtils.isEmpty(accout)) {
            viewInputAccout.setText(accout);
        }
        if (!TextUtils.isEmpty(
                lpsd)) {
            viewInputPsw.setText(lpsd);
        }
        // Click listeners are set last, after every TextView has been looked up above.
        initListener();

    }

    /**
     * The checks run in order and stop at the first failure. An account of "  " trims to empty and
     * shows accout_empty without the password being checked. Only when both fields are non-empty
     * are the trimmed values passed to the host, which shows progress and starts the login.
     */
    private void performLogin() {
        if (TextUtils.isEmpty(viewInputAccout.getText().trim())) {
            T.show(R.string.accout_empty);
        } else if (TextUtils.isEmpty(viewInputPsw.getText().trim())) {
            T.show(R.string.password_empty);
        } else {
            if (viewListener != null) {
                viewListener.loginNormal(viewInputAccout.getText().trim(), viewInputPsw.getText().trim());
            }
        }
    }

    private void initListener() {
        tv_register.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        tv_more_login.setOnClickListener(this);
        tv_language.setOnClickListener(this);

    }

    /**
     * This is set in onAttach. It stays null when the host does not implement LoginContract.View,
     * and then every action on this screen does nothing.
     */
    private LoginContract.View viewListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginContract.View) {
            viewListener = (LoginContract.View) context;
        }
    }


    @Override
    public void onClick(View v) {
        // Each link maps to one navigation call on the host. Any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_forget:
                if (viewListener != null) {
                    viewListener.toForgetPassword();
                }
                break;
            case R.id.tv_register:
                if (viewListener != null) {
                    viewListener.toRegister();
                }
                break;
            case R.id.tv_more_login:
                if (viewListener != null) {
                    viewListener.toLoginByPhone();
                }
                break;
            case R.id.tv_language:
                if (viewListener != null) {
                    viewListener.toChoiceLanguage();
                }
                break;
            default:
                break;
        }
    }
}
