/*
 * Shows the settings menu and sizes its entries from a stored font level. It sends each clicked
 * view id to a screen, a dialog or an in-place action. The binding gets this activity as its click
 * handler, so bound views report taps to onClick. Logging out runs from a confirm dialog into
 * logOut, which clears chat and login state, closes the tracked activities and opens the login
 * screen. On each resume, the about row's dot is reset from a stored update flag.
 */
package com.soltenia.drasanex.drasanex.ui.settings

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.view.View
import com.evtetia.chatmodel.im_service.FingerIM
import com.evtetia.chatmodel.manager.MessageManager
import com.evtetia.chatmodel.manager.NotifyManager
import com.soltenia.drasanex.commons.app.AppManager
import com.soltenia.drasanex.commons.base.BaseActivity
import com.soltenia.drasanex.commons.base.data.UserInfoRepository
import com.soltenia.drasanex.commons.bean.dialog.CommenProgressDialog
import com.soltenia.drasanex.commons.bean.dialog.NiftyDialogBuilder
import com.soltenia.drasanex.commons.utils.AppHostUtil
import com.soltenia.drasanex.commons.utils.SPHelper
import com.soltenia.drasanex.commons.utils.T
import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.component.databind.ClickHandle
import com.soltenia.drasanex.drasanex.databinding.ActivitySettingsBinding
import com.soltenia.drasanex.drasanex.ui.login1.LoginActivity
import com.soltenia.drasanex.drasanex.ui.settings.clear_cache.CacheOptionActivity
import com.soltenia.drasanex.drasanex.v5.update.IMRefreshImpl

class SettingsActivity : BaseActivity(), ClickHandle {

    private var settingsBinding: ActivitySettingsBinding? = null

    override fun initView() {

        settingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        // The layout's click variable points here, so bound views deliver their taps to onClick
        // below.
        settingsBinding!!.click = this


        // 处理字体大小
        initTextSize()
    }

    /**
     * The update flag is checked on every resume, not only at creation, so the dot is current
     * after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        // 判断是否有新版本
        checkHasNewVersion()

    }

    private fun initTextSize() {
        var fontSize = SPHelper.getInt("font_size", 1)

        // The stored level defaults to 1. Doubling it and then clamping to 2..6 gives text sizes
        // from 14 to 18. For example, level 2 gives 4 and size 16, while level 5 gives 10, clamped
        // to 6, so size 18.
        fontSize *= 2
        if (fontSize <= 2) {
            fontSize = 2
        } else if (fontSize > 6) {
            fontSize = 6
        }

        settingsBinding!!.menuMessageRemind.setTextSize(fontSize + 12)
        settingsBinding!!.menuChat.setTextSize(fontSize + 12)
        settingsBinding!!.menuGeneral.setTextSize(fontSize + 12)
        settingsBinding!!.menuIdentify.setTextSize(fontSize + 12)
        settingsBinding!!.menuAboutFg.setTextSize(fontSize + 12)
        settingsBinding!!.menuHelpFeedback.setTextSize(fontSize + 12)
        settingsBinding!!.menuClearCache.setTextSize(fontSize + 12)
        settingsBinding!!.menuRefreshData.setTextSize(fontSize + 12)
        settingsBinding!!.menuAccountSafe.setTextSize(fontSize + 12)
    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.btn_login_out -> showLoginOutDialog()
            R.id.llBack -> finish()
            R.id.menu_about_fg -> toActivity(AboutFGActivity::class.java)
            R.id.menu_account_safe -> toActivity(AccoutAndSafeActivity::class.java)
            R.id.menu_chat -> toActivity(ChatGlobalSettingActivity::class.java)
            R.id.menu_clear_cache -> toActivity(CacheOptionActivity::class.java)
            R.id.menu_general -> toActivity(GeneralSetActivity::class.java)
            R.id.menu_help_feedback -> {
                var mUrl: String? = null
                // The help address is the API host plus /help/. It is passed as the intent's data
                // URI along with a title and a float flag of false.
                mUrl = AppHostUtil.getHttpConnectHostApi() + "/help/"

                val intent = Intent(this@SettingsActivity, ViewHelpAndFeedbackActivity::class.java)
                intent.data = Uri.parse(mUrl)
                intent.putExtra("title", getString(R.string.help_and_feedback))
                intent.putExtra("float", false)
                startActivity(intent)
            }
            R.id.menu_identify -> {
                // Any validity value other than 1 opens identification, while 1 only shows a toast
                // saying it is already done.
                if (UserInfoRepository.getIsvalid() != 1) {
                    toActivity(IdentifyActivity::class.java)
                } else {
                    T.show(getString(R.string.identify_already))
                }
            }
            R.id.menu_message_remind -> toActivity(MessageSettingActivity::class.java)
            // Refreshes chat data in place instead of opening a screen. onDestroy later calls
            // removeMessageIfNeed on the same impl.
            R.id.menu_refresh_data -> IMRefreshImpl.getImpl().refreshIM(this, null)
        }
    }


    private fun showLoginOutDialog() {
        val builder = NiftyDialogBuilder.getInstance(this)
        builder.run {
            withTitle(getString(R.string.tip))
                    .withMessage(getString(R.string.sure_to_logout))
                    .withButton1Text(getString(R.string.cancel))
                    .withButton2Text(getString(R.string.logout_now))
                    .setButton1Click({ builder.dismiss() })
                    .setButton2Click({
                        // The confirm dialog is closed before logOut shows its progress dialog,
                        // and logOut dismisses the builder once more.
                        builder.dismiss()
                        logOut(builder)
                    })
                    .show()
        }

    }

    /**
     * 注销账号
     */
    fun logOut(builder: NiftyDialogBuilder) {
        // The steps below run in this order within one call, and the progress dialog is dismissed
        // at the end.
        val mProgressDialog = CommenProgressDialog(this, R.style.LoadingDialog,
                "正在退出登录...")
        mProgressDialog.setCanceledOnTouchOutside(true)// 点击外部对话框消失
        mProgressDialog.show()
        // 将聊天登录状态变为未登录
        SPHelper.saveValue("ChatLogin", false)
        // The chat login flag is stored as false before the IM account is unbound and the login,
        // message and notification state is cleared.
        FingerIM.I.unbindAccount()
        // 清除数据以及状态
        AppManager.getInstance().loginStatus=false
        MessageManager.getInstance().clearLoginData()
        NotifyManager.getInstance().clearNotification()
        // All tracked activities are finished first, then this one finishes and the login screen
        // starts, so login opens after the old stack is closed.
        com.soltenia.drasanex.commons.helper.AppManager.getAppManager().finishAllActivity()// finish所有activity
        mProgressDialog.dismiss()
        builder.dismiss()
        finish()
        toActivity(LoginActivity::class.java)
    }


    override fun onDestroy() {
        // Lets the refresh helper remove its message, if any, before the base class tears the
        // activity down.
        IMRefreshImpl.getImpl().removeMessageIfNeed()
        super.onDestroy()

    }

    // 检查是否有新版本
    private fun checkHasNewVersion() {
        // A missing flag counts as false, so the about row shows no dot until true is stored.
        val hasNewVersion = SPHelper.getBoolean("has_new_version", false)
        settingsBinding!!.menuAboutFg.setPointVisibility(hasNewVersion)
    }

}
