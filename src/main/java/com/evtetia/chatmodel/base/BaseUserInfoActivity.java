package com.evtetia.chatmodel.base;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * A screen of the logged-in user: it gives the user's id, info and avatar, and receives EventBus
 * events on its @Subscribe methods while it exists.
 */
public class BaseUserInfoActivity extends BaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // A screen without @Subscribe methods receives no events.
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public String getUserId_2() {
        return UserInfoRepository.getUserId();
    }

    public UserInfo getUserInfo() {
        return UserInfoRepository.getInstance().getUserInfo();
    }

    public String getUserAvatar() {
        return UserInfoRepository.getImage();
    }
}
