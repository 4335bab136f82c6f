/*
 * Shows every stored roster user in a multiple-choice list and pre-checks those passed in
 * "selectUsers", matching them by user id. Confirm returns the checked users under the same extra
 * with RESULT_OK. The "operation" extra sets the title: 22 gives the report-people title and any
 * other value the members title. users and the ListView are fields because confirm reads the
 * checked positions back against that list.
 */
package com.evtetia.chatmodel.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.db.ProviderUser;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks people among the user's contacts: "operation" says what for (22 the people a clock-in
 * is reported to, 88 the members of a meeting); "selectUsers" are checked already. Confirm hands
 * the checked people back as "selectUsers".
 */
public class GroupSelectListActivity extends AppCompatActivity {
    public static final int OPERATION_REPORT = 22;
    private List<UserBean> users;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_select_list);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(getIntent().getIntExtra("operation", 0) == OPERATION_REPORT
                ? R.string.select_report_people : R.string.select_members);
        toolbar.setBack(v -> finish());
        toolbar.setConfirmBt(getString(R.string.select_confirm), v -> confirm());

        // This is the same page call RosterManager uses to read the stored friends; names is built
        // in the same order, so list positions index users directly.
        users = ProviderUser.selectRosterPage(this, 1, -1);
        List<String> names = new ArrayList<>();
        for (UserBean user : users) {
            // The employee name is preferred, and the nick is used when it is empty.
            names.add(TextUtils.isEmpty(user.getEmpName()) ? user.getUserNick() : user.getEmpName());
        }
        listView = findViewById(R.id.lv_select);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<UserBean> selected = getIntent().getParcelableArrayListExtra("selectUsers");
        // Matching is by user id, not by object equality, because the beans that come through the
        // intent are separate Parcelable copies; each preselected user is compared with every row.
        if (selected != null) {
            for (UserBean picked : selected) {
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i).getUserId().equals(picked.getUserId())) listView.setItemChecked(i, true);
                }
            }
        }
    }

    private void confirm() {
        ArrayList<UserBean> picked = new ArrayList<>();
        // The sparse array holds only positions that were toggled, and get returns false for every
        // other position, so untouched rows are skipped.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < users.size(); i++) {
            if (checked.get(i)) picked.add(users.get(i));
        }
        // Leaving through the toolbar's back finishes without setting a result, so in that case
        // the caller gets RESULT_CANCELED.
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectUsers", picked));
        finish();
    }
}
