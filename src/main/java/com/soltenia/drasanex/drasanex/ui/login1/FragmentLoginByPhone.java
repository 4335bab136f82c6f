/*
 * Builds the phone-number login screen, with a phone row, a password row, a login button and the
 * version label. Next on the phone row moves focus to the password. Done on the password row moves
 * focus back to the phone row instead of logging in. Only the button submits: once both trimmed
 * fields are non-empty, it calls loginByPhone on the host, and the presenter treats that as an
 * ordinary login.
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
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginButton;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginItem;

/**
 * 手机号登录页面
 */
public class FragmentLoginByPhone extends BaseFragment {
    private final String TAG = FragmentLoginByPhone.class.getSimpleName();
    private ControllerLoginItem viewInputAccout;
    private ControllerLoginItem viewInputPsw;
    private ControllerLoginButton viewLoginBtn;
    private TextView tvVersion;

    /**
     * This is taken from the host in onAttach. The button handler calls it directly, so this
     * screen expects a host that implements LoginContract.View.
     */
    LoginContract.View viewListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_other, null);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginContract.View){
            viewListener= (LoginContract.View) context;
        }
    }

    @Override
    protected void initView () {
        viewInputAccout=new ControllerLoginItem(getView().findViewById(R.id.viewInputAccout));
        viewInputPsw=new ControllerLoginItem(getView().findViewById(R.id.viewInputPsw));
        viewLoginBtn=new ControllerLoginButton(getView().findViewById(R.id.viewLoginBtn));


        viewInputAccout.initIconHint(R.drawable.phone_number,R.string.input_phone_num);
        // Only this phone row passes true to initEditType. The password row here and both rows in
        // FragmentLogin pass false.
        viewInputAccout.initEditType(true);
        viewInputAccout.setEidtAction(false);
        viewInputAccout.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_NEXT){
                    viewInputPsw.requestFocus();
                }
            }
        });
        viewInputPsw.initIconHint(R.drawable.password,R.string.input_password);
        viewInputPsw.initEditType(false);
        viewInputPsw.addRight(0);
        viewInputPsw.setEidtAction(true);
        viewInputPsw.setShowText(false);
        viewInputPsw.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_DONE){

                    // Done on the password returns focus to the phone row, and submitting is left
                    // to the button.
                    viewInputAccout.requestFocus();
                }
            }
        });
        viewLoginBtn.setOnControllerClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                // The trimmed text is checked for emptiness and sent, so a field holding "  " is
                // treated as empty.
                if (TextUtils.isEmpty(viewInputAccout.getText().trim())){
                    T.show(getString(R.string.account_is_empty));
                }else if (TextUtils.isEmpty(viewInputPsw.getText().trim())){
                    T.show(getString(R.string.pwd_cannot_empty));
                }else {
                    // The host shows the login progress. The presenter then forwards the call to
                    // loginNormal, with the phone number as the account.
                    viewListener.loginByPhone(viewInputAccout.getText().trim(),viewInputPsw.getText().trim());
                }
            }
        });
        // This label is looked up after the rows are set up, and it shows the app version as the
        // main login screen does.
        tvVersion = (TextView) getView().findViewById(R.id.tvVersion);
        tvVersion.setText(AppConfig.getVersionName());
    }
}
