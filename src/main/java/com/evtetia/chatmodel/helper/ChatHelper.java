package com.evtetia.chatmodel.helper;

import android.text.TextUtils;
import android.widget.TextView;

import com.drasanex.proto.message.Muc;
import com.soltenia.drasanex.commons.utils.RoleStatusUtil;

/**
 * Small rules of how users and groups are shown in the chat screens.
 */
public class ChatHelper {

    /** The name a friend is shown by: the remark, else the nick, else the user id. */
    public static String getUserRemarkName(String remarkName, String userNick, String userId) {
        if (!TextUtils.isEmpty(remarkName)) return remarkName;
        if (!TextUtils.isEmpty(userNick)) return userNick;
        return userId;
    }

    /** The name of a work area code (RoleStatusUtil.MAP), or the code itself when none is known. */
    public static String getWorkAddress(String workAddress) {
        String name = workAddress == null ? null : RoleStatusUtil.MAP.get(workAddress);
        return name != null ? name : workAddress;
    }

    /** Whether this user (login name or id) owns the group. */
    public static boolean isMucOwer(Muc.MucItem item, String userName) {
        return item != null && userName != null && userName.equalsIgnoreCase(item.getOwner());
    }

    /** The suffix of the system accounts (notices, pushes). */
    private static final String SYSTEM_SUFFIX = "@system";

    /** A system account's chat: not in the contacts, no profile page. */
    public static boolean isSystemUser(String userId) {
        return userId != null && userId.toLowerCase().contains(SYSTEM_SUFFIX);
    }

    /** Tints the label in the badge colour of the user's work area, keeping its text. */
    public static void setWorkAddress(String workAddress, TextView textView) {
        CharSequence text = textView.getText();
        RoleStatusUtil.initUserStatus(RoleStatusUtil.IS_NORMAL, getWorkAddress(workAddress), textView);
        textView.setText(text);
    }

    /** "department job", leaving out what is empty. */
    public static void setDptAndJob(String dptName, String jobName, TextView textView) {
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(dptName) ? "" : dptName);
        if (!TextUtils.isEmpty(jobName)) {
            text.append(text.length() > 0 ? " " : "").append(jobName);
        }
        textView.setText(text);
    }
}
