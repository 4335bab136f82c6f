/*
 * Screen where an employee picks a health-code image and an optional travel image, enters a phone
 * number and submits them. Picking the health-code image base64-encodes it into rqPhote and
 * decodes its QR code; the handler then sets clickFlag, which enables submit, and shows the image.
 * Submitting queries a remote risk service by phone number, builds a HealthCodeUploadBean from the
 * reply and hands it to the presenter. On success the bean is written to the local DAO, and
 * initData reads it back on the next launch to prefill the form. Network callbacks may arrive off
 * the main thread, so progress and text changes go through runOnUiThread.
 */
package com.soltenia.drasanex.drasanex.ui.health_code;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasanex.api.util.crypto.Base64Utils;
import com.evtetia.chatmodel.ui.image.MultiImageSelectorActivity;
import com.evtetia.core.componet.toast.ToastUtil;
import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.AppHostUtil;
import com.soltenia.drasanex.commons.utils.BitmapUtil;
import com.soltenia.drasanex.commons.utils.ImageLoader;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.commons.bean.dialog.effect.Effectstype;
import com.soltenia.drasanex.commons.bean.dialog.NiftyDialogBuilder;
import com.soltenia.drasanex.data.bean.ImageBean;
import com.soltenia.drasanex.db.DaoManager;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.db.HealthInfoUploadDao;
import com.soltenia.drasanex.drasanex.model.bean.HealthCodeUploadBean;
import com.soltenia.drasanex.drasanex.model.result.HealthResultInfo;
import com.soltenia.drasanex.drasanex.ui.brand.api.RequestApiData;
import com.soltenia.drasanex.drasanex.ui.brand.api.onResponseListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(HealthCodePresenter.class)
public class HealthCodeUploadAcitivity extends BaseMvpActivity<HealthContract.View, HealthCodePresenter> implements HealthContract.View, View.OnClickListener {

    private FGToolbar toolbar;
    private TextView tvUploadCode;
    private TextView tvUploadeDistance;
    private TextView tvUpload;
    private ImageView ivHealthCode;
    private ImageView ivDistanche;
    /**
     * Raw text decoded from the most recently picked health-code image.
     */
    private String qrResutl;
    /**
     * Local path of the picked health-code image. It is loaded into ivHealthCode only after the
     * handler reports a successful decode.
     */
    private String rqUrl;
    private String cardNo;
    private EditText etPhone;
    /**
     * Base64 of the picked health-code image, sent as empPhoto. It stays null, or keeps its
     * previous value, if encoding throws.
     */
    private String rqPhote;
    /**
     * Taken from the launching intent's jobArea extra and sent as the park field.
     */
    private String jobArea;
    /**
     * Built by initHealthInfo on each submit. saveHealthInfoDatabase stores it only after the
     * presenter reports success.
     */
    private HealthCodeUploadBean healthCodeUploadBean;
    private double uploadInterTime;
    private FrameLayout flHealthCode;
    private FrameLayout flHealthDistance;
    private TextView tvHealthCode;
    private TextView tvHealthDistance;
    /**
     * Taken from the refresh extra. When true, stored images keep the translucent background and
     * their prompt text stays visible.
     */
    private boolean isRefresh;
    private HealthResultInfo healthResultInfo;
    /**
     * Counts decode attempts in anlysicCode and starts at 1.
     */
    private int rqNum = 1;
    /**
     * Set only by the handler after a picked image's QR code decodes. Submit refuses to continue
     * until it is set, even when initData has shown a stored image.
     */
    private boolean clickFlag = false;
    /**
     * Base64 of the travel image, taken either from the stored bean or from a new pick. It is sent
     * only when non-empty.
     */
    private String distancePhoto;

    private TextView tvHint;

    @Override
    public void initView() {
        setContentView(R.layout.activity_helath_code_upload);
        toolbar = (FGToolbar) findViewById(R.id.viewTitleBar);
        initBackButton(toolbar, false);
        toolbar.setTitleText(R.string.upload_code_health);
        toolbar.setConfirmBt(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in this order: a health-code image must have decoded, then the phone
                // must be non-empty and exactly 11 characters long. A phone number that differs
                // from the account's goes through a confirmation dialog first; the account's own
                // number starts the risk query at once.
                if (clickFlag) {

                    if (etPhone.getText().toString().isEmpty()) {
                        T.show(getString(R.string.risklevel));
                        return;
                    }
                    if (etPhone.getText().toString().length() != 11) {
                        T.show(getString(R.string.phone_lenght));
                        return;
                    }

                    if (!etPhone.getText().toString().equals(UserInfoRepository.getInstance().getUserInfo().getPhoneNumber())) {

                        showHealthCodeUploadDialog();

                    } else {

                        // The typed phone is appended unencoded to the fixed risk query, and the
                        // reply is handled in queryRisk.
                        String url = "https://jkktyy.hnhfpc.gov.cn/t_ncov_info.ashx?action=2&name=&idcard=&phone=" + etPhone.getText().toString();

                        // The progress stays up until a queryRisk callback, or the presenter's
                        // showSuccess or showError, dismisses it.
                        showProgress(getString(R.string.uploading), true);

                        queryRisk(url);


                    }

                } else {
                    T.show(getString(R.string.health_photo));
                }


            }
        });
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvUploadCode = (TextView) findViewById(R.id.tv_upload_code);
        tvUploadeDistance = (TextView) findViewById(R.id.tv_upload_distance);
        ivHealthCode = (ImageView) findViewById(R.id.iv_health_code);
        ivDistanche = (ImageView) findViewById(R.id.iv_health_distance);
        etPhone = (EditText) findViewById(R.id.et_phone);
        flHealthDistance = (FrameLayout) findViewById(R.id.fl_health_distance);
        flHealthCode = (FrameLayout) findViewById(R.id.fl_health_code);
        tvHealthDistance = (TextView) findViewById(R.id.tv_out_distance);
        tvHealthCode = (TextView) findViewById(R.id.tv_out_health);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("cardNo");
        jobArea = intent.getStringExtra("jobArea");
        isRefresh = intent.getBooleanExtra("refresh", false);

        // Prefills the form from the last stored upload for this employee number. If selectSingle
        // finds none, initData falls back to the account's phone.
        HealthInfoUploadDao dao = new HealthInfoUploadDao(HealthCodeUploadAcitivity.this, DaoManager.getUserID());
        HealthCodeUploadBean healthCodeUploadBean = dao.selectSingle(UserInfoRepository.getInstance().getUserInfo().getEmpNo());
        tvUploadCode.setOnClickListener(this);
        tvUploadeDistance.setOnClickListener(this);
        initData(healthCodeUploadBean);
        // The hint text comes back through getHealthMsg.
        getMvpPresenter().getHealthMsg(AppHostUtil.getHttpConnectHostApi() + "/GetID/GetHealthMsg");


    }

    /**
     * Fills the form from a previous upload. getEmpPhone is dereferenced directly, so a stored
     * bean must hold a non-null phone. Only empPhoto and travelId are null-checked.
     */
    private void initData(HealthCodeUploadBean healthCodeUploadBean) {

        // The stored health-code image is only displayed. rqPhote and clickFlag stay unset, so
        // submitting still requires picking and decoding a new image.
        if (healthCodeUploadBean != null) {
            if (healthCodeUploadBean.getEmpPhoto() != null && !healthCodeUploadBean.getEmpPhoto().isEmpty()) {
                ivHealthCode.setImageBitmap(BitmapUtil.stringtoBitMap(healthCodeUploadBean.getEmpPhoto()));
                // On a normal launch the stored image is shown on white with its prompt hidden.
                // With refresh set, the translucent background and the prompt stay.
                if (!isRefresh) {
                    flHealthCode.setBackgroundColor(getResources().getColor(R.color.white));
                    tvHealthCode.setVisibility(View.GONE);
                } else {
                    flHealthCode.setBackgroundColor(getResources().getColor(R.color.translate));
                    tvHealthCode.setVisibility(View.VISIBLE);

                }

            }
            if (healthCodeUploadBean.getTravelId() != null && !healthCodeUploadBean.getTravelId().isEmpty()) {

                ivDistanche.setImageBitmap(BitmapUtil.stringtoBitMap(healthCodeUploadBean.getTravelId()));
                if (!isRefresh) {
                    flHealthDistance.setBackgroundColor(getResources().getColor(R.color.white));
                    tvHealthDistance.setVisibility(View.GONE);
                } else {

                    flHealthDistance.setBackgroundColor(getResources().getColor(R.color.translate));
                    tvHealthDistance.setVisibility(View.VISIBLE);

                }
                // Keeping the stored travel image means a later submit resends it even if no new
                // travel image is picked.
                distancePhoto = healthCodeUploadBean.getTravelId();

            }
            if (!healthCodeUploadBean.getEmpPhone().isEmpty()) {
                etPhone.setText(healthCodeUploadBean.getEmpPhone());
                etPhone.requestFocus();
                etPhone.setSelection(healthCodeUploadBean.getEmpPhone().length());
            }


        } else {

            flHealthCode.setBackgroundColor(getResources().getColor(R.color.white));
            tvHealthCode.setVisibility(View.GONE);

            flHealthDistance.setBackgroundColor(getResources().getColor(R.color.white));
            tvHealthDistance.setVisibility(View.GONE);

            etPhone.setText(UserInfoRepository.getInstance().getUserInfo().getPhoneNumber());
            etPhone.requestFocus();
            etPhone.setSelection(UserInfoRepository.getInstance().getUserInfo().getPhoneNumber().length());
        }

    }

    @Override
    public void onClick(View v) {
        // Both buttons open the same single-select picker with the camera off. Request code 21
        // (health code) or 211 (travel) tells onActivityResult which image came back.
        switch (v.getId()) {
            case R.id.tv_upload_code:
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, 21);
                break;
            case R.id.tv_upload_distance:

                Intent intent2 = new Intent(this, MultiImageSelectorActivity.class);
                intent2.putExtra("show_camera", false);
                intent2.putExtra("select_count_mode", 0);
                startActivityForResult(intent2, 211);

                break;
        }
    }


    public void showHealthCodeUploadDialog() {
        final NiftyDialogBuilder builder = NiftyDialogBuilder.getInstance(this);
        builder.withTitle(getString(R.string.upload_tip))
                .withMessage(getString(R.string.upload_hint))
                .withEffect(Effectstype.Newspager)
                .withButton1Text(getString(R.string.cancel))
                .withButton2Text(getString(R.string.upload))
                .setButton1Click(v -> builder.dismiss())
                .setButton2Click(v -> {
                    String url = "https://jkktyy.hnhfpc.gov.cn/t_ncov_info.ashx?action=2&name=&idcard=&phone=" + etPhone.getText().toString();
                    queryRisk(url);
                    showProgress(getString(R.string.uploading), true);
                    builder.dismiss();
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first selected image is used. data is dereferenced without a null
                // check, so a RESULT_OK reply must carry an intent.
                List<ImageBean> path = data.getParcelableArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    ImageBean bean = path.get(0);

                    // An encoding failure is only logged, leaving rqPhote unchanged, and decoding
                    // still goes ahead.
                    try {

                        rqPhote = Base64Utils.encode(BitmapUtil.BitmapToByte(bean.getPath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rqUrl = bean.getPath();
                    // On success the decoded text is stored and anlysicCode starts. On failure
                    // only a toast is shown, and clickFlag stays as it was.
                    CodeUtils.analyzeBitmap(bean.path, new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

                            qrResutl = result;
                            anlysicCode(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            Toast.makeText(HealthCodeUploadAcitivity.this, getText(R.string.zxing_err), Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            }

        } else if (requestCode == 211) {

            if (resultCode == Activity.RESULT_OK) {

                List<ImageBean> path = data.getParcelableArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    ImageBean bean = path.get(0);
                    // Unlike the health-code image, the travel image is shown at once, needs no
                    // decoding and leaves clickFlag alone.
                    ImageLoader.loadImageByUrl(bean.getPath(), ivDistanche);
                    flHealthDistance.setBackgroundColor(getResources().getColor(R.color.white));
                    tvHealthDistance.setVisibility(View.GONE);
                    T.show(getString(R.string.distan_photo_select));

                    try {

                        distancePhoto = Base64Utils.encode(BitmapUtil.BitmapToByte(bean.getPath()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }

    }

    /**
     * 解析二维码数据
     */

    private void anlysicCode(final String result) {

        result.split("::");

        final Message message = new Message();

        // A worker thread fills the message and posts it to handler; handleMessage acts only when
        // what is 1 or 2.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    message.obj = healthResultInfo;
                    message.what = 1;

                } catch (Exception e) {
                    e.printStackTrace();
                    // retry up to five times before reporting a failure
                    rqNum++;

                    if (rqNum < 6) {

                        anlysicCode(qrResutl);

                    } else {

                        message.what = 2;
                    }
                }
                handler.sendMessage(message);
            }
        }).start();


    }

    /**
     * Created while the activity is constructed, so this Handler is bound to the main looper and
     * may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {


                // Success path: load the picked image, clear the background and prompt, and set
                // clickFlag, which enables submit.
                healthResultInfo = (HealthResultInfo) msg.obj;

                clickFlag = true;
                T.show(getString(R.string.health_photo_select));
                ImageLoader.loadImageByUrl(rqUrl, ivHealthCode);
                flHealthCode.setBackgroundColor(getResources().getColor(R.color.white));
                tvHealthCode.setVisibility(View.GONE);

            }

            if (msg.what == 2) {

                // After repeated failures, only the health-code image is uploaded under the
                // employee number, and then a failure toast is shown. The presenter's reply still
                // comes back through showSuccess or showError.
                HealthCodeUploadBean healthCodeUploadBean = new HealthCodeUploadBean();
                healthCodeUploadBean.setEmpCode(UserInfoRepository.getInstance().getUserInfo().getEmpNo());
                healthCodeUploadBean.setEmpPhoto(rqPhote);
                getMvpPresenter().saveHealthUpload(healthCodeUploadBean);
                T.show(getString(R.string.failure_code));
            }

        }

    };

    @Override
    public void showError(String msg) {

        // Presenter callbacks may run off the main thread, so dismissing the progress and showing
        // the toast are posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                T.show(msg);
            }
        });

    }


    /**
     * Builds the bean for a submit from the current screen: employee number, the base64
     * health-code image, the travel image if any, jobArea, the typed phone, the current time in
     * milliseconds and the risk reply. Other text fields are set to empty strings, and the travel
     * plan is set to an empty list.
     */
    private void initHealthInfo(String riskLevel) {

        healthCodeUploadBean = new HealthCodeUploadBean();
        healthCodeUploadBean.setCardNo("");
        healthCodeUploadBean.setEmpCode(UserInfoRepository.getInstance().getUserInfo().getEmpNo());
        healthCodeUploadBean.setEmpName("");
        healthCodeUploadBean.setEmpPhoto(rqPhote);

        // A null or empty distancePhoto leaves travelId unset rather than empty.
        if (distancePhoto != null && !distancePhoto.isEmpty()) {
            healthCodeUploadBean.setTravelId(distancePhoto);
        }

        healthCodeUploadBean.setEmpTel("");
        healthCodeUploadBean.setHealthCodeState("");
        healthCodeUploadBean.setPark(jobArea);
        healthCodeUploadBean.setQrId("");
        healthCodeUploadBean.setTravelPlan(new ArrayList<>());
        healthCodeUploadBean.setCreateTime(System.currentTimeMillis());
        healthCodeUploadBean.setEmpPhone(etPhone.getText().toString());
        healthCodeUploadBean.setTravelRiskLevel(riskLevel);
    }

    /**
     * Called only from showSuccess, so it stores a bean only after the server accepts an upload.
     * If no submit has built a bean yet, the field is null and nothing is written.
     */
    private void saveHealthInfoDatabase() {

        if (healthCodeUploadBean != null) {

            HealthInfoUploadDao dao = new HealthInfoUploadDao(HealthCodeUploadAcitivity.this, DaoManager.getUserID());
            dao.insert(healthCodeUploadBean);
        }

    }

    /**
     * On the main thread: dismiss the progress, store the submitted bean, then toast the server's
     * message.
     */
    @Override
    public void showSuccess(final String msg) {

        Log.i("Chuck", "showSuccess + " + msg);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dismissProgress();
                saveHealthInfoDatabase();
                ToastUtil.showToast(HealthCodeUploadAcitivity.this, msg, Toast.LENGTH_SHORT);
            }
        });

    }

    private void queryRisk(String url) {

        // Every failure path dismisses the progress through runOnUiThread, while T.show is called
        // directly on the callback's thread.
        RequestApiData.I.getRequestDatas1(url, new onResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                // A non-empty reply other than "0" is taken as the risk level and triggers the
                // upload. "0" shows the risk error, and a null or empty reply only dismisses the
                // progress.
                if (data != null && !data.isEmpty()) {

                    if (data.equals("0")) {
                        runOnUiThread(() -> dismissProgress());
                        T.show(getString(R.string.risklevel_err));

                    } else {
                        // The reply text itself becomes the travel risk level. The progress stays
                        // up until the presenter answers.
                        initHealthInfo(data);
                        getMvpPresenter().saveHealthUpload(healthCodeUploadBean);

                    }

                } else {
                    runOnUiThread(() -> dismissProgress());
                }

            }

            @Override
            public void onSuccess(byte[] t) {

            }

            @Override
            public void onSuccess(List<String> data) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                runOnUiThread(() -> dismissProgress());
                T.show(msg);
            }

            @Override
            public void onFailure(Exception exception, String msg) {
                runOnUiThread(() -> dismissProgress());
                T.show(msg);
            }
        }, String.class);

    }

    /**
     * Receives the hint the presenter fetched at startup. A null or empty reply hides tvHint
     * instead of clearing it.
     */
    @Override
    public void getHealthMsg(String msg) {

        HealthCodeUploadAcitivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (msg != null && !msg.isEmpty()) {
                    tvHint.setText(msg);
                } else {

                    tvHint.setVisibility(View.GONE);
                }
            }
        });

    }
}
