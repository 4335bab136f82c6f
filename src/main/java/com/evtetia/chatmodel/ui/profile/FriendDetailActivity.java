/*
 * Resolves one user, either from a passed UserBean or by id from the local roster, and fills the
 * detail fields from it. If the roster does not hold the id as a UserBean, only the id is known,
 * and the other fields show blank from null. A send-message button opens the single chat with that
 * user unless the id is missing or belongs to the signed-in user.
 */
package com.evtetia.chatmodel.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.db.ProviderUser;
import com.evtetia.chatmodel.helper.ChatHelper;
import com.evtetia.chatmodel.helper.ImageHelper;
import com.evtetia.chatmodel.ui.message.ChatActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;

/**
 * A user's details (name, department, job, job number, email) and, for someone else, a button
 * that opens the chat with the user.
 */
public class FriendDetailActivity extends BaseUserInfoActivity {
    private static final String EXTRA_USER = "user";
    private static final String EXTRA_USER_ID = "userId";

    private UserBean user;

    public static Intent createNormalIntent(Context context, UserBean user) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(EXTRA_USER, user);
        return intent;
    }

    /** The details of a user by id, as the local friend list holds them. */
    public static Intent createNormalIntent(Context context, String userId) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_friend_detail);
        // A full UserBean extra wins; the id extra is read only when it is absent.
        user = getIntent().getParcelableExtra(EXTRA_USER);
        if (user == null) {
            String userId = getIntent().getStringExtra(EXTRA_USER_ID);
            IChatUser stored = ProviderUser.selectRosterSingle(this, userId);
            if (stored instanceof UserBean) {
                user = (UserBean) stored;
            } else {
                // Fallback for ids the roster lacks; it keeps the id so the chat button still
                // opens the right chat.
                user = new UserBean();
                user.setUserId(userId);
            }
        }
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.friend_detail);
        initBackButton(toolbar, false);

        ImageHelper.loadAvatarPrivate(user.getAvatarUrl(), (ImageView) findViewById(R.id.iv_avatar), user.isValid(), user.isQuit());
        ((TextView) findViewById(R.id.tv_name)).setText(ChatHelper.getUserRemarkName(user.getRemarkName(), user.getUserNick(), user.getUserId()));
        ((TextView) findViewById(R.id.tv_nick)).setText(user.getEmpName());
        ((TextView) findViewById(R.id.tv_dept)).setText(user.getDptName());
        ((TextView) findViewById(R.id.tv_job)).setText(user.getJobName());
        ((TextView) findViewById(R.id.tv_emp_no)).setText(user.getEmpNo());
        ((TextView) findViewById(R.id.tv_email)).setText(user.getEmail());
        View send = findViewById(R.id.btn_send_message);
        // An unknown id or the user's own profile hides the button. The click listener below is
        // still attached, but it cannot be reached while the button is hidden.
        if (user.getUserId() == null || user.getUserId().equals(UserInfoRepository.getUserId())) {
            send.setVisibility(View.GONE);
        }
        // Opens a single chat with the default session flags.
        send.setOnClickListener(v -> startActivity(ChatActivity.createChatIntent(this, user)));
    }
}
