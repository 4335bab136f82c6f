package com.soltenia.drasanex.commons.base;

import android.os.Bundle;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.bean.dialog.CommenProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * A screen that receives the IM events on EventBus while it exists (its @Subscribe methods), with
 * a progress dialog for the requests it waits on.
 */
public class FGActivity extends BaseActivity {
    private CommenProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // A screen without @Subscribe methods receives no events.
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissProgress();
        super.onDestroy();
    }

    public void showProgress(String msg, boolean canceled) {
        if (mProgressDialog == null) {
            mProgressDialog = new CommenProgressDialog(this, R.style.LoadingDialog, msg);
        }
        mProgressDialog.setCancelable(canceled);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
