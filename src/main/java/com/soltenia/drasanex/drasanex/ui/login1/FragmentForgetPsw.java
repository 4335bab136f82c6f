/*
 * Runs the forgotten-password identity check. The user types an account, passes a local
 * random-code check, requests an SMS code, and then submits that code for verification. Every
 * request goes to the host through LoginContract.View. The first code request calls
 * queryUserPhone; once showUserPhone reports a number, later ones call queryPhoneCode. A Handler
 * loop ticks once a second to show an INTERVAL_TIMER-second resend countdown on the SMS-code item.
 * getPhoneCode starts that loop, onPause stops it and onResume restarts it from the stored end
 * time.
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

public class FragmentForgetPsw extends BaseFragment {

    private final String TAG = FragmentLogin.class.getSimpleName();
    private TextView tvVersion;                                     // 版本号View
    private ControllerLoginItem viewInputAccount;                   // 登录账号输入项
    private ControllerLoginItem viewRandomCode;                     // 输入随机码
    private ControllerLoginItem viewIdentifyCode;                   // 输入消息身份验证码
    private ControllerLoginButton viewIdentifyBtn;                  // 身份认证按钮
    LoginContract.View viewListener;


    private TextView tv_notify;                                     // 展示验证码发送通知
    private LinearLayout ll_forget;                                 // 控制整体的显示与否

    // 定时器返回时间相关变量
    public final int MIN_TIME = 1000;                               // 剩余时间最小值
    public final int TIMER = 2;                                     // 定时器Handle标志位
    public final int INTERVAL_TIMER = 45;                           // 定时器间隔时长
    /**
     * When false, getPhoneCode runs the phone lookup; when true, it runs a plain code request.
     * showUserPhone sets it, and both hide methods clear it.
     */
    private boolean queryPhoneSuccess = false;                      // 查询手机号是否成功
    /**
     * Cooldown end in wall-clock milliseconds. It is 0 before any request, so the first tick
     * unlocks the button.
     */
    private long mEndTime = 0;                                      // 计时器结束时间


    private String mUserId;                                              // 发送验证码成功后，保存输入的账户

    /**
     * The time left is recomputed from mEndTime on every tick, so the label stays right even when
     * ticks arrive late.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER) {
                long diffTime = mEndTime - System.currentTimeMillis();
                // When time is up, the button gets its normal text and becomes clickable, and
                // pending ticks are removed so the loop ends. getString runs only while an
                // activity is attached.
                if (diffTime < 0) {
                    if (getActivity() != null) {
                        setClickable(true, getString(R.string.getting_code));
                    }
                    handler.removeMessages(TIMER);
                } else {
                    // Shows the nearest whole second. For 7600 ms the remainder is 600, which is
                    // above 500, so 7 + 1 = 8 is shown. For 7400 ms the remainder is 400, so 7 is
                    // shown.
                    if (diffTime % MIN_TIME > 500) {
                        setClickable(false, ContextHelper.getContext().getString(R.string.later_reget, String.valueOf(diffTime / MIN_TIME + 1)));
                    } else {
                        setClickable(false, ContextHelper.getContext().getString(R.string.later_reget, String.valueOf(diffTime / MIN_TIME)));
                    }
                    handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
                }

            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LoginContract.View, since getPhoneCode and IdentifyPhoneCode
        // call viewListener without a null check.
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
        // Nothing is pre-filled and the account stays editable, so IdentifyPhoneCode compares it
        // with mUserId.
        tvVersion = (TextView) getView().findViewById(R.id.tvVersion);
        tvVersion.setText(AppConfig.getVersionName());
        ll_forget = (LinearLayout) getView().findViewById(R.id.ll_forget);
        tv_notify = (TextView) getView().findViewById(R.id.tv_notify);

        // 输入框
        viewInputAccount = new ControllerLoginItem(getView().findViewById(R.id.viewInputAccout));
        viewInputAccount.initIconHint(R.drawable.account_number, R.string.input_accout_lose_psw);
        viewInputAccount.initEditType(false);
        viewInputAccount.setEidtAction(true);
        // Done on the account keyboard jumps straight to the SMS-code field, skipping the
        // random-code field.
        viewInputAccount.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewIdentifyCode.requestFocus();
                }
            }
        });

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

        // Tapping the random-code item makes it draw a fresh code.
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
        // Tapping the SMS-code item's button runs getPhoneCode with all its checks.
        viewIdentifyCode.setOnClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                getPhoneCode();
            }
        });
        // Done on the SMS-code keyboard submits the code, the same as the identify button.
        viewIdentifyCode.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    IdentifyPhoneCode();
                }
            }
        });

        viewIdentifyBtn = new ControllerLoginButton(getView().findViewById(R.id.viewIdentifyBtn));
        viewIdentifyBtn.setText(R.string.identify_now);
        viewIdentifyBtn.setOnControllerClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                IdentifyPhoneCode();
            }
        });
    }


    private void setClickable(boolean clickable, String text) {
        viewIdentifyCode.setForgetButtonText(clickable, text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An immediate tick resumes the remaining countdown, or unlocks the button once mEndTime
        // has passed.
        handler.sendEmptyMessage(TIMER);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticks stop while paused; mEndTime is kept for onResume.
        handler.removeMessages(TIMER);
    }

    /* 获取手机的验证码 */
    private void getPhoneCode() {
        // The random code is checked before the account. On either failure only a toast appears,
        // and no request or countdown starts.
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
            // The first tick comes one second later. With mEndTime 45000 ms ahead, about 45 s of
            // countdown follow regardless of the host's answer.
            handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
            if (queryPhoneSuccess) {
                viewListener.queryPhoneCode(mUserId);
            } else {
                viewListener.queryUserPhone(mUserId);
            }

        }
    }

    // 校验短信验证码
    private void IdentifyPhoneCode() {
        // Checks run in this order: random code, empty account, account changed since the code was
        // requested, then SMS-code format. Each failure shows a centred toast and sends nothing.
        boolean isRightRandomCode = viewRandomCode.judgeRandomCode();
        if (!isRightRandomCode) {
            T.show(R.string.random_code_error, Gravity.CENTER);
            return;
        }
        String userAccount = viewInputAccount.getText().trim();
        if (TextUtils.isEmpty(userAccount)){
            T.show(R.string.accout_empty, Gravity.CENTER);
        }else if (!userAccount.equals(mUserId)) {
            T.show(R.string.account_change, Gravity.CENTER);
        }else {
            String phoneCode = viewIdentifyCode.getText();
            if (StringUtils.isIdentifyCode(phoneCode)) {
                // A new random code is drawn just before the SMS code goes to the host.
                viewRandomCode.refreshCode();
                viewListener.identifyPhoneCode(mUserId, phoneCode);
            } else {
                T.show(R.string.input_right_identify_code, Gravity.CENTER);
            }
        }

    }

    /**
     * A non-empty number marks the lookup done, shows the code section and names the number in the
     * notice. An empty one only shows a toast, so the next request stays on the lookup path.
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
     * Returns to the lookup state and hides the code section without stopping the countdown.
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
