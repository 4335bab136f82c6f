package com.soltenia.drasanex.commons.bean.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.interf.IContactDialogListener;

/**
 * What can be done with a friend from a contacts list (long press): set the remark or delete the
 * friend. Either choice closes the dialog and goes to the listener.
 */
public class ContactListDialog extends Dialog {
    private final IChatUser user;
    private final IContactDialogListener listener;

    public ContactListDialog(Context context, int theme, IChatUser user, IContactDialogListener listener) {
        super(context, theme);
        this.user = user;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_list);
        TextView name = findViewById(R.id.tv_dialog_name);
        String remark = user.getRemarkName();
        name.setText(remark != null && !remark.isEmpty() ? remark : user.getUserNick());
        findViewById(R.id.tv_dialog_remark).setOnClickListener(v -> {
            dismiss();
            listener.onGroupOrTagName(user);
        });
        findViewById(R.id.tv_dialog_dele).setOnClickListener(v -> {
            dismiss();
            listener.onDeleFriend(user);
        });
    }
}
