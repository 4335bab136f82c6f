package com.valvavio.avchatkit.model;

import com.valvavio.avchatkit.module.UserInfo;

/**
 * 快捷接口类
 * 名片中显示的用户信息提供者
 */
public abstract class IUserInfoProvider {

    /**
     * 获取用户信息
     */
    public abstract UserInfo getUserInfo(String account);

    /**
     * 名片中显示用户名
     */
    public abstract String getUserDisplayName(String account);
}
