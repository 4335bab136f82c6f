package com.evtetia.chatmodel.db;

import android.content.Context;

import com.evtetia.chatmodel.bean.UserBean;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.interf.IChatUser;

import java.util.List;

/**
 * 当前登录用户的好友（t_emp_contact）
 */
public class ProviderUser {

    private static EmpContactDao dao(Context context) {
        return new EmpContactDao(context, UserInfoRepository.getUserId());
    }

    public static IChatUser selectRosterSingle(Context context, String userId) {
        return dao(context).selectSingle(userId);
    }

    /**
     * 从第 startPosition 个（从1开始）好友起取 size 个，size 为负数时取到最后
     */
    public static List<UserBean> selectRosterPage(Context context, int startPosition, int size) {
        return dao(context).selectPageFriend(startPosition, size);
    }

    public static void updateOrInsertRosterList(Context context, List<UserBean> rosters) {
        dao(context).updateRosterlist(rosters);
    }

    public static boolean deleRoster(Context context, String userId) {
        return dao(context).delete(userId);
    }

    /**
     * 未读的新朋友数量
     */
    public static int getUnreadedRosterCount() {
        return dao(ContextHelper.getContext()).selectUnreadRosterCount();
    }
}
