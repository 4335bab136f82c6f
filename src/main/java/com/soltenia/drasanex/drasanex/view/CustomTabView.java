package com.soltenia.drasanex.drasanex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

/**
 * One tab of the bottom bar: an icon over a title (attributes tab_icon and tab_title). Its
 * selected state passes to both, so state-list drawables and colours follow it.
 */
public class CustomTabView extends LinearLayout {

    public CustomTabView(Context context) {
        this(context, null);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTabView);
        int icon = a.getResourceId(R.styleable.CustomTabView_tab_icon, 0);
        CharSequence title = a.getText(R.styleable.CustomTabView_tab_title);
        a.recycle();
        if (icon != 0) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(icon);
            iv.setDuplicateParentStateEnabled(true);
            addView(iv);
        }
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setDuplicateParentStateEnabled(true);
        addView(tv);
    }
}
