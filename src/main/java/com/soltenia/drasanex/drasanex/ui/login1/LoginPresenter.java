package com.soltenia.drasanex.drasanex.ui.login1;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.listener.ConflictListener;
import com.drasanex.api.listener.UserListener;
import com.drasanex.api.message.ConflictMessage;
import com.drasanex.api.message.UserInfoMessage;

import org.greenrobot.eventbus.EventBus;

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
