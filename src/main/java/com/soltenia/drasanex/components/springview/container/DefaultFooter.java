package com.soltenia.drasanex.components.springview.container;

import android.content.Context;
import android.view.Gravity;

/**
 * Plain load-more footer: the default header's line of text, at the bottom.
 */
public class DefaultFooter extends DefaultHeader {
    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载", "正在加载…", Gravity.BOTTOM);
    }
}
