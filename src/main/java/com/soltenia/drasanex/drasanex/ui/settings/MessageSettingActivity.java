package com.soltenia.drasanex.drasanex.ui.settings;

import android.databinding.DataBindingUtil;
import android.widget.CompoundButton;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ActivityMessageSettingBinding;

/**
 * Message reminders: new-message notices, their details, sound and vibration, each a switch kept
 * in the prefs (SP "msg_notify", "msg_notify_detail", "msg_sound", "msg_vibrate"; all on until
 * turned off).
 */
public class MessageSettingActivity extends BaseActivity {

    @Override
    public void initView() {
        ActivityMessageSettingBinding ui = DataBindingUtil.setContentView(this, R.layout.activity_message_setting);
        ui.tvTitle.setText(R.string.message_remind);
        bind(ui.btnSwitch1, "msg_notify");
        bind(ui.btnSwitch2, "msg_notify_detail");
        bind(ui.btnSwitch3, "msg_sound");
        bind(ui.btnSwitch4, "msg_vibrate");
    }

    private static void bind(CompoundButton button, String key) {
        button.setChecked(SPHelper.getBoolean(key, true));
        button.setOnCheckedChangeListener((b, checked) -> SPHelper.saveValue(key, checked));
    }
}
