package com.soltenia.drasanex.db;

import com.soltenia.drasanex.commons.base.data.UserInfoRepository;

/**
 * Whose local database the DAOs open: the logged-in user's.
 */
public class DaoManager {

    public static String getUserID() {
        return UserInfoRepository.getUserId();
    }
}
