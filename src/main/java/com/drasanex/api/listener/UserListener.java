/*
 * Receives user information messages through one callback, each message passed whole.
 */
package com.drasanex.api.listener;

import com.drasanex.api.FGListener;
import com.drasanex.api.message.UserInfoMessage;

/**
 * 用户监听器
 */
public interface UserListener extends FGListener{

    void onReceivedUserinfo(UserInfoMessage userInfoMessage);
}
