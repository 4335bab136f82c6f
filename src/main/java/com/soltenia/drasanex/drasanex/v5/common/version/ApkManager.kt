/*
 * Downloads one release APK at a time through DownloadImpl and hands the finished file to the
 * system package installer. download stores the URL under one fixed key in mMap, so a call made
 * while a download is running returns without starting another. Success, failure and cancel each
 * clear that key and isDownload again. Progress and errors go to the single Callback set by
 * registerDownloadCallback. initContext must have been called before install runs.
 */
package com.soltenia.drasanex.drasanex.v5.common.version

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.util.Log
import com.soltenia.drasanex.drasanex.v5.common.download.DownloadImpl
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class ApkManager {
    private var context: Context? = null
    private var callback: Callback? = null
    /**
     * Volatile, so a write from a download callback is seen by reads on any thread.
     */
    @Volatile
    var isDownload: Boolean = false

    fun initContext(context: Context?) {
        this.context = context
    }

    /**
     * Only URL_KEY is ever stored, so the map works as a busy flag that holds the current URL.
     */
    private val mMap: MutableMap<String, String> = ConcurrentHashMap()

    fun download(url: String): ApkManager {
        _download(url)
        return this
    }

    private fun _download(url: String) {
        if (mMap.containsKey(URL_KEY)) {
            return
        }
        isDownload = true
        mMap[URL_KEY] = url
        // The file name is fixed, so every download is saved under the same release.apk name.
        val task = DownloadImpl.Task(url, "release.apk")
        task.callback =(object : DownloadImpl.Callback {
            override fun onDownloadSuccess(file: File?) {
                isDownload = false
                // The key is cleared before install, so the manager is already free for another
                // download if installing fails.
                mMap.remove(URL_KEY)
                install(file)
            }

            override fun onDownloadProgress(percent: Int) {
                callback?.onDownloadProgressBar(percent)
            }

            override fun onDownloadFail(throwable: Throwable?) {
                mMap.remove(URL_KEY)
                isDownload = false
                callback?.onDownloadError(throwable)
            }

            override fun onCancelListener() {
                mMap.remove(URL_KEY)
                isDownload = false
                // A cancel reaches the callback as an error whose Throwable carries a fixed
                // message, not as a separate event.
                callback?.onDownloadError(Throwable("取消下载"))
            }
        })
        DownloadImpl.I().download(task)
    }

    fun cancel() {
        DownloadImpl.I().setCancel(true)
    }

    fun resetCancel() {
        DownloadImpl.I().setCancel(false)
    }

    fun registerDownloadCallback(callback: Callback?): ApkManager {
        this.callback = callback
        return this
    }

    fun install(file: File?) {
        // Returns without installing if the file does not exist; a null file throws
        // NullPointerException at the !! here.
        if (!file!!.exists())
            return
        Log.i("ApkManager", "install file !! ")
        val intent = Intent(Intent.ACTION_VIEW)
        val apkUri: Uri?
        if (Build.VERSION.SDK_INT >= 24) {
            apkUri = FileProvider.getUriForFile(context!!, context!!.packageName + ".fileProvider", file)
            // NEW_TASK is needed because the stored context may not be an activity.
            intent.flags = FLAG_GRANT_READ_URI_PERMISSION or FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.flags = FLAG_ACTIVITY_NEW_TASK
            // Before 24 the installer reads the app's own file by its path.
            file.setReadable(true, false)
            apkUri = Uri.fromFile(file)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        }
        context!!.startActivity(intent)
    }

    interface Callback {
        fun onDownloadProgressBar(currentLength: Int)
        fun onDownloadError(throwable: Throwable?)
    }

    companion object {

        private const val URL_KEY = "only.url"
        @JvmStatic fun getManager() = impl()

        private var sDownloader: ApkManager? = null

        @JvmStatic
        private fun impl(): ApkManager {
            // Creates the instance once, checking again inside the class lock so that two threads
            // racing here do not create two.
            if (sDownloader == null) {
                synchronized(ApkManager::class.java) {
                    if (sDownloader == null) {
                        sDownloader = ApkManager()
                    }
                }
            }
            return sDownloader!!
        }
    }
}
