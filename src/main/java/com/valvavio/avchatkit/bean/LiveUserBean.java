/*
 * Plain holder for a live's viewers; a nested LiveUserInfo keeps id, name and avatar as given.
 */
package com.valvavio.avchatkit.bean;

/**
 * The viewers of a live.
 */
public class LiveUserBean {

    public static class LiveUserInfo {
        private String userId;
        private String userName;
        private String avatar;

        /**
         * Fields are assigned only here, so an instance never changes after it is built.
         */
        public LiveUserInfo(String userId, String userName, String avatar) {
            this.userId = userId;
            this.userName = userName;
            this.avatar = avatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
