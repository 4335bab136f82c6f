/*
 * Searches the recent conversations on every text change and shows the matches with
 * AdapterMessageRecycler. Each search loads all recents, attaches each one's last message, and
 * keeps those whose nick, group name, chat id or last-message text contains the keyword. Unread
 * counts are read only for the rows kept. Tapping a row or its avatar opens the chat with the
 * session's saved flags.
 */
package com.evtetia.chatmodel.ui.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.interf.IChatItemClickListener;
import com.evtetia.chatmodel.ui.message.AdapterMessageRecycler;
import com.evtetia.chatmodel.ui.message.ChatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索会话：名字、群名、账号或最后一条消息含关键字的最近会话，点击进入聊天
 */
public class SearchActivity extends BaseUserInfoActivity {
    private AdapterMessageRecycler mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        RecyclerView rvResult = (RecyclerView) findViewById(R.id.rv_result);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdapterMessageRecycler(this);
        // Lets the adapter tell single-chat last messages, addressed to this user, from group ones
        // when it prefixes sender names.
        mAdapter.setUserId(getUserId_2());
        mAdapter.setItemClickListener(new IChatItemClickListener() {
            @Override
            public void clickAvatar(RecentMessage model) {
                click(model);
            }

            @Override
            public void click(RecentMessage model) {
                startActivity(chatIntent(model));
            }

            // A long press does nothing here.
            @Override
            public void onLongClick(RecentMessage model) {
            }
        });
        rvResult.setAdapter(mAdapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so "  ann " searches for "ann"; an empty box clears the
                // results.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        List<RecentMessage> result = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword and the fields are both lowercased with Locale.ROOT, so "Ann" finds
            // "JOANNA" whatever the device language.
            String key = keyword.toLowerCase(Locale.ROOT);
            for (RecentMessage recent : ProviderChat.selectAllLevelRecents(this, ProviderChat.LEVEL_ALL, 0)) {
                // Chat type 0 loads the last group message.
                recent.setLastMessage(ProviderChat.getLastMessage(recent.getChatId(), recent.getChatType() == 0));
                if (matches(recent, key)) {
                    recent.setUnreadCount(ProviderChat.selectUnreadMessageCountOfUser(this, recent.getChatId()));
                    result.add(recent);
                }
            }
        }
        mAdapter.bindData(result);
    }

    /**
     * Null fields are skipped, so a recent with no last message can still match on its names or
     * id.
     */
    private static boolean matches(RecentMessage recent, String key) {
        String last = recent.getLastMessage() == null ? null : recent.getLastMessage().getContent();
        for (String value : new String[]{recent.getNick(), recent.getGroupName(), recent.getChatId(), last}) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(key)) return true;
        }
        return false;
    }

    private Intent chatIntent(RecentMessage recent) {
        // Type 0 opens a group chat titled by the group name. Anything else becomes a single chat
        // with a UserBean built from the recent's id, nick and avatar, so the title is the nick
        // or, if that is empty, the id.
        if (recent.getChatType() == 0) {
            return ChatActivity.createChatIntent(this, recent.getChatId(), recent.getGroupName(), 0,
                    recent.getBackgroundId(), recent.getNotDisturb(), recent.getTopFlag(), recent.getWorkAddress(),
                    recent.getRoomType());
        }
        UserBean user = new UserBean();
        user.setUserId(recent.getChatId());
        user.setUserNick(recent.getNick());
        user.setAvatarUrl(recent.getAvatarUrl());
        return ChatActivity.createChatIntent(this, user, recent.getBackgroundId(), recent.getNotDisturb(),
                recent.getTopFlag(), recent.getWorkAddress(), recent.getRoomType());
    }
}
