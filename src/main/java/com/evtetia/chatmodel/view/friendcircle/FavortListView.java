package com.evtetia.chatmodel.view.friendcircle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The line of names who liked a friend-circle post.
 */
public class FavortListView extends TextView {

    public FavortListView(Context context) {
        super(context);
    }

    public FavortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
