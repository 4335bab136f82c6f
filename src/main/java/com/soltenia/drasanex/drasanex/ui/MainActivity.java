package com.soltenia.drasanex.drasanex.ui;

import android.view.View;
import android.widget.TextView;

import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.soltenia.drasanex.drasanex.R;

/**
 * The main screen after login: the title bar, the tab pages and the bottom tabs; the messages
 * tab's unread count, and the search row of the messages list that scrolling shows and hides.
 */
public class MainActivity extends BaseUserInfoActivity {
    private TextView tvTitle;
    private TextView tvMsgUnread;
    private boolean searchItemShow = true;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        tvTitle = findViewById(R.id.tv_main_title);
        tvMsgUnread = findViewById(R.id.tv_msg_unread);
        setTitleText(getString(R.string.app_name));
        initUnreadCounts();
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public boolean isSearchItemShow() {
        return searchItemShow;
    }

    /**
     * Sums the unread messages of every recent chat onto the messages tab; none hides the count.
     */
    public void initUnreadCounts() {
        int unread = 0;
        for (RecentMessage recent : ProviderChat.selectAllLevelRecents(this, ProviderChat.LEVEL_ALL, 0)) {
            unread += ProviderChat.selectUnreadMessageCountOfUser(this, recent.getChatId());
        }
        tvMsgUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvMsgUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }
}
