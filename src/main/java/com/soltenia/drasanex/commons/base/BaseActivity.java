package com.soltenia.drasanex.commons.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.soltenia.drasanex.commons.helper.AppManager;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;

/**
 * Base of the app's screens: onCreate runs initView, then initData; back runs backPressed, which
 * by default does what back does. It keeps
 * the activity stack and the time the app last left the foreground (TimeRecord), which the start
 * compares with the lock interval (MinInter, set in minutes under "login_verification_record") to
 * ask for the unlock pattern again. Screens with bIgnoreTime set do not update that time.
 */
public class BaseActivity extends AppCompatActivity {
    protected static long TimeRecord = 0;
    protected long MinInter;
    protected boolean bIgnoreTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        MinInter = SPManagerUtil.getValue("login_verification_record", Long.valueOf(60L)) * 60 * 1000;
        initView();
        initData(savedInstanceState);
    }

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /** The title bar's back button: finishes the screen; hidden when hide is set. */
    public void initBackButton(FGToolbar toolbar, boolean hide) {
        toolbar.setBackVisibility(!hide);
        toolbar.setBack(v -> backPressed());
    }

    public void toActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void backPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!bIgnoreTime && !isChangingConfigurations()) {
            TimeRecord = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
