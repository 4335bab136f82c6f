/*
 * Runs the account and security settings screen. initView binds the rows and shows the stored lock
 * interval, and initData attaches this activity as the click listener for four rows and fills the
 * verification mode label. Clicks start the password change, a graphic-unlock or
 * login-verification screen, or a time picker whose choice is turned into minutes and saved. Two
 * of the launches expect a result, and any result re-reads the stored verification mode, so the
 * label follows what those screens saved.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.GraphicUnlockActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccoutAndSafeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Minute-of-hour pattern, yielding 00 to 59; formatting uses the default time zone, so the
     * values are local clock fields.
     */
    private static final DateFormat SIMPLE_DATE_FORMAT_MM = new SimpleDateFormat("mm");
    /**
     * Hour-of-day pattern on a 24-hour clock, yielding 00 to 23, also in the default time zone.
     */
    private static final DateFormat SIMPLE_DATE_FORMAT_HH = new SimpleDateFormat("HH");
    private static final DateFormat SIMPLE_DATE_FORMAT_ALL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private FGToolbar toolbar;
    private TextView tv_change_pwd;
    private LinearLayout verificationModeLl;
    private TextView verificationModeTv;
    private TextView GraphicPassTv;
    private LinearLayout TimerInterLl;
    private TextView TimeInterTv;
    /**
     * Interval in minutes, matching the 分钟 label and the value stored under
     * login_verification_record.
     */
    private long mSecondsMill;

    @Override
    public void initView() {
        setContentView(R.layout.activity_accoutandsafe);

        tv_change_pwd = (TextView) findViewById(R.id.tv_change_pwd);
        verificationModeLl=(LinearLayout)findViewById(R.id.verification_mode_ll);
        verificationModeTv=(TextView)findViewById(R.id.verification_mode_tv);
        GraphicPassTv=(TextView)findViewById(R.id.change_graphic_pass);
        TimerInterLl =(LinearLayout)findViewById(R.id.time_inter_ll);
        TimeInterTv=(TextView)findViewById(R.id.time_inter_tv);
        // Falls back to 60 when the key is absent, so the label then reads 60分钟.
        mSecondsMill = SPManagerUtil.getValue("login_verification_record", Long.valueOf(60L)).longValue();
        TimeInterTv.setText(mSecondsMill+"分钟");
        //toolbar
        toolbar = (FGToolbar) findViewById(R.id.viewTitleBar);
        setSupportActionBar(toolbar);
        toolbar.setTitleText(getString(R.string.account_and_safe));
        initBackButton(toolbar, false);
        toolbar.setBack(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setListener();
        // Runs once here; after this the label is refreshed only from onActivityResult.
        setVerificationModeTv();
    }

    private void setListener() {

        tv_change_pwd.setOnClickListener(this);
        verificationModeLl.setOnClickListener(this);
        GraphicPassTv.setOnClickListener(this);
        TimerInterLl.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent1 ;
        String graphicPass = "";

        switch (v.getId()) {

            case R.id.tv_change_pwd:
                // Request code 0; the result is not inspected, but its arrival still triggers the
                // label refresh in onActivityResult.
                Intent intent = ChangePasswordActivity.newIntent(this, 0, UserInfoRepository.getUserId(), "");
                startActivityForResult(intent, 0);

                break;
            case R.id.verification_mode_ll:
                graphicPass= SPManagerUtil.getValue(this, "graphic_password", "");
                // TextUtils.isEmpty treats null and empty alike, so with no stored graphic
                // password the click goes to GraphicUnlockActivity instead of
                // LoginVerificationActivity.
                if(TextUtils.isEmpty(graphicPass)){
                    intent1 = new Intent(this, GraphicUnlockActivity.class);
                }else {
                    intent1 = new Intent(this, LoginVerificationActivity.class);
                }
                startActivityForResult(intent1, 11);
                break;
            case R.id.change_graphic_pass:
                intent1 = new Intent(this, GraphicUnlockActivity.class);
                // Started without asking for a result, so returning from this screen does not
                // refresh the mode label.
                intent1.putExtra("mode", 2);
                startActivity(intent1);
                break;
            case R.id.time_inter_ll:
                final Dialog dialog = new Dialog(this, R.style.custom_dialog2);
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_timer_select, null);
                dialog.setContentView(view);
                Button mCancelButton = (Button) view.findViewById(R.id.cancel_button);
                Button mConfirmButton = (Button) view.findViewById(R.id.confirm_button);

                mCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                mConfirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The leading 10L makes the whole product long: 10 × 365 × 1000 × 24 × 60 × 60 =
                // 315,360,000,000 ms, which would overflow int arithmetic.
                long tenYears = 10L * 365 * 1000 * 24 * 60 * 60;
                // The picker is limited to hours and minutes and defaults to now, with a range
                // from 10000 ms after the epoch up to ten years ahead.
                TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                try {
                                    // The hour and minute fields of the picked time are combined
                                    // into minutes, e.g. a pick reading 1:30 stores 90.
                                    int tes = Integer.parseInt(SIMPLE_DATE_FORMAT_HH.format(new Date(millseconds))) * 60
                                            + Integer.parseInt(SIMPLE_DATE_FORMAT_MM.format((new Date(millseconds))));
                                    // The label is updated first, then the field, then storage;
                                    // the int widens to long on assignment.
                                    TimeInterTv.setText(tes + "分钟");
                                    mSecondsMill = tes;
                                    saveTimeInfo();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                    // If parsing fails, the field becomes 2, but neither the label
                                    // nor the stored value is touched.
                                    mSecondsMill = 2L;
                                }
                            }
                        }).setCancelStringId("取消")
                        .setSureStringId("保存")
                        .setTitleStringId("锁定时间")
                        .setHourText("小时")
                        .setMinuteText("分钟")
                        .setCyclic(false)
                        .setMinMillseconds(10000L)
                        .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setType(Type.MINS)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12).build();
                // Shown through the support fragment manager; a confirmed pick arrives later,
                // asynchronously, in onDateSet above.
                mDialogAll.show(getSupportFragmentManager(), "tag");
                break;
            default:
                break;
        }
    }
    private void saveTimeInfo(){
        // Boxed as a Long under the same key that initView reads, so the saved interval is what
        // the next visit shows.
        SPManagerUtil.putValue("login_verification_record", Long.valueOf(mSecondsMill));
    }

    /**
     * 设置校验模式
     * */
    private void setVerificationModeTv(){
        // The empty default sends an unset mode to the verification_null text; comparing from the
        // constant side keeps a null value from throwing.
        String verificationMode=SPManagerUtil.getValue("login_verification_mode","");
        if ("login_verification_fingerprint".equals(verificationMode)) {
            verificationModeTv.setText(R.string.verification_fingerprint);
        } else if("login_verification_graphic".equals(verificationMode)){
            verificationModeTv.setText(R.string.verification_graphic);
        }else {
            verificationModeTv.setText(R.string.verification_null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores requestCode and resultCode, so returning from request 0 or 11, even after a
        // cancel, re-reads the stored mode.
        setVerificationModeTv();
    }
}
