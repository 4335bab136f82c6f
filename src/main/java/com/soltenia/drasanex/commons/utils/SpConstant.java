package com.soltenia.drasanex.commons.utils;

/**
 * 锁屏登录认证方式相关的 sp 配置
 *
 */
public class SpConstant {

    //sp key of 指纹登录、图形登录 认证方式切换
    public static final String LOGIN_VERIFICATION_MODE = "login_verification_mode";


    //sp key of 记录用户登录认证失败的次数
    public static final String TIME_RECORD = "time_record";

    //sp key of SIP 服务认证方式
    public static final String SIP_ABLE = "sip_able";

    //sp key of 用户手势密码
    public static final String GRAPHIC_PASSWORD = "graphic_password";

    //sp key of 记录用户是否开启指纹验证
    public static final String LOGIN_VERIFICATION_FINGERPRINT = "login_verification_fingerprint";

    //sp key of 记录用户是否开启过图形验证
    public static final String LOGIN_VERIFICATION_GRAPHIC = "login_verification_graphic";
    //sp key of 记录用户认证信息
    public static final String LOGIN_VERIFICATION_RECORD = "login_verification_record";
}
