/*
 * Screen for changing a user's bound phone number, built on the MVP base: input checks run here
 * and requests go through ModifyPhonePresenter. initView wraps seven input fields and a submit
 * button, chains keyboard Next actions from field to field, and asks for the name when the
 * job-number field loses focus. requestPhoneCode and modifyPhoneNumber check the fields in a fixed
 * order and stop at the first failure before calling the presenter. The presenter answers through
 * the ModifyPhoneContract.View callbacks. A Handler ticking once per second shares mEndTime with
 * requestPhoneCode to count down a 45-second block on asking for another SMS code.
 */
package com.soltenia.drasanex.drasanex.ui.modify_phone;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.interf.OnControllerClickListenter;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginButton;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginItem;

/**
 * The activity implements ModifyPhoneContract.View, so the presenter can call back showName,
 * showNameI, onModifySuccess and showError.
 */
@CreatePresenter(ModifyPhonePresenter.class)
public class ModifyPhoneActivity extends BaseMvpActivity<ModifyPhoneContract.View, ModifyPhonePresenter> implements ModifyPhoneContract.View {


    private ControllerLoginItem viewInputJobNum;
    private ControllerLoginItem viewInputName;
    private ControllerLoginItem viewInputIdCard;
    private ControllerLoginItem viewInputOldPhone;
    private ControllerLoginItem viewInputNewPhone;
    /**
     * Graphic code field; both submit paths check it with judgeRandomCode before any other field.
     */
    private ControllerLoginItem viewInputRandomCode;
    /**
     * SMS code field; its right-side control both triggers requestPhoneCode and shows the
     * countdown text.
     */
    private ControllerLoginItem viewInputPhoneCode;
    private ControllerLoginButton viewLoginBtn;

    private FGToolbar toolbar;
    //  发送验证码消息
    public final int TIMER = 2;
    /**
     * Milliseconds per second, used both to convert the countdown and as the delay between ticks.
     */
    public static final int MIN_TIME = 1000;
    /**
     * Zero means no countdown has started. The current time is always past it, so the first code
     * request is never blocked.
     */
    private long mEndTime = 0;
    //  时间间隔
    public final int INTERVAL_TIMER = 45;
    /**
     * Created in a field initializer, so it runs on the thread that builds the activity, normally
     * the main thread, where handleMessage may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER) {
                // Remaining milliseconds until another SMS code may be requested.
                long differenceTime = mEndTime - System.currentTimeMillis();
                // Only a negative remainder ends the countdown; a remainder of exactly zero takes
                // the else branch, shows 0 and schedules one more tick.
                if (differenceTime < 0) {
                    viewInputPhoneCode.setForgetButtonText(true, getString(R.string.getting_code));
                    handler.removeMessages(TIMER);
                } else {
                    // Rounds to the nearest second. For example, 44,700 ms leaves 700, which is
                    // over 500, so it shows 44 + 1 = 45. 44,300 ms leaves 300, so it shows 44.
                    if ((differenceTime % MIN_TIME) > MIN_TIME / 2) {
                        viewInputPhoneCode.setForgetButtonText(false, ContextHelper.getContext().getString(R.string.later_reget, String.valueOf(differenceTime / MIN_TIME + 1)));
                    } else {
                        viewInputPhoneCode.setForgetButtonText(false, ContextHelper.getContext().getString(R.string.later_reget, String.valueOf(differenceTime / MIN_TIME)));
                    }
                    // Each tick schedules the next one. The chain stops when the remainder turns
                    // negative or onDestroy removes the pending message.
                    handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
                }
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_phone);
        toolbar = (FGToolbar) findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(ContextHelper.getString(R.string.modify_phone));
        toolbar.setBackVisibility(false);
        initBackButton(toolbar, false);
        // The toolbar back action simply closes this screen without saving anything.
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyPhoneActivity.this.finish();
            }
        });

        viewInputJobNum = new ControllerLoginItem(findViewById(R.id.viewInputJobNum));
        viewInputName = new ControllerLoginItem(findViewById(R.id.viewInputName));
        viewInputIdCard = new ControllerLoginItem(findViewById(R.id.viewInputIdCard));
        viewInputOldPhone = new ControllerLoginItem(findViewById(R.id.viewInputOldPhone));
        viewInputNewPhone = new ControllerLoginItem(findViewById(R.id.viewInputNewPhone));
        viewInputRandomCode = new ControllerLoginItem(findViewById(R.id.viewInputRandomCode));
        viewInputPhoneCode = new ControllerLoginItem(findViewById(R.id.viewInputPhoneCode));
        viewLoginBtn = new ControllerLoginButton(findViewById(R.id.viewModifyBtn));

        viewInputJobNum.initIconHint(R.drawable.account_number, R.string.input_job_num);
        viewInputJobNum.initEditType(false);
        viewInputJobNum.setEidtAction(false);
        // Acts only on focus loss. A trimmed, non-empty job number triggers a lookup whose answer
        // arrives through showName or showNameI.
        viewInputJobNum.setFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                String JobId = viewInputJobNum.getText().trim();
                if (!TextUtils.isEmpty(JobId)) {
                    getMvpPresenter().queryNameByJobId(JobId);
                }
            }
        });
        // Next from the job number jumps straight to the ID card, skipping the name field, which
        // is disabled and filled only by the lookup.
        viewInputJobNum.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewInputIdCard.requestFocus();
                }
            }
        });
        viewInputName.initIconHint(R.drawable.ic_nick, R.string.query_by_JobId);
        viewInputName.setEnadbe(false);
        viewInputIdCard.initIconHint(R.drawable.verification_code, R.string.id);
        viewInputIdCard.initEditType(false);
        viewInputIdCard.setEidtAction(false);
        viewInputIdCard.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewInputOldPhone.requestFocus();
                }
            }
        });
        viewInputOldPhone.initIconHint(R.drawable.phone_number, R.string.old_phone);
        viewInputOldPhone.initEditType(true);
        viewInputOldPhone.setEidtAction(false);
        viewInputOldPhone.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewInputNewPhone.requestFocus();
                }
            }
        });
        viewInputNewPhone.initIconHint(R.drawable.phone_number, R.string.new_phone);
        viewInputNewPhone.initEditType(true);
        viewInputNewPhone.setEidtAction(false);
        viewInputNewPhone.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewInputRandomCode.requestFocus();
                }
            }
        });
        viewInputRandomCode.initIconHint(R.drawable.verification_code, R.string.input_identity_code);
        viewInputRandomCode.initEditType(false);
        viewInputRandomCode.setEidtAction(true);
        viewInputRandomCode.addRight(4);
        // Clicking the graphic code control makes a new code, so text typed for the old one will
        // then fail judgeRandomCode.
        viewInputRandomCode.setOnClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                viewInputRandomCode.setRefresh(true);
                viewInputRandomCode.refreshCode();
            }
        });
        viewInputRandomCode.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewInputPhoneCode.requestFocus();
                }
            }
        });
        viewInputPhoneCode.initIconHint(R.drawable.verification_code, R.string.input_msg_identity_code);
        viewInputPhoneCode.initEditType(true);
        viewInputPhoneCode.setEidtAction(true);
        viewInputPhoneCode.addRight(2);
        // Done on the last field asks for an SMS code rather than submitting the form; only the
        // button submits.
        viewInputPhoneCode.setOnEditActionListener(new ControllerLoginItem.OnActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    requestPhoneCode();
                }
            }
        });
        // The same request as the Done action; the mEndTime guard inside requestPhoneCode makes
        // repeated clicks during the countdown do nothing.
        viewInputPhoneCode.setOnClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                requestPhoneCode();
            }
        });
        viewLoginBtn.setText(R.string.modify_phone);
        viewLoginBtn.setOnControllerClickListener(new OnControllerClickListenter() {
            @Override
            public void onClick() {
                modifyPhoneNumber();
            }
        });
    }

    /**
     * Checks, in order, the graphic code, job number, ID card, old phone, new phone and SMS code.
     * It stops at the first failure, so only one error is reported per tap. The name field is not
     * checked.
     */
    private void modifyPhoneNumber() {
        if (!viewInputRandomCode.judgeRandomCode()) {
            T.show(R.string.graphic_code_error);
            return;
        }
        String jobNum = viewInputJobNum.getText().trim();
        if (TextUtils.isEmpty(jobNum)) {
            T.show(R.string.job_num_empty);
            return;
        }
        String idCard = viewInputIdCard.getText().trim();
        if (TextUtils.isEmpty(idCard)) {
            T.show(R.string.correct_idnum);
            return;
        }
        String OldPhone = viewInputOldPhone.getText().trim();
        if (TextUtils.isEmpty(OldPhone)) {
            T.show(R.string.input_right_phone_num);
            return;
        }
        String NewPhone = viewInputNewPhone.getText().trim();
        if (TextUtils.isEmpty(NewPhone)) {
            T.show(R.string.input_right_phone_num);
            return;
        }
        String code = viewInputPhoneCode.getText().trim();
        // Unlike the other fields, the SMS code must pass StringUtils.isIdentifyCode, not just be
        // non-empty.
        if (!StringUtils.isIdentifyCode(code)) {
            T.show(R.string.random_code_error);
            return;
        }
        // The argument order (job number, old phone, new phone, ID card, code) matches the
        // contract signature, not the order the fields were read.
        getMvpPresenter().modifyPhoneNumber(jobNum, OldPhone, NewPhone, idCard, code);
    }

    /**
     * Runs the same checks as modifyPhoneNumber except the SMS code, and is skipped while a
     * countdown is running.
     */
    private void requestPhoneCode() {
        // Returns quietly during the countdown, with no message, so extra clicks send no second
        // request.
        if (System.currentTimeMillis() < mEndTime) {
            return;
        }
        if (!viewInputRandomCode.judgeRandomCode()) {
            T.show(R.string.graphic_code_error);
            return;
        }
        String jobNum = viewInputJobNum.getText().trim();
        if (TextUtils.isEmpty(jobNum)) {
            T.show(R.string.job_num_empty);
            return;
        }
        String idCard = viewInputIdCard.getText().trim();
        if (TextUtils.isEmpty(idCard)) {
            T.show(R.string.correct_idnum);
            return;
        }
        String OldPhone = viewInputOldPhone.getText().trim();
        if (TextUtils.isEmpty(OldPhone)) {
            T.show(R.string.input_right_phone_num);
            return;
        }
        String NewPhone = viewInputNewPhone.getText().trim();
        if (TextUtils.isEmpty(NewPhone)) {
            T.show(R.string.input_right_phone_num);
            return;
        }
        // Only the new number is passed to the presenter.
        getMvpPresenter().sendPhoneCode(NewPhone);
        // Sets the end to now + 45 × 1000 = 45,000 ms. This happens right after the call, whatever
        // the request's outcome, so a failed send still blocks retries for 45 seconds.
        mEndTime = System.currentTimeMillis() + (INTERVAL_TIMER * MIN_TIME);
        // The first tick comes one second later; until then the button keeps its previous text.
        handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
    }

    @Override
    public void showName(String name) {
        // Fills the disabled name field with the lookup result.
        viewInputName.setText(name);
    }

    @Override
    public void showNameI(int StringID) {
        // Variant for when the presenter reports a resource ID, resolved here into text for the
        // name field.
        viewInputName.setText(getString(StringID));
    }

    @Override
    public void onModifySuccess() {
        // Closes the screen after the success message.
        T.show("修改成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        T.show(msg);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the handler does not update views after the activity is
        // destroyed.
        handler.removeMessages(TIMER);
        super.onDestroy();
    }
}
