/*
 * Lists the new friends that EmpContactDao returns, names each one by remark, nick or id as
 * ChatHelper chooses, and marks every unread one as read while the list is built. Tapping a row
 * opens FriendDetailActivity for that friend.
 */
package com.evtetia.chatmodel.ui.contacts;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.db.EmpContactDao;
import com.evtetia.chatmodel.helper.ChatHelper;
import com.evtetia.chatmodel.ui.profile.FriendDetailActivity;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The new friends, newest first; seeing them here marks them read (the contacts head row counts
 * the unread ones). A tap opens the friend's details.
 */
public class ActivityNewFriends extends BaseUserInfoActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_friends);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.new_apply);
        initBackButton(toolbar, false);

        // The DAO is scoped to the logged in user's id, which comes from the base activity.
        EmpContactDao dao = new EmpContactDao(this, getUserId_2());
        List<IChatUser> friends = dao.selectAllNewFriend();
        // A null result is treated as an empty list, so the screen still opens.
        if (friends == null) friends = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (IChatUser friend : friends) {
            names.add(ChatHelper.getUserRemarkName(friend.getRemarkName(), friend.getUserNick(), friend.getUserId()));
            // Only unread rows are written, and the write happens when the screen opens, not on a
            // tap; the objects in memory keep their old flag.
            if (!friend.hasReaded()) dao.updateHasReaded(friend.getUserId(), 1);
        }
        final List<IChatUser> users = friends;
        ListView list = findViewById(R.id.lv_new_friends);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The cast assumes the DAO returns UserBean instances; a position indexes users and names
        // alike because both were filled in the same order.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(FriendDetailActivity.createNormalIntent(this, (UserBean) users.get(position))));
    }
}
