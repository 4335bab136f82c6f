/*
 * Checks the three password fields locally and posts the change to the server when the toolbar's
 * save button is tapped. newIntent builds the launching intent. submit validates the fields and
 * builds the request body with the user id taken from that intent. The response then decides
 * whether the screen closes with RESULT_OK or stays open with an error toast.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.global.Code;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Changes the login password of the user: the current one, the new one twice, then the server.
 * The next login takes the new password.
 */
public class ChangePasswordActivity extends BaseActivity {
    private EditText etOld, etNew, etConfirm;

    /**
     * Puts type, userId and account into the extras; this screen reads only userId, which becomes
     * the request's user id.
     */
    public static Intent newIntent(Context context, int type, String userId, String account) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        intent.putExtra("account", account);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_password);
        etOld = findViewById(R.id.et_old_pwd);
        etNew = findViewById(R.id.et_new_pwd);
        etConfirm = findViewById(R.id.et_confirm_pwd);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.change_password);
        initBackButton(toolbar, false);
        // Saving is wired only to the toolbar's confirm button; there is no other submit path.
        toolbar.setConfirmBt(getString(R.string.save), v -> submit());
    }

    private void submit() {
        String newPwd = etNew.getText().toString();
        // The old and new passwords must both be non-empty. The confirmation needs no check of its
        // own, because it must equal the non-empty new password to pass the next test.
        if (TextUtils.isEmpty(etOld.getText()) || TextUtils.isEmpty(newPwd)) {
            T.show(getString(R.string.pwd_cannot_empty));
            return;
        }
        // The comparison is exact and untrimmed, so "abc " and "abc" count as different.
        if (!newPwd.equals(etConfirm.getText().toString())) {
            T.show(getString(R.string.password_not_same));
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("userId", getIntent().getStringExtra("userId"));
        body.put("oldPassword", etOld.getText().toString());
        body.put("newPassword", newPwd);
        // BaseRequestBody wraps the map into the POST body of the Api interface below.
        FXRequestManager.getRequest(Api.class).changePassword(new BaseRequestBody<>(body).toRequestBody())
                .compose(RxSchedulers.<BaseResponse<Object>>handleResult())
                .compose(RxSchedulers.<BaseResponse<Object>>rxSchedulerHelper())
                .subscribe(new FXRxSubscriberHelper<BaseResponse<Object>>() {
                    @Override
                    public void _onNext(BaseResponse<Object> response) {
                        // Any code other than Code.OK is shown as a wrong password, whatever
                        // message the server sent.
                        if (response.getCode() == Code.OK) {
                            T.show(getString(R.string.password_changed));
                            // RESULT_OK tells the caller that the change went through.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            T.show(getString(R.string.password_wrong));
                        }
                    }
                });
    }

    interface Api {
        @POST("/xdata-proxy/v1/fxclient/user/changePassword")
        Observable<BaseResponse<Object>> changePassword(@Body RequestBody body);
    }
}
