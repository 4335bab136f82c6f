/*
 * Builds the "mine" tab: the current user's avatar, name, work status and job, menu entries that
 * open other screens, and a banner shown when the network is down. onAttach keeps the host as a
 * MainActivity. onCreateView reuses one inflated root and binds it again. onViewCreated subscribes
 * to NetworkDispatcher and EventBus, builds the menu and creates the error banner controller, and
 * onDestroyView removes both subscriptions. The menu is built again whenever an AuthorityManager
 * event arrives, and network status changes show or hide the banner.
 */
package com.soltenia.drasanex.drasanex.ui.mine

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvavio.avchatkit.teamAvchat.activity.LiveListActivity
import com.evtetia.chatmodel.controller.ControllerNetError
import com.evtetia.chatmodel.helper.ChatHelper
import com.evtetia.chatmodel.helper.ImageHelper
import com.evtetia.core.componet.toast.ToastUtil
import com.soltenia.drasanex.commons.app.AppManager
import com.soltenia.drasanex.commons.authority.AuthorityManager
import com.soltenia.drasanex.commons.base.BaseFragment
import com.soltenia.drasanex.commons.base.data.UserInfo
import com.soltenia.drasanex.commons.base.data.UserInfoRepository
import com.soltenia.drasanex.commons.helper.ContextHelper
import com.soltenia.drasanex.commons.interf.OnControllerClickListenter
import com.soltenia.drasanex.commons.utils.SPHelper
import com.soltenia.drasanex.commons.utils.T
import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.databinding.FragmentMineBinding
import com.soltenia.drasanex.drasanex.ui.MainActivity
import com.soltenia.drasanex.drasanex.ui.me.circle_friends.UserInfoActivity
import com.soltenia.drasanex.drasanex.ui.play.balance.BalanceActivity
import com.soltenia.drasanex.drasanex.ui.settings.SettingsActivity
import com.soltenia.drasanex.drasanex.ui.settings.WorkStatusActivity
import com.soltenia.drasanex.drasanex.v5.common.netowrk.NetworkDispatcher
import com.soltenia.drasanex.drasanex.v5.ui.ActivityCheckNetwork
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentTabMine : BaseFragment(), NetworkDispatcher.NetworkListener {

    /**
     * Set in onAttach; the scan menu uses it to open the QR screen.
     */
    private var mHostActivity: MainActivity? = null

    /**
     * Kept after the view is destroyed, so later onCreateView calls return the same inflated view
     * instead of inflating again.
     */
    private var mRootView: View? = null

    private var ui: FragmentMineBinding? = null
    private var mControllerNetError: ControllerNetError? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a MainActivity.
        mHostActivity = context as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null){
            // Inflated with no parent, so layout_ attributes on the layout's root element are not
            // applied.
            mRootView = inflater.inflate(R.layout.fragment_mine, null)
        }

        // Bound again on every call, so ui always points at the binding of the cached root.
        ui = DataBindingUtil.bind(mRootView!!)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both registrations are paired with the removals in onDestroyView, so each created view
        // is registered once.
        NetworkDispatcher.impl.addListener(this)
        EventBus.getDefault().register(this)

        initMenu()

        // onReceiverNetworkStatusChange dereferences this controller with !!.
        mControllerNetError = ControllerNetError(view.findViewById(R.id.viewNetError))
        mControllerNetError!!.setControllerListener(object : OnControllerClickListenter {
            override fun onClick() {
                ActivityCheckNetwork.start(_mActivity)
            }
        })
    }

    /**
     * Everything here depends on a stored user. With none, no listeners are set and the views keep
     * their layout defaults. Running it again replaces the previous listeners, because
     * setOnClickListener keeps only one, so calls from onRightsLoaded do not stack handlers.
     */
    private fun initMenu() {
        val instance = UserInfoRepository.getInstance()
        val userInfo = instance.getUserInfo()
        if (userInfo != null) {
            ImageHelper.loadAvatarByCorners(userInfo.image, ui!!.ivAvatar)
            ui!!.tvName.text = userInfo.usernick
            ChatHelper.setWorkAddress(userInfo.workAddress, ui!!.addJobWork)
            ChatHelper.setDptAndJob(userInfo.dptName, userInfo.jobname, ui!!.tvJob)

            ui!!.checkNetwork.setOnClickListener {
                ActivityCheckNetwork.start(_mActivity)
            }

            ui!!.toUserInfo.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("user_id", userInfo.userid)
                val intent = Intent().apply {
                    setClass(activity, UserInfoActivity::class.java)
                }
                intent.putExtras(bundle)
                // Started from the host activity rather than the fragment, so the result for
                // request code 1 is delivered to the activity.
                activity.startActivityForResult(intent, 1)

            }
            ui!!.ivAvatar.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("user_id", userInfo.userid)
                val intent = Intent().apply {
                    setClass(activity, UserInfoActivity::class.java)
                }
                intent.putExtras(bundle)
                activity.startActivityForResult(intent, 1)
            }

            ui!!.addJobWork.setOnClickListener {
                // Users who are not certified get a toast and nothing opens.
                if (isNotCretified(userInfo)) {
                    return@setOnClickListener
                }
                val intent = Intent(activity, WorkStatusActivity::class.java)
                val workText = ui!!.addJobWork
                // Passes the label as currently shown, which may be the placeholder set by
                // onUpdatedWorkStatus.
                intent.putExtra("WorkStatusActivity", workText.text)
                activity.startActivityForResult(intent, 15)
            }

            ui!!.menuRecharge.setOnClickListener {
                toActivity(BalanceActivity::class.java)
            }

            ui!!.menuScan.setOnClickListener {
                // Order matters: first the certification check, then the camera check, and only
                // then the host opens the QR screen.
                if (isNotCretified(userInfo)){
                    return@setOnClickListener
                }

                if (!AppManager.getInstance().checkCamara(activity)){
                    return@setOnClickListener
                }

                mHostActivity!!.toActivityQRCode()

            }

            // Visibility is decided when the menu is built, which is redone once the rights
            // arrive. The click handler checks the authority again.
            if (AuthorityManager.getInstance().videoCreateLiveTransferAuth()){
                ui!!.menuLives.visibility = View.VISIBLE
                ui!!.viewLine.visibility = View.VISIBLE
            }else {
                ui!!.menuLives.visibility = View.GONE
                ui!!.viewLine.visibility = View.GONE
            }

            ui!!.menuLives.setOnClickListener {
                if (AuthorityManager.getInstance().videoCreateLiveTransferAuth()){
                    startActivity(Intent(activity, LiveListActivity::class.java))
                } else {
                    ToastUtil.showToast(activity, "您暂时没有创建直播的权限哦~", 0)
                }
            }

            ui!!.menuSettings.setOnClickListener {
                startActivity(Intent(activity, SettingsActivity::class.java))
            }
        }

    }


    override fun onDestroyView() {
        // Stops network callbacks and events before the view goes away, since both touch the
        // binding.
        NetworkDispatcher.impl.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** The rights came from the server, after the login: the menu follows them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRightsLoaded(authority: AuthorityManager) {
        // The event object is not read; the whole menu, including name and avatar, is rebuilt from
        // the repository.
        initMenu()
    }

    override fun onResume() {
        super.onResume()

        //提示更新
        isShowNewVersion()

        //更新头像
        if (userInfo!= null){
            // Reloads the avatar on every resume, so a change made in another screen shows when
            // the user returns.
            val userInfo1 = userInfo!!
            ImageHelper.loadAvatarByCorners(userInfo1.image, ui!!.ivAvatar)
        }
    }

    /**
     * Reads the repository afresh on each access, so the two reads in onResume each fetch the
     * current value.
     */
    private val userInfo: UserInfo?
        get() {
            val instance = UserInfoRepository.getInstance()
            val userInfo = instance.getUserInfo()
            return if (userInfo != null) userInfo else null

        }

    private fun isShowNewVersion() {
        // Defaults to false when the flag was never stored, which hides the update dot.
        val hasNewVersion = SPHelper.getBoolean("has_new_version", false)

        ui!!.menuSettings.setPointVisibility(hasNewVersion)
    }

    private fun isNotCretified(userInfo: UserInfo): Boolean {
        // Only isvalid 0 counts as not certified and shows the toast; any other value, such as 1,
        // returns false and lets the action go on.
        val flg = userInfo.isvalid != 0
        if (!flg) {
            T.show(R.string.real_name_authentication)
            return true
        } else {
            return false
        }
    }

    /**
     * Null or empty text falls back to the add_work_status string. This needs the view to exist,
     * because ui is dereferenced.
     */
    fun onUpdatedWorkStatus(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            ui!!.addJobWork.text = text
        } else {
            ui!!.addJobWork.text = getString(R.string.add_work_status)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): FragmentTabMine {

            // The arguments bundle is empty; it is attached so the fragment always has arguments.
            val args = Bundle()

            val fragment = FragmentTabMine()
            fragment.arguments = args
            return fragment
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络状态监听
    ///////////////////////////////////////////////////////////////////////////
    override fun onReceiverNetworkStatusChange(status: Int) {
        // Only statuses 5 and 3 are treated as offline: the login state is cleared and the banner
        // shows the no-connection hint. Any other status hides the banner.
        if (status == 5 || status == 3){
            //登录状态：未登录
            AppManager.getInstance().setLoginStatus(false)
            mControllerNetError!!.setVisibility(true)
            mControllerNetError!!.updateHint(ContextHelper.getString(R.string.no_network_connection))

        }else{
            mControllerNetError!!.setVisibility(false)
        }
    }

}
