package com.soltenia.drasanex.drasanex.ui.login1;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.listener.ConflictListener;
import com.drasanex.api.listener.UserListener;
import com.drasanex.api.message.ConflictMessage;
import com.drasanex.api.message.UserInfoMessage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtetia.chatmodel.eventbus.ResponseEvent;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.drasanex.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录中转类
 */
public class LoginPresenter extends LoginContract.Presenter<LoginContract.View> implements UserListener, ConflictListener {

    /**
     * 是否已经在其他设备进行登录
     */
    private boolean isOtherLogin = false;

    private static final int TIME = 1;
    private static final int LOGIN = 2;
    private static final int OUT_TIME = 8000;
    /**
     * 开始计时登录是否申请失败
     */
    private boolean startTime = false;

    private String userID;
    private String secretNum;
    /** The IM client's login command, as a refused login's response names it. */
    private static final int CMD_LOGIN = 3;

    /**
     * TIME ends a login that got no answer within OUT_TIME; LOGIN hands a received user info to
     * the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (getMvpView() == null) {
                return;
            }
            if (msg.what == TIME && startTime) {
                startTime = false;
                getMvpView().loginOutTime();
            } else if (msg.what == LOGIN) {
                getMvpView().onLoginSuccess();
            }
        }
    };

    /**
     * When a view attaches, this registers for the client's user and conflict callbacks and for
     * EventBus. onDetachMvpView must undo each one.
     */
    @Override
    public void onAttachMvpView(LoginContract.View mvpView) {
        super.onAttachMvpView(mvpView);
        ClientConfig.I.registerListener(UserListener.class, this);
        ClientConfig.I.registerListener(ConflictListener.class, this);
        EventBus.getDefault().register(this);

    }

    /**
     * This removes the same three registrations made on attach, so the client and EventBus stop
     * calling a presenter whose view is gone.
     */
    @Override
    public void onDetachMvpView() {
        super.onDetachMvpView();
        ClientConfig.I.removeListener(UserListener.class, this);
        ClientConfig.I.removeListener(ConflictListener.class, this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReceivedUserinfo(UserInfoMessage userInfoMessage) {

    }

    @Override
    public void onReceivedConflictListener(ConflictMessage conflictMessage) {

    }

    @Override
    public void loginNormal(String userId, String secretNum) {

    }

    @Override
    public void loginByPhone(String userId, String secretNum) {

    }

    @Override
    public void errorHandOK() {

    }

    @Override
    public void getPhoneCode() {

    }

    @Override
    public void queryUserPhone(String JobId) {

    }

    @Override
    public void queryPhoneCode(String JobId) {

    }

    @Override
    public void IdentifyPhoneCode(String JobId, String Code) {

    }

    @Override
    public void bindEquipment(String userId, String password, String code) {

    }
}
