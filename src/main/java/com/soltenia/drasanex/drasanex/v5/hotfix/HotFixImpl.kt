/*
 * Checks for, downloads and applies hot patches, with two sources: Bugly's Beta patch listener by
 * default, and a server check of its own once requestPatchInfo runs with network. In that second
 * path, version info from the server is compared with the locally stored patch version and the
 * hard-coded base version code, the patch file is downloaded, and its path is handed to
 * TinkerInstaller. The mode field is shared with the activity lifecycle callback, which resubmits
 * the patch file to Tinker on each resume after the switch. Callers get the single instance from
 * I(), register the callbacks on the Application, then call requestPatchInfo.
 */
package com.soltenia.drasanex.drasanex.v5.hotfix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.support.v7.app.AlertDialog
import com.evtetia.core.componet.rx.RxSchedulers
import com.soltenia.drasanex.commons.http.FXRequestManager
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper
import com.soltenia.drasanex.commons.utils.NetWorkUtil
import com.soltenia.drasanex.commons.utils.T
import com.soltenia.drasanex.commons.utils.ThreadUtils
import com.soltenia.drasanex.commons.utils.cppencryp.MD5Util
import com.soltenia.drasanex.drasanex.model.bean.VersionInfoBean
import com.soltenia.drasanex.drasanex.model.result.GetVersionInfoResult
import com.soltenia.drasanex.drasanex.ui.SplashActivity
import com.soltenia.drasanex.drasanex.v5.AppLogger
import com.soltenia.drasanex.drasanex.v5.common.download.DownloadImpl
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.interfaces.BetaPatchListener
import com.tencent.tinker.lib.tinker.TinkerInstaller
import io.reactivex.Observable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.http.POST
import retrofit2.http.Query

class HotFixImpl {

    /**
     * Starts as BuglyHotfix; only requestPatchInfo changes it, and only to ValvaVioHotfix, which
     * turns on the patch resubmission in the lifecycle callback.
     */
    private var mHotfixMode = HotFixMode.BuglyHotfix

    companion object {
        const val TAG = "HotFixImpl"

        /**
         * Key inside the "hotfix" preferences, not a preferences file name.
         */
        private const val TINKER_LOCAL_SHARED_PREFERENCES_NAME = "local.tinker.version"

        /**
         * The leading slash lets this be appended straight to filesDir's absolute path; it is also
         * the file name given to the download task.
         */
        private const val DEFAULT_NAME_PATCH_APK = "/patch_signed.apk"

        private var sHotFixImpl: HotFixImpl? = null

        /**
         * Double-checked lazy creation: the lock on the class object means that if two threads
         * both see null, only one creates the instance.
         */
        @JvmStatic
        fun I(): HotFixImpl? {
            if (sHotFixImpl == null) {
                synchronized(HotFixImpl::class.java) {
                    if (sHotFixImpl == null) {
                        sHotFixImpl = HotFixImpl()
                    }
                }
            }
            return sHotFixImpl
        }

        @JvmStatic
        fun onBuglyHotfixListener(){
            // Replaces any listener already set on Beta; every callback except apply success only
            // logs, and rollback does nothing.
            Beta.betaPatchListener = object: BetaPatchListener {
                override fun onPatchReceived(s: String) {
                    AppLogger.i("=========" , "=== onPatchReceived ===")
                }

                override fun onDownloadReceived(l: Long, l1: Long) {
                    AppLogger.i("=========" , "=== onDownloadReceived ===")
                }

                override fun onDownloadSuccess(s: String) {
                    AppLogger.i("=========" , "=== onDownloadSuccess ===")
                }

                override fun onDownloadFailure(s: String) {
                    AppLogger.i("=========" , "=== onDownloadFailure ===")
                }

                override fun onApplySuccess(s: String) {
                    AppLogger.i("CrashReport" , "=== onApplySuccess ===")
                    ThreadUtils.postMainThread(Runnable { T.showLong("更新成功,请重新打开飞鸽应用!!") })
                    // The 2000 ms delay gives the toast posted above time to appear before the
                    // process is killed.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable { Process.killProcess(Process.myPid()) }, 2000)
                }

                override fun onApplyFailure(s: String) {
                    AppLogger.i("CrashReport" , "=== onApplyFailure ===")
                }

                override fun onPatchRollback() {

                }

            }
        }

        /**
         * Falls back to 1 when nothing is stored, so a remote hotfix version must be at least 2 to
         * pass the first check in checkPatchInfo.
         */
        fun getTinkerHotfixVersion(context: Context) : Int {
            val shared = getHotfixSharedPreference(context)
            shared.getInt(TINKER_LOCAL_SHARED_PREFERENCES_NAME , 1)
            return shared.getInt(TINKER_LOCAL_SHARED_PREFERENCES_NAME , 1)
        }

        fun getHotfixSharedPreference(context: Context) : SharedPreferences {
            var snap = context.getSharedPreferences("hotfix" , Context.MODE_PRIVATE)
            return snap
        }

        /**
         * Any Throwable from Tinker is caught and printed, so a bad or missing patch file does not
         * crash the caller, such as the resume callback.
         */
        fun requestHotfixIfNeed(context: Context , path: String) {
            try {
                TinkerInstaller.onReceiveUpgradePatch(context , path)
            } catch (throwable: Throwable){
                throwable.printStackTrace()
            }
        }

        /**
         * Posts to the main looper with a 400 ms delay, then shows the hard-coded version code and
         * name in a dialog over the given activity.
         */
        private fun showTestHotfixDialog(activity: Activity) {
            Handler(Looper.getMainLooper()).postDelayed({
                val sAlertDialog = AlertDialog.Builder(activity)
                        .setTitle("热修复测试")
                        .setMessage("versionCode:" + getCurrentVersionCode() + "\n" + "versionName:" + "22.6.8" + "\n热修复成功!!\n版本号更新成功!!")
                        .create()
                sAlertDialog.show()
            } , 400)
        }

        /**
         * Hashes today's date in yyyy-MM-dd form, an underscore and the patch version; returns an
         * empty string if hashing throws.
         */
        private fun getHotfixMd5(patchVersion: Int) : String {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                return MD5Util.to32Str(simpleDateFormat.format(Date()) + "_" + patchVersion)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        fun getCurrentVersionName() : Int {
            // Strips the dots and parses the rest, so "22.6.8" becomes "2268" and then 2268.
            return "22.6.8".replace("\\.".toRegex() , "").toInt()
        }


        fun getCurrentVersionCode() : Int {
            // Compared against the server's appBaseVersionCodeForInt; a patch is downloaded only
            // when both equal this value.
            return 800
        }
    }

    fun testHotfix() {
    }

    fun registerActivityLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object: SimpleActivityCallback() {
            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                // The splash screen is skipped by a case-insensitive match on the simple class
                // name; every other resume resubmits the same fixed path, whether or not the
                // download has finished.
                if(mHotfixMode == HotFixMode.ValvaVioHotfix && !activity.javaClass.simpleName.equals(SplashActivity::class.java.simpleName , true)) {
                    requestHotfixIfNeed(activity , activity.filesDir.absolutePath + DEFAULT_NAME_PATCH_APK)
                }
            }
        })
    }


    /**
     * Called once both version checks pass and before the download starts, so it means the check
     * passed, not that the patch was applied.
     */
    interface CheckHotfixListener{
        fun checkHotfixSuccess()
    }

    /**
     * 注意，这里只是作为飞鸽的热修复
     */
    fun requestPatchInfo(context: Context) {
        requestPatchInfo(context , null)
    }

    fun requestPatchInfo(context: Context , checkHotfixListener: CheckHotfixListener?) {
        // Returns before changing the mode, so without network the Bugly mode stays in effect.
        if(!NetWorkUtil.isNetworkAvailable(context)) {
            AppLogger.w(TAG , "no network. so no request patch!!!")
            return
        }

        // The mode is set before the request is made, so resume-time resubmission starts even if
        // the request later fails.
        mHotfixMode = HotFixMode.ValvaVioHotfix

        AppLogger.i(TAG , "requestPatchInfo ...")
        HotfixApi(context).requestPatchInfo(object: FXRxSubscriberHelper<GetVersionInfoResult>() {
            override fun _onNext(t: GetVersionInfoResult?) {
                // A null result passes null content, which checkPatchInfo logs and ignores.
                checkPatchInfo(context, t?.content, checkHotfixListener)
            }
        })
    }

    /**
     * 判断补丁版本信息
     */
    private fun checkPatchInfo(context: Context , data: VersionInfoBean?, checkHotfixListener: CheckHotfixListener?){
        if(data == null){
            AppLogger.i(TAG , "patchInfo is null , ignore ...")
            return
        }

        AppLogger.i(TAG , "==================")
        AppLogger.i(TAG , "getHotfixVersionForInt:" + data.hotfixVersionForInt)
        AppLogger.i(TAG , "getTinkerVersion:" + getTinkerHotfixVersion(context))
        AppLogger.i(TAG , "getAppBaseVersionNameForInt:" + data.appBaseVersionNameForInt)
        AppLogger.i(TAG , "getAppBaseVersionCodeForInt:" + data.appBaseVersionCodeForInt)
        AppLogger.i(TAG , "getCurrentVersionName:" + getCurrentVersionName())
        AppLogger.i(TAG , "getCurrentVersionCode:" + getCurrentVersionCode())
        AppLogger.i(TAG , "==================")

        //1.如是本地热点版本号高，则忽略
        if(data.hotfixVersionForInt <= getTinkerHotfixVersion(context)){
            AppLogger.i(TAG , "remote hotfix version <  local hotfix version!! so no hotfix...")
            return
        }

        //2.基准APK版本号不一致，则忽略
        if (data.appBaseVersionCodeForInt != getCurrentVersionCode()){
            AppLogger.i(TAG , "base app versionCode not equals...")
            return
        }

        AppLogger.i(TAG , "check patch success!! " + data)

        //检查补丁回调
        checkHotfixListener?.checkHotfixSuccess()

        //下载热修复补丁
        val task = DownloadImpl.Task(data.appUrl , DEFAULT_NAME_PATCH_APK)
        // Only success and failure call super; progress is just logged as a percentage.
        task.setCallback( object: DownloadImpl.Task.SimpleCallback() {
            override fun onDownloadSuccess(file: File?) {
                super.onDownloadSuccess(file)
                // The downloaded file's absolute path goes straight to Tinker through the catching
                // wrapper above.
                requestHotfixIfNeed(context , file?.absolutePath!!)
            }

            override fun onDownloadFail(throwable: Throwable?) {
                super.onDownloadFail(throwable)
                AppLogger.i(TAG , "onDownloadFail:$throwable")
            }

            override fun onDownloadProgress(percent: Int) {
                AppLogger.i(TAG , "onDownloadProgress:$percent")
            }

        })
        // Queues the task on the shared download manager; the callbacks above report the result.
        DownloadImpl.I()!!.download(task)
    }

    /**
     * 热更新版本信息
     */
    class HotfixApi(private val context: Context) {

        /**
         * The Retrofit proxy is built once per HotfixApi instance through the shared request
         * manager.
         */
        val api: Api = FXRequestManager.getRequest(Api::class.java)

        fun requestPatchInfo(rxSubscriberHelper: FXRxSubscriberHelper<GetVersionInfoResult>) {
            // The app id and client type are fixed strings; the subscriber's _onNext gets the
            // result after both compose steps.
            api.requestPatchInfo("com.valvavio.drasanex" , "android_hotfix")
                    .compose(RxSchedulers.handleResult())
                    .compose(RxSchedulers.rxSchedulerHelper())
                    .subscribe(rxSubscriberHelper)
        }

        interface Api {

            /**
             * A POST whose two values travel as query parameters rather than in the request body.
             */
            @POST("/xdata-proxy/v1/client/getAppVersion")
            fun requestPatchInfo(@Query("appid") appid: String , @Query("appclient") appclient: String) : Observable<GetVersionInfoResult>

        }
    }

    /**
     * Empty implementations of every lifecycle callback, so a subclass overrides only what it
     * needs, as the resume hook above does.
     */
    private open class SimpleActivityCallback : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

    }

    /**
     * 热修复模式
     */
    private enum class HotFixMode {
        BuglyHotfix, // bugly
        ValvaVioHotfix, // 飞鸽
    }
}
