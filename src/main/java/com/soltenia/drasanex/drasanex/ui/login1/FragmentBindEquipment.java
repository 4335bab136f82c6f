/*
 * Runs the device-binding screen. The account and password arrive as fragment arguments and are
 * shown read-only. The user must pass a local random-code check and enter an SMS code before the
 * binding request is handed to the host through LoginContract.View. The first code request calls
 * queryUserPhone; once showUserPhone has reported a number, later requests call queryPhoneCode
 * instead. A Handler loop ticks once a second to show an INTERVAL_TIMER-second resend countdown on
 * the SMS-code item. getPhoneCode starts that loop, onPause stops it and onResume restarts it.
 */
package com.soltenia.drasanex.drasanex.ui.login1;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.app.AppConfig;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.interf.OnControllerClickListenter;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginButton;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginItem;

public class FragmentBindEquipment extends BaseFragment {
    private final String TAG = FragmentLogin.class.getSimpleName();
    private TextView tvVersion;                                     // 版本号View
    private ControllerLoginItem viewInputAccount;                   // 登录账号输入项
    private ControllerLoginItem viewInputPsw;                       // 登录密码输入项
    private ControllerLoginItem viewRandomCode;                     // 输入随机码
    private ControllerLoginItem viewIdentifyCode;                   // 输入消息身份验证码
    private ControllerLoginButton viewIdentifyBtn;                  // 确认绑定按钮
    LoginContract.View viewListener;
    private TextView tv_notify;                                     // 展示验证码发送通知
    private LinearLayout ll_forget;                                 // 控制整体的显示与否
    /**
     * Tick period in milliseconds, and also the divisor that turns the remaining milliseconds into
     * whole seconds for the countdown label.
     */
    public final int MIN_TIME = 1000;                               // 剩余时间最小值
    public final int TIMER = 2;                                     // 定时器Handle标志位
    /**
     * Cooldown length in seconds; getPhoneCode multiplies it by 1000, so the end time lies 45000
     * ms ahead.
     */
    public final int INTERVAL_TIMER = 45;                           // 定时器间隔时长
    /**
     * Decides which host call getPhoneCode makes. False means the phone number must still be
     * looked up; true means only a new code is requested.
     */
    private boolean queryPhoneSuccess = false;                      // 查询手机号是否成功
    /**
     * Wall-clock end of the cooldown in milliseconds. It is 0 before any request, so an early tick
     * finds the time already passed and unlocks the button.
     */
    private long mEndTime = 0;                                      // 计时器结束时间
    private String mUserId;                                              // 发送验证码成功后，保存输入的账户
    private String  password;

    // the fragment initialization parameters
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_PASSWORD = "password";

    /**
     * Each TIMER message recomputes the time left from mEndTime instead of counting ticks, so late
     * messages do not make the label drift.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER) {
                long diffTime = mEndTime - System.currentTimeMillis();
                // When the cooldown is over, the resend text is restored, the button becomes
                // clickable, and queued ticks are cleared so the loop ends. getString needs an
                // attached fragment, hence the getActivity check.
                if (diffTime < 0) {
                    if (getActivity() != null) {
                        setClickable(true, getString(R.string.getting_code));
                    }
                    handler.removeMessages(TIMER);
                } else {
                    // Rounds to the nearest second. For 12700 ms, 12700 % 1000 = 700, which is
                    // above 500, so 12 + 1 = 13 is shown. For 12300 ms the remainder is 300, so 12
                    // is shown. Exactly 500 rounds down.
                    if (diffTime % MIN_TIME > 500) {
                        setClickable(false, ContextHelper.getContext().getString(R.string.later_reget, String.valueOf(diffTime / MIN_TIME + 1)));
                    } else {
                        setClickable(false, ContextHelper.getContext().getString(R.string.later_reget, String.valueOf(diffTime / MIN_TIME)));
                    }
                    // Queues the next tick one second later; the loop continues until the expired
                    // branch or onPause removes it.
                    handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
                }

            }
        }
    };

    /**
     * The user id and the password are read back in initView and shown in
     * fields the user cannot edit.
     */
    public static FragmentBindEquipment newInstance(String userId, String password) {
        FragmentBindEquipment fragment = new FragmentBindEquipment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // viewListener stays null unless the host implements LoginContract.View. getPhoneCode and
        // bindEquipment call it without a check, so the host must implement it.
        if (context instanceof LoginContract.View) {
            viewListener = (LoginContract.View) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_psw, null);
    }

    @Override
    protected void initView() {
        // Reads what newInstance stored; without arguments, both values stay null.
        if (getArguments() != null) {
            mUserId = getArguments().getString(ARG_USER_ID);
            password = getArguments().getString(ARG_PASSWORD);

        }
        tvVersion = getView().findViewById(R.id.tvVersion);
        tvVersion.setText(AppConfig.getVersionName());
        ll_forget = getView().findViewById(R.id.ll_forget);
        tv_notify = getView().findViewById(R.id.tv_notify);
        // 输入框
        viewInputAccount = new ControllerLoginItem(getView().findViewById(R.id.viewInputAccout));
        viewInputAccount.initIconHint(R.drawable.account_number, R.string.input_accout_lose_psw);
        viewInputAccount.initEditType(false);
        viewInputAccount.setEidtAction(true);
        View inputPswView = getView().findViewById(R.id.viewInputPsw);
        inputPswView.setVisibility(View.VISIBLE);
        viewInputPsw = new ControllerLoginItem(getView().findViewById(R.id.viewInputPsw));
        viewInputPsw.initIconHint(R.drawable.password, R.string.input_password);
        viewInputPsw.initEditType(false);
        viewInputPsw.addRight(0);
        viewInputPsw.setEidtAction(true);
        viewInputPsw.setShowText(false);

        // Both fields are filled from the arguments and then disabled, so neither the account nor
        // the password can be changed on this screen.
        viewInputAccount.setText(mUserId);
        viewInputAccount.setEnadbe(false);

        viewInputPsw.setText(password);
        viewInputPsw.setEnadbe(false);
        viewRandomCode = new ControllerLoginItem(getView().findViewById(R.id.viewRandomNum));
        viewRandomCode.initIconHint(R.drawable.verification_code, R.string.input_identity_code);
        viewRandomCode.initEditType(false);
        viewRandomCode.setEidtAction(true);
        viewRandomCode.addRight(4);
        viewRandomCode.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewIdentifyCode.requestFocus();
                }
            }
        });
        // Tapping the random-code item makes it refresh and draw a new code.
        viewRandomCode.setOnClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                viewRandomCode.setRefresh(true);
                viewRandomCode.refreshCode();
            }
        });

        viewIdentifyCode = new ControllerLoginItem(getView().findViewById(R.id.viewIdentifyCode));
        viewIdentifyCode.initIconHint(R.drawable.verification_code, R.string.input_msg_identity_code);
        viewIdentifyCode.initEditType(true);
        viewIdentifyCode.setEidtAction(true);
        viewIdentifyCode.addRight(2);
        // Tapping the SMS-code item's button calls getPhoneCode, which repeats its random-code and
        // account checks on every tap.
        viewIdentifyCode.setOnClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                getPhoneCode();
            }
        });
        // Done on the SMS-code keyboard submits, the same as the confirm button.
        viewIdentifyCode.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    bindEquipment();
                }
            }
        });
        viewIdentifyBtn = new ControllerLoginButton(getView().findViewById(R.id.viewIdentifyBtn));
        viewIdentifyBtn.setText(R.string.identify_now);
        viewIdentifyBtn.setOnControllerClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                bindEquipment();
            }
        });
        // A code is requested as soon as the view is set up. If a check fails, only a toast
        // appears and no countdown starts.
        getPhoneCode();
    }

    /**
     * All countdown text reaches the SMS-code item's button through here, with clickable set to
     * false while the cooldown runs.
     */
    private void setClickable(boolean clickable, String text) {
        viewIdentifyCode.setForgetButtonText(clickable, text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An immediate tick either resumes the remaining seconds or, when mEndTime has passed or
        // is still 0, unlocks the button.
        handler.sendEmptyMessage(TIMER);
    }

    @Override
    public void onPause() {
        super.onPause();
        // mEndTime is kept while paused, so onResume shows the correct time left.
        handler.removeMessages(TIMER);
    }

    /* 获取手机的验证码 */
    private void getPhoneCode() {
        // A wrong random code is reported first, then an empty account. Only when both checks pass
        // are the account and the end time recorded.
        String userAccount = viewInputAccount.getText().trim();
        boolean isRightRandomCode = viewRandomCode.judgeRandomCode();
        if (!isRightRandomCode) {
            T.show(R.string.random_code_error);
        } else if (TextUtils.isEmpty(userAccount)) {
            T.show(R.string.accout_empty);
        } else {
            /* 记录用户账户,当用户向已经发出验证码时,后面不需要在重复输入,只需输入验证码点击立即验证 */
            mUserId = userAccount;
            /* 记录时间,防止用户重复点击 */
            mEndTime = System.currentTimeMillis() + INTERVAL_TIMER * 1000;
            // The first tick fires one second later. The countdown then runs whether or not the
            // host request succeeds.
            handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
            // The first request looks up the phone; after showUserPhone sets the flag, requests
            // ask only for a new code.
            if (queryPhoneSuccess) {
                viewListener.queryPhoneCode(mUserId);
            } else {
                viewListener.queryUserPhone(mUserId);
            }

        }
    }

    // 校验输入后绑定设备
    private void bindEquipment() {
        // Checks run in this order: random code, empty account, empty password, account differing
        // from mUserId, and finally SMS-code format. Each failure shows a centred toast and stops.
        boolean isRightRandomCode = viewRandomCode.judgeRandomCode();
        if (!isRightRandomCode) {
            T.show(R.string.random_code_error, Gravity.CENTER);
            return;
        }
        String userAccount = viewInputAccount.getText().trim();
        String pwd = viewInputPsw.getText();
        String identifyCode = viewIdentifyCode.getText();
        if (TextUtils.isEmpty(userAccount)) {
            T.show(R.string.accout_empty, Gravity.CENTER);
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            T.show(R.string.password_empty, Gravity.CENTER);
            return;
        } else if (!userAccount.equals(mUserId)) {
            T.show(R.string.account_change, Gravity.CENTER);
            return;
        } else {
            // Only a code that passes StringUtils.isIdentifyCode reaches the host, together with
            // the recorded account and the password from the disabled field.
            if (StringUtils.isIdentifyCode(identifyCode)) {
                viewListener.bindEquipment(mUserId, pwd, identifyCode);
            } else {
                T.show(R.string.input_right_identify_code, Gravity.CENTER);
            }
        }
    }

    /**
     * An empty number shows a toast and leaves queryPhoneSuccess unchanged, so the next request
     * repeats the lookup. A non-empty number reveals the code section and names the number in the
     * notice.
     */
    public void showUserPhone(String userPhone) {
        if (TextUtils.isEmpty(userPhone)) {
            T.show(R.string.phonenum_is_empty, Gravity.CENTER);
        } else {
            queryPhoneSuccess = true;
            ll_forget.setVisibility(View.VISIBLE);
            tv_notify.setVisibility(View.VISIBLE);
            tv_notify.setText(getString(R.string.sent_identify_code, userPhone));

        }
    }

    /**
     * Returns to the lookup state and hides the code section; the countdown keeps running.
     */
    public void hideUserPhone() {
        queryPhoneSuccess = false;
        ll_forget.setVisibility(View.GONE);

    }

    /**
     * Has the same effect as hideUserPhone.
     */
    public void hideUserPhone1() {
        queryPhoneSuccess = false;
        ll_forget.setVisibility(View.GONE);
    }
}
