package com.evtetia.chatmodel.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.listener.RosterListener;
import com.drasanex.api.message.RosterMessage;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.date_warehouse.RosterDataWareHouse;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.db.ProviderUser;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend list of the logged in user: the one place where the roster the IM server pushes
 * (after login and after a friend is deleted) reaches the local store and RosterDataWareHouse.
 * Also makes the users that are not friends but are shown like them (oneself, customer service).
 */
public class RosterManager {
    /** Relation status of a friend (t_emp_contact.status): the friend lists show only these. */
    public static final int STATUS_FRIEND = 4;
    public static final String SERVICE_USER_ID = "service";
    private static final RosterManager INSTANCE = new RosterManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final RosterListener rosterListener = new RosterListener() {
        @Override
        public void onReceivedRoster(RosterMessage rosterMessage) {
            // Only the roster of the app's own client is the logged in user's.
            if (rosterMessage.getConnection() != FingerIM.I.getConnection()) return;
            List<UserBean> rosters = new ArrayList<>();
            for (JsonElement e : rosterMessage.users) {
                rosters.add(createFriend(e.getAsJsonObject()));
            }
            saveRoster(rosters);
        }
    };

    public static RosterManager getInstance() {
        return INSTANCE;
    }

    public void registerRosterListener() {
        ClientConfig.I.registerListener(RosterListener.class, rosterListener);
    }

    /**
     * Makes the stored friends those of the list: friends no longer in it are deleted with their
     * chat, the others saved; what only this device knows of a friend (remark, star, group, chat
     * background, whether it is a new friend and seen) stays, and a friend not stored yet is saved
     * as a new, unseen one. Each friend's AV account (the user id) is mapped to the user, for the AV
     * kit's user info. The warehouse then reloads on the main thread.
     */
    void saveRoster(List<UserBean> rosters) {
        Context context = ContextHelper.getContext();
        List<UserBean> stored = ProviderUser.selectRosterPage(context, 1, -1);
        final List<UserBean> removed = new ArrayList<>();
        if (stored != null) {
            for (UserBean old : stored) {
                int index = rosters.indexOf(old);
                if (index < 0) {
                    removed.add(old);
                    continue;
                }
                UserBean user = rosters.get(index);
                user.setRemarkName(old.getRemarkName());
                user.setStar(old.getStar());
                user.setGroup(old.getGroup());
                user.setBgId(old.getBgId());
                user.setNewStatus(old.getNewStatus());
                user.setHasReaded(old.hasReaded());
            }
        }
        ProviderUser.updateOrInsertRosterList(context, rosters);
        for (UserBean user : rosters) {
            SPManagerUtil.putValue(user.getUserId(), user.getUserId());
        }
        for (UserBean user : removed) {
            ProviderUser.deleRoster(context, user.getUserId());
            ProviderChat.deleChat(context, user.getUserId());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RosterDataWareHouse.getInstance().getmIDateOperation().deleteDataList(removed);
                RosterDataWareHouse.getInstance().getmIDateOperation().reloadAllData();
            }
        });
    }

    /** A friend from the user info the server sends. */
    private static UserBean createFriend(JsonObject info) {
        UserBean bean = new UserBean();
        bean.setUserId(string(info, "userid"));
        bean.setUserNick(string(info, "usernick"));
        bean.setEmpName(string(info, "empName"));
        bean.setEmpNo(string(info, "empNo"));
        bean.setDptNo(string(info, "dptNo"));
        bean.setDptName(string(info, "dptName"));
        bean.setJobName(string(info, "jobname"));
        bean.setWorkAddress(string(info, "workAddress"));
        bean.setAvatarUrl(string(info, "image"));
        bean.setUserSip(string(info, "userSip"));
        bean.setSex(string(info, "sex"));
        bean.setEmail(string(info, "email"));
        bean.setValid(info.has("isvalid") ? info.get("isvalid").getAsInt() : 1);
        bean.setRelationStatus(STATUS_FRIEND);
        bean.setNewStatus(1);
        bean.setHasReaded(false);
        return bean;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The logged in user, shown as a contact. */
    public UserBean createUser(UserInfo info) {
        UserBean bean = new UserBean();
        if (info == null) return bean;
        bean.setUserId(info.getUserid());
        bean.setUserNick(info.getUsernick());
        bean.setEmpName(info.getEmpName());
        bean.setEmpNo(info.getEmpNo());
        bean.setDptName(info.getDptName());
        bean.setJobName(info.getJobname());
        bean.setWorkAddress(info.getWorkAddress());
        bean.setAvatarUrl(info.getImage());
        bean.setUserSip(info.getUserSip());
        bean.setValid(info.getIsvalid());
        return bean;
    }

    /** The customer service account, shown as a contact. */
    public UserBean createServiceUser() {
        UserBean bean = new UserBean();
        bean.setUserId(SERVICE_USER_ID);
        bean.setUserNick(ContextHelper.getString(R.string.service_user_nick));
        return bean;
    }
}
