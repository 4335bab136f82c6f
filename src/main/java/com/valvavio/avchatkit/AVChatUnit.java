package com.valvavio.avchatkit;

import com.valvavio.avchatkit.module.UserInfo;

/**
 * Value types the kit hands between the app and its screens.
 */
public class AVChatUnit {

    /**
     * A user as the app's user-info provider describes it.
     */
    public static class UserInfoImpl implements UserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        public UserInfoImpl(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }
    }
}
