package com.soltenia.drasanex.drasanex.ui.me.circle_friends;

import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

/**
 * The profile of the logged-in user (extra user_id, the mine tab's own id): nick, name, employee
 * number, department, job, phone and work address as the IM server gave them at login.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_info);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.user_info);
        initBackButton(toolbar, false);

        UserInfo info = UserInfoRepository.getInstance().getUserInfo();
        if (info == null || !info.getUserid().equals(getIntent().getStringExtra("user_id"))) {
            return;
        }
        ((TextView) findViewById(R.id.tv_nick)).setText(info.getUsernick());
        ((TextView) findViewById(R.id.tv_emp_name)).setText(info.getEmpName());
        ((TextView) findViewById(R.id.tv_emp_no)).setText(info.getEmpNo());
        ((TextView) findViewById(R.id.tv_dept)).setText(info.getDptName());
        ((TextView) findViewById(R.id.tv_job)).setText(info.getJobname());
        ((TextView) findViewById(R.id.tv_phone)).setText(info.getPhoneNumber());
    }
}
