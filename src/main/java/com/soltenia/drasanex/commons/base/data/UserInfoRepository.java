package com.soltenia.drasanex.commons.base.data;

import com.soltenia.drasanex.commons.utils.SPManagerUtil;

/**
 * The logged-in user's info, kept in memory and in the prefs store, so a restart still knows who
 * logged in last. The static getters read fields of it; with nobody logged in they give empty values.
 */
public class UserInfoRepository {
    private static final String KEY_USER_INFO = "user_info";
    private static final UserInfoRepository INSTANCE = new UserInfoRepository();
    private UserInfo userInfo;

    public static UserInfoRepository getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = SPManagerUtil.getValue(KEY_USER_INFO, new UserInfo());
        }
        return userInfo;
    }

    public synchronized void saveUserInfo(UserInfo info) {
        userInfo = info;
        SPManagerUtil.putValue(KEY_USER_INFO, info);
    }

    public static String getUserId() {
        return INSTANCE.getUserInfo().getUserid();
    }

    public static String getUserName() {
        return INSTANCE.getUserInfo().getUsername();
    }

    public static String getUsernick() {
        return INSTANCE.getUserInfo().getUsernick();
    }

    public static String getUserSip() {
        return INSTANCE.getUserInfo().getUserSip();
    }

    public static int getIsvalid() {
        return INSTANCE.getUserInfo().getIsvalid();
    }

    public static String getImage() {
        return INSTANCE.getUserInfo().getImage();
    }

    public static String getEmpNo() {
        return INSTANCE.getUserInfo().getEmpNo();
    }

    public static String getEmpName() {
        return INSTANCE.getUserInfo().getEmpName();
    }

    public static String getDptName() {
        return INSTANCE.getUserInfo().getDptName();
    }

    public static long getTokenValidTime() {
        return INSTANCE.getUserInfo().getTokenValidTime();
    }
}
