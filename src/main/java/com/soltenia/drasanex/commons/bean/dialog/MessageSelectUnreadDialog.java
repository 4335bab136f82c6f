/*
 * Builds one tappable row per bean in onCreate, from the list given to the constructor. A tap
 * closes the dialog and hands that bean to the listener. The listener field is read only when a
 * tap happens, so setListener may be called before or after show.
 */
package com.soltenia.drasanex.commons.bean.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.bean.MessageSelectedBean;
import com.soltenia.drasanex.commons.interf.IMessageSelectedListener;

import java.util.List;

/**
 * 有未读消息的工作区域，选一个交给监听
 */
public class MessageSelectUnreadDialog extends Dialog {
    private final List<MessageSelectedBean> mList;
    /**
     * May stay null; in that case a tap only closes the dialog.
     */
    private IMessageSelectedListener mListener;

    public MessageSelectUnreadDialog(Context context, int theme, List<MessageSelectedBean> list) {
        super(context, theme);
        this.mList = list;
    }

    public void setListener(IMessageSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_select_unread);
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_items);
        // Rows follow list order; an empty list gives a dialog with no rows.
        for (final MessageSelectedBean bean : mList) {
            // The container is passed so the row gets its layout params, but attachToRoot is false
            // so inflate returns the row itself; true would return the container and break the
            // TextView cast.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_message_select_unread, container, false);
            item.setText(bean.getEmpName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, whether or not a listener is
                    // set.
                    dismiss();
                    if (mListener != null) mListener.onItemClick(bean);
                }
            });
            container.addView(item);
        }
    }
}
