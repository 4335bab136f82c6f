package com.soltenia.drasanex.drasanex.ui.me.collection.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The note editor: a scrolling column that starts with one text field, where the note's paragraphs
 * (and the pictures the note screen inserts) are kept.
 */
public class RichTextEditor extends ScrollView {

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText first = new EditText(context);
        first.setGravity(Gravity.TOP);
        first.setBackground(null);
        column.addView(first, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
