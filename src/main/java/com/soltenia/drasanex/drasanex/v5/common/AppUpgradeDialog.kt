/*
 * Shows a full-screen upgrade prompt built from a Config, then drives the APK download and install
 * through ApkManager. The first OK press starts a download. Progress callbacks post to the main
 * thread to update the bar and button text, and set isCompleted once progress reaches 100. The
 * next press then installs the file at the fixed path from checkLocalHasNewApk. The close icon
 * cancels the manager and dismisses the dialog, and a forced update hides the cancel button.
 * Config is filled, given a context through attachContext, and turned into the dialog by create.
 */
package com.soltenia.drasanex.drasanex.v5.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.soltenia.drasanex.commons.helper.ContextHelper
import com.soltenia.drasanex.commons.utils.T
import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.v5.common.version.ApkManager
import java.io.File

class AppUpgradeDialog private constructor(context: Context, var mConfig: Config) :
    Dialog(context) {
    var mTvTitle: TextView? = null
    var mTvMessage: TextView? = null
    var mOKView: Button? = null
    var mCancelView: Button? = null
    var mIcClose: ImageView? = null
    var mProgressBar: ProgressBar? = null
    /**
     * True only after a progress callback reports exactly 100, and reset to false on any download
     * error; it decides whether OK installs or downloads.
     */
    private var isCompleted = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // Resets the manager's cancel state on each creation, since the close icon sets it through
        // cancel().
        ApkManager.getManager()?.resetCancel()

        super.onCreate(savedInstanceState)
        window!!.attributes.also { attributes ->
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            window!!.attributes = attributes
        }
        setContentView(R.layout.app_dialog_layout)
        mTvTitle = findViewById(R.id.alertTitle)
        mTvMessage = findViewById(R.id.message)
        mOKView = findViewById(R.id.ok)
        mCancelView = findViewById(R.id.cancel)
        mIcClose = findViewById(R.id.ic_close)
        mProgressBar = findViewById(R.id.download_progress)

        mProgressBar?.visibility = View.GONE
        mTvMessage?.text = mConfig.appMessage

        mCancelView?.visibility = if (mConfig.isForceUpdateApp) {
            View.GONE
        } else {
            View.VISIBLE
        }

        mIcClose?.setOnClickListener { view ->
            ApkManager.getManager()?.cancel()
            dismiss()
        }

        mOKView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Presses are ignored while the manager reports a download in progress, so
                // repeated taps do not start a second download.
                if (ApkManager.getManager()?.isDownload!!) {
                    return
                }
                // Cancel is hidden once the user commits, on both the download and the install
                // path.
                mCancelView?.visibility = View.GONE
                val file = checkLocalHasNewApk()
                if (isCompleted) {
                    ApkManager.getManager().install(file)
                } else {
                    download()
                }
            }

        })
    }

    private fun download() {
        // With an empty or null URL the press does nothing visible.
        if (TextUtils.isEmpty(mConfig.apkUrl)) return
        ApkManager.getManager()
            ?.download(url = mConfig.apkUrl!!)
            ?.registerDownloadCallback(object : ApkManager.Callback {
                override fun onDownloadProgressBar(progress: Int) {
                    Log.i("ApkManager", "onDownloadProgressBar:$progress")
                    // Callbacks may arrive off the main thread, so view changes and isCompleted
                    // are posted through the main-looper handler.
                    MAIN_THREAD.post {
                        mProgressBar!!.visibility = View.VISIBLE
                        mProgressBar!!.progress = progress
                        // For example, progress 42 shows the in-progress label, and 100 switches
                        // to the install label so the next OK press installs.
                        mOKView!!.text = if (progress == 100) {
                            "点击安装"
                        } else {
                            "升级中(请勿关闭飞鸽应用)"
                        }
                        isCompleted = (progress == 100)
                    }
                }

                override fun onDownloadError(throwable: Throwable?) {
                    throwable?.printStackTrace()
                    Log.i("ApkManager", "onDownloadError:$throwable")
                    MAIN_THREAD.post {
                        // With isCompleted false, the next OK press calls download again.
                        isCompleted = false
                        T.show(throwable?.localizedMessage)
                        mOKView!!.text = "发生错误:${throwable?.message}点击重新下载"
                    }
                }
            })
    }

    companion object {
        val MAIN_THREAD = Handler(Looper.getMainLooper())

        /**
         * Always the same release.apk in the app's internal files directory; the file's existence
         * is not checked.
         */
        fun checkLocalHasNewApk(): File {
            val savePath = ContextHelper.getContext().filesDir.absolutePath
            val saveFileName = "release.apk"
            return File(savePath, saveFileName)
        }
    }

    class Config {
        var appMessage: String? = null
        private var version: String? = null
        var apkUrl: String? = null
        var isForceUpdateApp = false
        private var mContext: Context? = null
        fun attachContext(context: Context): Config {
            mContext = context
            return this
        }

        fun create(): AppUpgradeDialog {
            // attachContext must be called first, otherwise mContext is null and the !! throws.
            return AppUpgradeDialog(mContext!!, this)
        }

    }
}
