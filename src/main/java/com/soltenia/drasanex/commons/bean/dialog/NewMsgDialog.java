/*
 * Three-choice menu whose labels depend on the flags passed in: the top item's text follows isTop
 * and the read item's text follows isUnread. Each choice closes the dialog and calls one listener
 * method with no arguments, so the caller has to know which conversation the menu was opened for.
 */
package com.soltenia.drasanex.commons.bean.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.interf.IDialogItemClickListener;

/**
 * 会话的长按菜单：删除会话、置顶（已置顶时取消置顶）、标为未读（有未读时标为已读）
 */
public class NewMsgDialog extends Dialog {
    private final String jid;
    private final boolean isGroup;
    private final boolean isUnread;
    private final boolean isTop;
    /**
     * May stay null; then each choice only closes the dialog.
     */
    private IDialogItemClickListener mListener;

    public NewMsgDialog(Context context, int theme, String jid, boolean isGroup, boolean isUnread, boolean isTop) {
        super(context, theme);
        this.jid = jid;
        this.isGroup = isGroup;
        this.isUnread = isUnread;
        this.isTop = isTop;
    }

    public void setItemClickListener(IDialogItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_msg);
        TextView tvTop = (TextView) findViewById(R.id.tv_top);
        TextView tvUnread = (TextView) findViewById(R.id.tv_unread);
        // Example: isTop true shows msg_cancel_top. The click still calls markTop, so the listener
        // has to decide from its own state whether to pin or unpin.
        tvTop.setText(isTop ? R.string.msg_cancel_top : R.string.msg_top);
        // Example: isUnread true shows msg_mark_read, yet the click calls markUnread; the listener
        // has to toggle based on the current state.
        tvUnread.setText(isUnread ? R.string.msg_mark_read : R.string.msg_mark_unread);
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses first, so the menu is gone before the callback runs, even
                // when no listener is set.
                dismiss();
                if (mListener != null) mListener.dele();
            }
        });
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.markTop();
            }
        });
        tvUnread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.markUnread();
            }
        });
    }
}
