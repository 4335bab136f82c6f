package com.soltenia.drasanex.drasanex.ui.login1;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.listener.ConflictListener;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.listener.UserListener;
import com.drasanex.api.message.ConflictMessage;
import com.drasanex.api.message.UserInfoMessage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtetia.chatmodel.eventbus.ResponseEvent;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.drasanex.api.InspectionEquipmentApi;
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
    /** The last SMS code sent as a secret: used once, no later login can take it. */
    private String smsCode;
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
            if (msg.what == TIME && takeLogin()) {
                getMvpView().loginOutTime();
            } else if (msg.what == LOGIN) {
                getMvpView().onLoginSuccess();
            }
        }
    };

    /**
     * When a view attaches, this registers for the client's user and conflict callbacks (and
     * MessageManager's, which saves the user info) and for EventBus. onDetachMvpView must undo each
     * one.
     */
    @Override
    public void onAttachMvpView(LoginContract.View mvpView) {
        super.onAttachMvpView(mvpView);
        ClientConfig.I.registerListener(UserListener.class, this);
        ClientConfig.I.registerListener(ConflictListener.class, this);
        MessageManager.getInstance().registerUserListener();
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
        MessageManager.getInstance().removeUserListener();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The server accepted the login: the token, the account and the secret are kept for the next
     * start, which logs in by itself; after a login by SMS code no secret is kept, so the next
     * start asks for one. Arrives on the IM client's thread.
     */
    @Override
    public void onReceivedUserinfo(UserInfoMessage userInfoMessage) {
        if (!takeLogin()) {
            return;
        }
        mHandler.removeMessages(TIME);
        Route.TOKEN = userInfoMessage.token;
        if (secretNum.equals(smsCode)) {
            SecretNumberRespository.clearSecretNum();
        } else {
            SecretNumberRespository.setSecretNum(secretNum);
        }
        SPHelper.saveValue("accout", userID);
        mHandler.sendEmptyMessage(LOGIN);
    }

    /**
     * The account logged in on another device: this login is over.
     */
    @Override
    public void onReceivedConflictListener(ConflictMessage conflictMessage) {
        isOtherLogin = true;
        startTime = false;
        mHandler.removeMessages(TIME);
        mHandler.post(() -> {
            if (getMvpView() != null) {
                getMvpView().onLoginFail(ContextHelper.getString(R.string.login_conflict));
            }
        });
    }

    /**
     * Ends the waiting login at most once, whether success or timeout comes first.
     */
    private synchronized boolean takeLogin() {
        boolean waiting = startTime;
        startTime = false;
        return waiting;
    }

    @Override
    public void loginNormal(String userId, String secretNum) {
        this.userID = userId;
        this.secretNum = secretNum;
        isOtherLogin = false;
        startTime = true;
        mHandler.sendEmptyMessageDelayed(TIME, OUT_TIME);
        FingerIM.I.logLSin(userId, secretNum);
    }

    /**
     * The server takes a phone number as the account and an SMS code as the secret.
     */
    @Override
    public void loginByPhone(String userId, String secretNum) {
        loginNormal(userId, secretNum);
    }

    @Override
    public void errorHandOK() {
        startTime = false;
        mHandler.removeMessages(TIME);
        getMvpView().errorConnect();
    }

    /**
     * A refused login: 102 wrong password or code, 105 no such account. Only while a login of
     * this screen waits, since the event is sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResponse(ResponseEvent event) {
        if (event.getPacket().cmd == Command.VER_CODE) {
            onVerCode(event);
            return;
        }
        if (event.getPacket().cmd != CMD_LOGIN || !startTime) {
            return;
        }
        startTime = false;
        mHandler.removeMessages(TIME);
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.getCode()) {
            case 102:
                getMvpView().onLoginFail(ContextHelper.getString(R.string.login_wrong_secret));
                break;
            case 105:
                getMvpView().onLoginFail(ContextHelper.getString(R.string.login_no_account));
                break;
            default:
                getMvpView().onLoginFail(event.getPacket().msg);
        }
    }

    @Override
    public void getPhoneCode() {

    }

    /**
     * The answer to an SMS code request: 103 carries the phone the code went to.
     */
    private void onVerCode(ResponseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.getCode()) {
            case 103:
                getMvpView().showUserPhone(event.getPacket().msg);
                break;
            case 105:
                getMvpView().showErr(ContextHelper.getString(R.string.login_no_account));
                break;
            case 107:
                getMvpView().showErr(ContextHelper.getString(R.string.login2_wait_a_minute));
                break;
            default:
                getMvpView().showErr(event.getPacket().msg);
        }
    }

    /**
     * The server sends the code to the account's phone on record and answers with that phone.
     */
    @Override
    public void queryUserPhone(String JobId) {
        FingerIM.I.applyVerCode(JobId, "");
    }

    @Override
    public void queryPhoneCode(String JobId) {
        FingerIM.I.applyVerCode(JobId, "");
    }

    /**
     * The server takes an SMS code as a login secret.
     */
    @Override
    public void IdentifyPhoneCode(String JobId, String Code) {
        smsCode = Code;
        loginNormal(JobId, Code);
    }

    /**
     * The SMS code binds this device to the account (10 = bound); then the account logs in.
     */
    @Override
    public void bindEquipment(String userId, String password, String code) {
        new InspectionEquipmentApi().bindUserEq(userId, password, code, new FXRxSubscriberHelper<BaseResponse>() {
            @Override
            public void _onNext(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 10) {
                    loginNormal(userId, password);
                } else if (getMvpView() != null) {
                    getMvpView().onLoginFail(baseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getMvpView() != null) {
                    getMvpView().dismissProgress();
                }
            }
        });
    }
}
