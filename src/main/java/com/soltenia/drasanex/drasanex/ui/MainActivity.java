package com.soltenia.drasanex.drasanex.ui;

import android.widget.TextView;

import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.soltenia.drasanex.drasanex.R;

/**
 * The main screen after login.
 */
public class MainActivity extends BaseUserInfoActivity {
    private TextView tvTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        tvTitle = findViewById(R.id.tv_main_title);
        setTitleText(getString(R.string.app_name));
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }
}
