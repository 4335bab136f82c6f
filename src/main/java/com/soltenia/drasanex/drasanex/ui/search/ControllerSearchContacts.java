package com.soltenia.drasanex.drasanex.ui.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evtetia.chatmodel.interf.ISearchTypeClickListener;
import com.soltenia.drasanex.drasanex.R;

/**
 * The search box of a contacts search (layout view_search_contacts): the search key or the
 * keyboard's search action hands the typed keyword to the listener.
 */
public class ControllerSearchContacts {
    private final EditText etKeyword;
    private ISearchTypeClickListener listener;
    /** What is searched (6: the members of a department). */
    private int searchType;

    public ControllerSearchContacts(View view) {
        etKeyword = view.findViewById(R.id.et_search_keyword);
        view.findViewById(R.id.tv_search_go).setOnClickListener(v -> search());
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setOnClickListener(ISearchTypeClickListener listener) {
        this.listener = listener;
    }

    private void search() {
        if (listener != null) listener.search(etKeyword.getText().toString(), true);
    }
}
