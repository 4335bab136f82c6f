/*
 * Static checks for four credentials, each using the same rule: a credential is valid only when
 * its repository holds a non-null value and its stored expiry is later than
 * System.currentTimeMillis(). For FG the non-null value checked is the user info, not a token. The
 * OA and SSO expiries are looked up per user id. An expiry exactly equal to now counts as expired,
 * because the comparison is strict.
 */
package com.soltenia.drasanex.data.help_class;

import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.data.login.SSOTokenRepository;
import com.soltenia.drasanex.data.speench.BaiDuTokenRepository;
import com.soltenia.drasanex.data.work_center.OATokenRepository;

public class TokenHelper {

    public static boolean isFGTokenValid() {
        return UserInfoRepository.getInstance().getUserInfo() != null && UserInfoRepository.getTokenValidTime() > System.currentTimeMillis();
    }

    public static boolean isOATokenValid(String userId) {
        return OATokenRepository.getInstance().getOAToken() != null && OATokenRepository.getTokenValidTime(userId) > System.currentTimeMillis();
    }

    public static boolean isBaiduTokenValid() {
        return BaiDuTokenRepository.getInstance().getBaiduToken() != null && BaiDuTokenRepository.getTokenValidTime() > System.currentTimeMillis();
    }

    public static boolean isSSOTokenValid(String userId) {
        return SSOTokenRepository.getInstance().getSSOToken() != null && SSOTokenRepository.getTokenValidTime(userId) > System.currentTimeMillis();
    }
}
