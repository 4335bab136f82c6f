/*
 * Runs the startup checks as a fixed chain of numbered steps and then opens either the login
 * screen or the main screen. Each check reports through onStepPass or onStepFail; onStepPass runs
 * the next check and records progress in mCurrentStep, and a report for a step below that progress
 * returns early. The order is permissions, then stored login data, then equipment binding with the
 * server, then an optional unlock screen, then starting the message services, and last leaving for
 * MainActivity. A refused permission shows a dialog that can send the user to system settings, and
 * returning from there requests the permissions again.
 */
package com.soltenia.drasanex.drasanex.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.stetho.common.LogUtil;
import com.valvavio.avchatkit.AVChatKit;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.dialog.NiftyDialogBuilder;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.api.InspectionEquipmentApi;
import com.soltenia.drasanex.drasanex.ui.login1.LoginActivity;
import com.soltenia.drasanex.drasanex.v5.actm.FGActivityManager;
import com.soltenia.drasanex.drasanex.v5.update.IMRefreshImpl;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 闪屏
 */
public class SplashActivity extends BaseActivity {
    /**
     * Step numbers double as request codes: CHECK_PERMISSION and CHECK_LOGIN_VERIFY are passed to
     * startActivityForResult and matched again in onActivityResult. Passing step n to onStepPass
     * runs the work of the following stage, so onStepPass(CHECK_PERMISSION) runs initIMClient.
     */
    private final int FIRST_STEP = 0;
    private final int CHECK_PERMISSION = 1;
    private final int START_IM = 2;
    private final int CHECK_IS_LOGIN = 3;
    private final int INSPECTION_EQUIPMENT = 4;
    private final int CHECK_LOGIN_VERIFY = 5;
    private final int LOGIN_SERVICE = 6;
    private boolean flag = false;
    private String userId;
    private String userSip;
    private String secretNum;
    NiftyDialogBuilder builder;
    /**
     * Index of the next step expected; onStepPass drops any step below it, onPause lowers it by
     * one, and each launch for a result raises it by one beforehand.
     */
    private int mCurrentStep;

    @Override
    public void initView() {
        // Set while the splash runs and cleared again in onDestroy.
        AVChatKit.setMainTaskLaunching(true);
        //闪屏不计时
        bIgnoreTime = true;
        setContentView(R.layout.activity_splash);
        IMRefreshImpl.getImpl().loadWorkCenterResource();
        // Starts the chain; mCurrentStep is still 0 here, so the guard lets step 0 through.
        onStepPass(FIRST_STEP);
    }

    @Override
    protected void onPause() {
        // Lowering the counter makes the guard in onStepPass accept the current step again after
        // this screen returns; the launches for a result raise it first, so the pair cancels out.
        mCurrentStep--;
        flag = true;
        super.onPause();
    }

    private void onStepPass(int nowStep) {
        // With mCurrentStep at 3, a late onStepPass(1) returns at once, while onStepPass(3) or
        // higher goes through.
        if (mCurrentStep > nowStep) {
            return;
        }
        flag = false;
        switch (nowStep) {
            case FIRST_STEP:
                requestPermission();
                break;
            case CHECK_PERMISSION:
                initIMClient();
                break;
            case START_IM:
                checkIsLogin();
                break;
            case CHECK_IS_LOGIN:
                checkEquipmentBind();
                break;
            case INSPECTION_EQUIPMENT:
                checkLoginVerify();
                break;
            case CHECK_LOGIN_VERIFY:
                startAllService();
                break;
            case LOGIN_SERVICE:
                startActivity(true);
                break;
        }
        // Checks that finish without waiting call onStepPass from inside the switch, so these
        // assignments run as the nested calls unwind and the outermost call's value is the one
        // left; for example, if every check from CHECK_PERMISSION on passes without waiting, the
        // value left is 2. An asynchronous check returns first, so its callback arrives after this
        // line.
        mCurrentStep = nowStep + 1;
    }

    /**
     * Only three steps have a failure path: a refused permission shows the dialog, and missing
     * login data or a rejected equipment check open the login screen; any other value does
     * nothing.
     */
    private void onStepFail(int nowStep) {
        switch (nowStep) {
            case CHECK_PERMISSION:
                reapplyMissingPermissionDialog();
                break;
            case CHECK_IS_LOGIN:
                startActivity(false);
                break;
            case INSPECTION_EQUIPMENT:
                startActivity(false);
                break;
        }
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one boolean for the whole set, true only when every listed
        // permission is granted, so a single refusal leads to the dialog.
        rxPermissions
                .request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        onStepPass(CHECK_PERMISSION);
                    } else {
                        onStepFail(CHECK_PERMISSION);
                    }
                });
    }

    private void checkIsLogin() {
        secretNum = SecretNumberRespository.getSecretNum();
        userId = UserInfoRepository.getUserName();
        userSip = UserInfoRepository.getUserSip();
        // Both the stored secret number and the user name must be non-empty to count as logged in;
        // userSip is read but takes no part in the test.
        if (!TextUtils.isEmpty(secretNum) && !TextUtils.isEmpty(userId)) {
            onStepPass(CHECK_IS_LOGIN);
        } else {
            onStepFail(CHECK_IS_LOGIN);
        }
    }

    private void checkEquipmentBind() {
        // When the static checkEquipment flag is already set, the server call is skipped and the
        // step passes at once.
        if (InspectionEquipmentApi.checkEquipment) {
            onStepPass(INSPECTION_EQUIPMENT);
        } else {
            InspectionEquipmentApi inspectionEquipmentApi = new InspectionEquipmentApi();
            // The request uses userId and secretNum read by checkIsLogin, so that step must have
            // run first.
            inspectionEquipmentApi.validUserEq(userId, secretNum, 1, new FXRxSubscriberHelper<BaseResponse>() {
                @Override
                public void _onNext(BaseResponse baseResponse) {
                    // Only a response code of 10 passes; any other code, like an error below,
                    // sends the user to the login screen.
                    if (baseResponse.getCode() != 10) {
                        onStepFail(INSPECTION_EQUIPMENT);
                    } else {
                        onStepPass(INSPECTION_EQUIPMENT);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    onStepFail(INSPECTION_EQUIPMENT);
                }
            });
        }
    }

    private void checkLoginVerify() {
        // The unlock screen is shown only when more than MinInter has passed since TimeRecord and
        // a login verification mode is stored; with an empty stored mode the step passes whatever
        // the elapsed time.
        if (System.currentTimeMillis() - TimeRecord > MinInter && !TextUtils.isEmpty(SPManagerUtil.getValue("login_verification_mode", ""))) {
            Intent activeIntent = new Intent(this, GraphicUnlockActivity.class);
            // Raised before the launch to offset the decrement onPause makes when the unlock
            // screen covers this one; success returns through onActivityResult.
            ++mCurrentStep;
            startActivityForResult(activeIntent, CHECK_LOGIN_VERIFY);
        } else {
            onStepPass(CHECK_LOGIN_VERIFY);
        }
    }


    private void startAllService() {
        // The listener registered here is removed in onDestroy.
        MessageManager.getInstance().registerUserListener();
        FingerIM.I.logLSin(userId, secretNum);
        // The step passes right after the login call is made, without waiting for any result from
        // it.
        onStepPass(LOGIN_SERVICE);
    }

    /**
     * 显示弹出框
     */
    protected void reapplyMissingPermissionDialog() {
        LogUtil.e("reapplyMissingPermissionDialog===");
        // A second failure report while the dialog is still visible does not stack another dialog.
        if (builder != null && builder.isShowing()) {
            return;
        }
        builder = NiftyDialogBuilder.getInstance(this);
        builder.withTitle(getString(R.string.notifyTitle))
                .withMessage(getString(R.string.notifyMsg))
                .withDuration(200)
                .withButton1Text(getString(R.string.quit))
                .withButton2Text(getString(R.string.setting))
                .setButton1Click(v1 -> {
                    // Quitting closes the dialog and finishes the splash, which ends the startup
                    // chain.
                    builder.dismiss();
                    finish();
                })
                .setButton2Click(v -> {
                    LogUtil.e("权限点击==");
                    builder.dismiss();
                    // On one device maker, matched by the lower-cased manufacturer string, that
                    // maker's own permission screen opens through a plain startActivity, so no
                    // result comes back and the permissions are not requested again; every other
                    // device opens the app details page for a result.
                    if ("vivo".equals(android.os.Build.MANUFACTURER.toLowerCase())) {
                        getVivoManager(SplashActivity.this);
                    } else {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Offsets the onPause decrement as in checkLoginVerify; the return is
                        // handled under request code CHECK_PERMISSION.
                        ++mCurrentStep;
                        startActivityForResult(intent, CHECK_PERMISSION);
                    }
                })
                .show();
    }


    private void initIMClient() {
        onStepPass(START_IM);
    }

    public void getVivoManager(Context context) {
        // 跳转vivo手机管理的代码
        if ((Build.MODEL.contains("Y85") && !Build.MODEL.contains("Y85A")) || Build.MODEL.contains("vivo Y53L")) {
            Intent localIntent = new Intent();
            localIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
            localIntent.putExtra("packagename", context.getPackageName());
            localIntent.putExtra("tabId", "1");
            context.startActivity(localIntent);
        } else {
            Intent localIntent = new Intent();
            localIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
            localIntent.setAction("secure.intent.action.softPermissionDetail");
            localIntent.putExtra("packagename", context.getPackageName());
            context.startActivity(localIntent);
        }
    }

    private void XiaoMi(Activity activity) {//小米手机管理权限
        Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        localIntent.setComponent(componentName);
        localIntent.putExtra("extra_pkgname", "com.soltenia.drasanex.drasanex");
        activity.startActivity(localIntent);
    }

    /**
     * 启动完成，进入主界面，或者登录界面
     */
    protected void startActivity(boolean isLogin) {
        // Both outcomes go through gotoIMMain with isAuto set to true.
        gotoIMMain(isLogin, true);
    }

    /**
     * 处理分流
     *
     * @param isLogin 上次是否处于登录状态
     * @param isAuto  是否自动登陆
     */
    private void gotoIMMain(boolean isLogin, boolean isAuto) {
        Intent intent;
        // A logged-in user first has finishedActivity called on FGActivityManager before
        // MainActivity opens; otherwise LoginActivity opens.
        if (!isLogin) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            FGActivityManager.getImpl().finishedActivity();
            intent = new Intent(this, MainActivity.class);
        }
        // Clears forced full screen before leaving; both branches then start the target and finish
        // the splash, so going back does not return here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (!isLogin) {
            startActivity(intent);
            finish();
        } else {
            startActivity(intent);
            finish();
        }
    }

    /**
     * 登录验证成功回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the settings page checks the permissions again, whatever its result.
        if (requestCode == CHECK_PERMISSION) {
            requestPermission();
        }
        // The unlock screen advances the chain only on RESULT_OK; any other result leaves the
        // splash at this step.
        if (requestCode == CHECK_LOGIN_VERIFY && resultCode == RESULT_OK) {
            onStepPass(CHECK_LOGIN_VERIFY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerUserListener in startAllService and with the launching flag set in
        // initView.
        MessageManager.getInstance().removeUserListener();
        AVChatKit.setMainTaskLaunching(false);
    }
}
