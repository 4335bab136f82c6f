/*
 * Sets a work status text, either typed by the user or taken from one of five preset rows, and
 * submits it as an execute message through FingerIM. addStatus turns a WorkStatus (the text plus
 * an expiry three hours ahead) into JSON, wraps it in a WORK_STATUS_ADD body and sends it. The
 * reply comes back as an ExcuteEvent on EventBus. The saving flag ties the request to onEventMain,
 * which closes the progress dialog and then either returns the text to the caller with RESULT_CODE
 * and finishes, or shows an error. Tapping a preset row submits at once, without pressing save.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasanex.proto.message.Excute;
import com.google.gson.Gson;
import com.evtetia.chatmodel.eventbus.ExcuteEvent;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.base.FGActivity;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.data.settings.WorkStatus;
import com.soltenia.drasanex.drasanex.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 设置工作状态
 */
public class WorkStatusActivity extends FGActivity implements View.OnClickListener {
    /**
     * Serves as the intent extra key in both directions: the incoming current status used to
     * prefill the field, and the outgoing saved text in the result.
     */
    public static final String WORK_STATUS_TITLE = "WorkStatusActivity";
    /**
     * Result code handed to the launching activity only after a successful save.
     */
    public static final int RESULT_CODE = 101;
    private RelativeLayout llBack;
    private RelativeLayout rlSave;
    private EditText etStatus;
    private LinearLayout llPosition;
    private LinearLayout llWorkOut;
    private LinearLayout llMeeting;
    private LinearLayout llHoliday;
    private LinearLayout llIll;
    private ImageView delete;
    /** A save is waiting for its result; only that result is acted on, once. */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_workstatus);
        llBack = findViewById(R.id.llBack);
        rlSave = findViewById(R.id.rlSave);
        etStatus = findViewById(R.id.etStatus);
        llPosition = findViewById(R.id.llPosition);
        llWorkOut = findViewById(R.id.llWorkOut);
        llMeeting = findViewById(R.id.llMeeting);
        llHoliday = findViewById(R.id.llHoliday);
        llIll = findViewById(R.id.llIll);
        delete = findViewById(R.id.delete);
        llBack.setOnClickListener(this);
        rlSave.setOnClickListener(this);
        llPosition.setOnClickListener(this);
        llWorkOut.setOnClickListener(this);
        llMeeting.setOnClickListener(this);
        llHoliday.setOnClickListener(this);
        llIll.setOnClickListener(this);
        delete.setOnClickListener(this);
        String title = getIntent().getStringExtra(WORK_STATUS_TITLE);
        // The field is prefilled only when the incoming title is non-empty and differs from the
        // add_work_status string, so that placeholder label never appears as editable text.
        if (!TextUtils.isEmpty(title) && !getResources().getString(R.string.add_work_status).equals(title)) {
            etStatus.setText(getIntent().getStringExtra(WORK_STATUS_TITLE));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.rlSave:
                // Sent exactly as typed; an empty field is submitted too.
                String workStatus = etStatus.getText().toString();
                addStatus(workStatus);
                break;
            case R.id.delete:
                // Only clears the field; nothing is sent.
                etStatus.getText().clear();
                break;
            case R.id.llPosition:
                // Each preset copies its label into the field before sending, because the success
                // handler returns the field's text rather than the sent string.
                etStatus.setText(((TextView) findViewById(R.id.llPosition_tv)).getText());
                addStatus(((TextView) findViewById(R.id.llPosition_tv)).getText().toString());
                break;
            case R.id.llWorkOut:
                etStatus.setText(((TextView) findViewById(R.id.llWorkOut_tv)).getText());
                addStatus(((TextView) findViewById(R.id.llWorkOut_tv)).getText().toString());
                break;
            case R.id.llMeeting:
                etStatus.setText(((TextView) findViewById(R.id.llMeeting_tv)).getText());
                addStatus(((TextView) findViewById(R.id.llMeeting_tv)).getText().toString());
                break;
            case R.id.llHoliday:
                etStatus.setText(((TextView) findViewById(R.id.llHoliday_tv)).getText());
                addStatus(((TextView) findViewById(R.id.llHoliday_tv)).getText().toString());
                break;
            case R.id.llIll:
                etStatus.setText(((TextView) findViewById(R.id.llIll_tv)).getText());
                addStatus(((TextView) findViewById(R.id.llIll_tv)).getText().toString());
                break;
        }
    }

    /**
     * @description 添加自定义中心状态
     */
    private void addStatus(String workStatus) {
        showProgress(getString(R.string.saving), true);
        // Set before sending so that the next ExcuteEvent is treated as this save's result.
        saving = true;
        Gson gson = new Gson();
        //3小时
        WorkStatus work = new WorkStatus(workStatus, System.currentTimeMillis() + 3 * 60 * 60 * 1000);
        String s = gson.toJson(work);
        if (TextUtils.isEmpty(s)) return;
        // When no body is created, nothing is sent.
        Excute.ExcuteMessage body = MessageManager.getInstance().createExcuteBody(Excute.ExcuteType.WORK_STATUS_ADD, s);
        if (body != null) {
            FingerIM.I.excute(body);
        }
    }

    /**
     * Sticky, so an ExcuteEvent posted before this activity registered is still delivered when it
     * registers; it is acted on only while a save waits, and then taken off the bus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMain(ExcuteEvent event) {
        // Events that arrive while no save is waiting, including a sticky one delivered at
        // registration, are ignored and left on the bus.
        if (!saving) return;
        saving = false;
        dismissProgress();
        if (event == null) {
            T.show(getString(R.string.work_status_save_failed));
        } else {
            EventBus.getDefault().removeStickyEvent(event);
            // The reply's code alone decides the outcome: 723 takes the success path, 720, 721 and
            // 722 each show their own message, and any other code just closes the progress dialog
            // with no message.
            int code = event.getPacket().message.getCode();
            if (code == 723) {
                T.show(getString(R.string.work_status_save_success));
                Intent intent = new Intent();
                // Reads the field at the time of the reply, so the caller receives whatever the
                // field shows then.
                intent.putExtra(WORK_STATUS_TITLE, etStatus.getText().toString());
                setResult(RESULT_CODE, intent);
                finish();
            } else if (code == 720) {
                T.show(getString(R.string.can_not_change_work_status_when_no_login));
            } else if (code == 721) {
                T.show(getString(R.string.update_work_status_failed));
            } else if (code == 722) {
                T.show(getString(R.string.param_error_operation_failed));
            }
        }
    }
}
