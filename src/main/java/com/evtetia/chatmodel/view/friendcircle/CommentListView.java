/*
 * A LinearLayout that stacks its children vertically, whichever constructor builds it.
 */
package com.evtetia.chatmodel.view.friendcircle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of comments under a friend-circle post.
 */
public class CommentListView extends LinearLayout {

    public CommentListView(Context context) {
        // Goes through the two-argument constructor, so the vertical orientation is set on this
        // path too.
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
