/*
 * Holds SIP server host settings as public static strings that are not final, so any code can
 * switch the host at run time.
 */
package com.soltenia.drasanex.commons.global;

/**
 * @Description：服务器地址
 */

public class BaseURL {
    /**
     * 域名变量
     */
    public static String LINPHONE_DOMAIN_ADDRESS = "10.3.6.172";

    /*注册地址*/
    public static String LINPHONE_RELEASE_ADDRESS = "172.16.15.252";
    public static String LINPHONE_INTRANET_ADDRESS = "10.3.6.172";
    public static String LINPHONE_OUTSIDENET_ADDRESS = "sip.linphone.org";
}
