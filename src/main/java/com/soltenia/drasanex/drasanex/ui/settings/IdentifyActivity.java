/*
 * Collects the employee number and the ID card number through a data-bound layout, validates them
 * and posts them with the user id. On success it updates the stored user info before closing. That
 * local update lets MainFunctionPresenter.checkUserValid pass at once, without fetching the user
 * again.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.global.Code;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ActivityIdentifyBinding;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Real-name identification: the employee number and the ID card number go to the server, which
 * checks them against the employee record; once accepted the user counts as identified
 * (isvalid 1), which the work centre and the mine tab require.
 */
public class IdentifyActivity extends BaseActivity {
    private ActivityIdentifyBinding ui;

    @Override
    public void initView() {
        ui = DataBindingUtil.setContentView(this, R.layout.activity_identify);
        ui.identifyToolbar.setTitleText(R.string.identify);
        initBackButton(ui.identifyToolbar, false);
        ui.idCardComfrim.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Both inputs are trimmed, so a value made only of spaces counts as empty and is never
        // sent.
        String empNo = ui.identifyEmployeeId.getText().toString().trim();
        // The employee number is checked first, so when both fields are empty only its message
        // shows.
        if (TextUtils.isEmpty(empNo)) {
            T.show(R.string.job_num_empty);
            return;
        }
        String idCard = ui.identifyId.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            T.show(R.string.correct_idnum);
            return;
        }
        Map<String, String> body = new HashMap<>();
        // The user id comes from the logged-in user in UserInfoRepository, not from the intent.
        body.put("userId", UserInfoRepository.getUserId());
        body.put("empNo", empNo);
        body.put("idCard", idCard);
        FXRequestManager.getRequest(Api.class).identify(new BaseRequestBody<>(body).toRequestBody())
                .compose(RxSchedulers.<BaseResponse<Object>>handleResult())
                .compose(RxSchedulers.<BaseResponse<Object>>rxSchedulerHelper())
                .subscribe(new FXRxSubscriberHelper<BaseResponse<Object>>() {
                    @Override
                    public void _onNext(BaseResponse<Object> response) {
                        // A code other than Code.OK leaves the screen open with a generic failure
                        // toast; the server's message is not shown.
                        if (response.getCode() != Code.OK) {
                            T.show(getString(R.string.identify_failed));
                            return;
                        }
                        // Sets isvalid to 1 on the cached user and saves it back; this is the same
                        // value checkUserValid tests for.
                        UserInfo info = UserInfoRepository.getInstance().getUserInfo();
                        info.setIsvalid(1);
                        UserInfoRepository.getInstance().saveUserInfo(info);
                        // RESULT_OK tells the caller that the identification was accepted.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    interface Api {
        @POST("/xdata-proxy/v1/fxclient/user/identify")
        Observable<BaseResponse<Object>> identify(@Body RequestBody body);
    }
}
