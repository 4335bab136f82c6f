package com.soltenia.drasanex.drasanex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ViewUserMenuBinding;

/**
 * One menu row: the title (attribute menu_title), a red point for news and a right arrow; the
 * left icon stays hidden. Its content is the view_user_menu layout.
 */
public class UserMenuView extends LinearLayout {

    private final ViewUserMenuBinding ui;

    public UserMenuView(Context context) {
        this(context, null);
    }

    public UserMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ui = ViewUserMenuBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserMenuView);
        ui.tvTitle.setText(a.getString(R.styleable.UserMenuView_menu_title));
        a.recycle();
        ui.ivLeft.setVisibility(View.GONE);
        ui.ivPoint.setVisibility(View.GONE);
    }

    /** The title size in sp. */
    public void setTextSize(int size) {
        ui.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Shows or hides the red point beside the title. */
    public void setPointVisibility(boolean visible) {
        ui.ivPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
