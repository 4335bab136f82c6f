/*
 * Wraps the search bar view above a list. A tap anywhere on the bar passes the bar's current text
 * to the listener, and the holder can show the bar or hide it completely.
 */
package com.soltenia.drasanex.drasanex.ui.search;

import android.view.View;
import android.widget.TextView;

import com.evtetia.chatmodel.interf.ISearchClickListener;
import com.soltenia.drasanex.drasanex.R;

/**
 * 列表上方的搜索框：点击交给 ISearchClickListener（打开搜索界面）
 */
public class ControllerSearch {
    private final View mView;
    private final TextView tvSearch;
    private ISearchClickListener mListener;

    public ControllerSearch(View view) {
        this.mView = view;
        this.tvSearch = (TextView) view.findViewById(R.id.tv_search);
        // The whole bar is the click target, not only the text view; taps made before a listener
        // is set are dropped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.search(tvSearch.getText().toString());
            }
        });
    }

    public void setOnClickListener(ISearchClickListener listener) {
        this.mListener = listener;
    }

    public View getView() {
        return mView;
    }

    public void setVisibility(boolean visible) {
        mView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
