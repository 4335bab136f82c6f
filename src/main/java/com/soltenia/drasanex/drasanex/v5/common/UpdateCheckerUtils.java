/*
 * Decides whether a newer app version exists and, if so, shows an upgrade dialog. checkVersion is
 * the entry point. While the version info cached in SPHelper under "versionInfo" has an expiry
 * still in the future, it reuses that info. Otherwise it calls checkForUpdates, which fetches the
 * info from SystemApi, caches it with a one-day expiry and runs the same comparison. Both paths
 * record the result in "has_new_version". When no update is needed and isAbout is true, both show
 * the new_version toast. The constructor hands the context to ApkManager before any check runs.
 */
package com.soltenia.drasanex.drasanex.v5.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.soltenia.drasanex.commons.app.AppConfig;
import com.soltenia.drasanex.commons.bean.dialog.NiftyDialogBuilder;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.api.SystemApi;
import com.soltenia.drasanex.drasanex.model.bean.VersionInfoBean;
import com.soltenia.drasanex.drasanex.model.result.GetVersionInfoResult;
import com.soltenia.drasanex.drasanex.v5.common.version.ApkManager;

/**
 * 版本检测
 */
public class UpdateCheckerUtils {

    /**
     * Cache lifetime in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, which is one day.
     */
    private final long TIME = 24 * 60 * 60 * 1000L;
    private NiftyDialogBuilder builder;

    private Context mContext;

    /**
     * Built on the first showUpdateDialog call and reused afterwards, so later calls keep the
     * first bean's message, URL and force flag.
     */
    private AppUpgradeDialog mApkUpdatedDialog;

    private Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    public UpdateCheckerUtils(Context context) {
        mContext = context;
        ApkManager.Companion.getManager().initContext(context);
    }

    /**
     * The result arrives in _onNext. A response with null content returns before anything is
     * cached, flagged or shown.
     */
    public void checkForUpdates(final boolean isAbout) {
        new SystemApi().getVersionInfo(new FXRxSubscriberHelper<GetVersionInfoResult>() {
            @Override
            public void _onNext(GetVersionInfoResult getVersionInfoResult) {
                final VersionInfoBean bean = getVersionInfoResult.getContent();
                if (bean == null) {
                    return;
                }
                
                // Cached before the comparison, so a checkVersion call within the next day skips
                // the request.
                saveVersionUpdateInfo(bean);
                //判断服务器版本与本地即存储的版本信息
                if (isNeedUpdate(bean.getAppVersion())) {
                    SPHelper.saveValue("has_new_version", true);
                    showUpdateDialog(bean);
                } else {
                    SPHelper.saveValue("has_new_version", false);
                    if (isAbout) {
                        Toast.makeText(mContext, mContext.getString(R.string.new_version), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * 判断当前客户端和服务器的版本信息
     *
     * @param serverVersion 服务器上的版本信息
     */
    private boolean isNeedUpdate(String serverVersion) {
        //currentVersion是本地的版本信息
        String currentVersion = null;
        //获取包管理者
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(mContext.getPackageName(), 0);
            currentVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //本地版本未知时视为需要更新
        if (TextUtils.isEmpty(currentVersion)) {
            return true;
        }
        // Compares numerically, segment by segment. For "1.2.10" against "1.2.9" it returns true
        // at the third segment, since 10 > 9. When the shared segments are equal, the server
        // string wins only if it has more segments: "1.2.1" against "1.2" is true, "1.2" against
        // "1.2.0" is false. A non-numeric segment makes Integer.valueOf throw
        // NumberFormatException.
        String[] serverVersions = serverVersion.split("\\.");
        String[] currentVersions = currentVersion.split("\\.");

        int length = serverVersions.length > currentVersions.length ? currentVersions.length : serverVersions.length;
        for (int i = 0; i < length; i++) {
            if (Integer.valueOf(serverVersions[i]) > Integer.valueOf(currentVersions[i])) {
                return true;
            } else {
                if (Integer.valueOf(serverVersions[i]) < Integer.valueOf(currentVersions[i])) {
                    return false;
                }
            }
        }
        return serverVersions.length > currentVersions.length;
    }

    public void showUpdateDialog(VersionInfoBean mAppVersion) {
        Log.i("dddddddddd", "showUpdateDialog:" + mAppVersion.toString());

        if (mApkUpdatedDialog == null) {
            AppUpgradeDialog.Config config = new AppUpgradeDialog.Config().attachContext(mContext);
            config.setAppMessage(mAppVersion.getAppMsg());
            // An app state of 1 marks a forced update; any other value makes the update optional.
            config.setForceUpdateApp(mAppVersion.getAppState() == 1 ? true : false);
            config.setApkUrl(mAppVersion.getAppUrl());
            mApkUpdatedDialog = config.create();
        }

        if (!mApkUpdatedDialog.isShowing()) {
            mApkUpdatedDialog.show();
        }
    }

    /**
     * 保存当前版本信息
     *
     * @param bean VersionInfoBean
     */
    private void saveVersionUpdateInfo(VersionInfoBean bean) {

        long currentTime = System.currentTimeMillis();
        // The expiry is the save time plus one day; a save at t ms expires at t + 86,400,000.
        long validTime = currentTime + TIME;

        bean.setValidSaveTime(validTime);

        String json = GsonHelper.optObject(bean);

        SPHelper.saveValue("versionInfo", json);
    }

    /**
     * Reads the entry through AppConfig rather than SPHelper. Returns true only when the entry
     * parses and its expiry is still ahead of the current time.
     */
    public boolean isVersionInfoValid() {

        String json = AppConfig.INSTANCE.get("versionInfo");

        if (!TextUtils.isEmpty(json)) {

            VersionInfoBean bean = GsonHelper.getObject(json, VersionInfoBean.class);

            if (bean != null) {
                long time = bean.getValidSaveTime();

                if (time > System.currentTimeMillis()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 检查版本信息
     *
     * @param isAbout 是否是自己主动通过关于界面查看新版本
     */
    public void checkVersion(boolean isAbout) {

        String json = SPHelper.getString("versionInfo");

        if (!TextUtils.isEmpty(json)) {

            VersionInfoBean bean = GsonHelper.getObject(json, VersionInfoBean.class);

            if (bean != null) {
                long time = bean.getValidSaveTime();

                // With a fresh cache, the comparison and report happen without a network call and
                // the method returns. Stale, missing or unparsable entries fall through to
                // checkForUpdates.
                if (time > System.currentTimeMillis()) {

                    if (isNeedUpdate(bean.getAppVersion())) {
                        SPHelper.saveValue("has_new_version", true);

                        showUpdateDialog(bean);
                    } else {
                        SPHelper.saveValue("has_new_version", false);
                        if (isAbout) {
                            Toast.makeText(mContext, mContext.getString(R.string.new_version), Toast.LENGTH_SHORT).show();
                        }
                    }

                    return;

                }
            }
        }

        //需要网络请求

        checkForUpdates(isAbout);

    }
}
