/*
 * Edits a friend's remark. newIntent packs the current remark, the user id and the group into
 * extras, and initView puts the remark into an editable field. The toolbar's save button writes
 * the trimmed text through ProviderUser and reloads the roster warehouse before the screen closes.
 * The group extra is packed but never read here.
 */
package com.evtetia.chatmodel.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.date_warehouse.RosterDataWareHouse;
import com.evtetia.chatmodel.db.ProviderUser;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;

/**
 * Sets the remark (alias) of a friend; the contacts lists then show the friend by it.
 */
public class FriendAliasActivity extends BaseUserInfoActivity {
    private static final String EXTRA_REMARK = "remarkName";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_GROUP = "group";

    private EditText etRemark;
    private String userId;

    public static Intent newIntent(Context context, String remarkName, String userId, String group) {
        Intent intent = new Intent(context, FriendAliasActivity.class);
        intent.putExtra(EXTRA_REMARK, remarkName);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_GROUP, group);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_friend_alias);
        // save writes against this id, so the intent has to carry it.
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        etRemark = findViewById(R.id.et_remark);
        etRemark.setText(getIntent().getStringExtra(EXTRA_REMARK));
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.set_remark);
        initBackButton(toolbar, false);
        toolbar.setConfirmBt(getString(R.string.save), v -> save());
    }

    private void save() {
        // Because of the trim, input of only whitespace saves an empty remark.
        ProviderUser.updateRosterRemarkName(this, userId, etRemark.getText().toString().trim());
        // The reload lets the contact lists show the new remark without waiting for a roster push
        // from the server.
        RosterDataWareHouse.getInstance().getmIDateOperation().reloadAllData();
        finish();
    }
}
