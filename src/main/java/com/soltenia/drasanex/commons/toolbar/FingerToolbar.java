/*
 * Toolbar whose content comes from one of three ToolbarLayout variants, chosen by the
 * toolbar_layout_type XML attribute when the view is built. The constructor reads the layout type
 * and an optional title_str from the styled attributes and recycles the TypedArray. It then builds
 * and attaches the layout, and only after that applies the title, because setTitleText needs the
 * layout to exist.
 */
package com.soltenia.drasanex.commons.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;

public class FingerToolbar extends Toolbar {

    private static final int SIMPLE = 0;
    private static final int MULTIPLE = 1;
    private static final int MAIN = 2;
    private int layoutType;
    private ToolbarLayout toolbarLayout;

    public FingerToolbar(Context context) {
        this(context, null);
    }

    public FingerToolbar(Context context, AttributeSet attrs) {
        // Uses appcompat's toolbarStyle as the default style attribute, so themed toolbar styling
        // applies when inflated from XML.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public FingerToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs
                , com.soltenia.drasanex.commons.R.styleable.FingerToolbar, defStyleAttr, 0);
        // If the attribute is missing, the type is SIMPLE.
        layoutType = a.getInt(com.soltenia.drasanex.commons.R.styleable.FingerToolbar_toolbar_layout_type, SIMPLE);
        String TitleStr = a.getString(com.soltenia.drasanex.commons.R.styleable.FingerToolbar_title_str);
        a.recycle();
        intToolbarLayout();
        if (!TextUtils.isEmpty(TitleStr)) {
            toolbarLayout.setTitleText(TitleStr);
        }
    }

    private void intToolbarLayout() {
        // Any value other than 0, 1 or 2 also falls back to the simple layout, so toolbarLayout is
        // never left null.
        switch (layoutType) {
            case SIMPLE:
                toolbarLayout = new SimpleToolbarLayout();
                break;
            case MULTIPLE:
                toolbarLayout = new MultipleToolbarLayout();
                break;
            case MAIN:
                toolbarLayout = new MainToolBarLayout();
                break;
            default:
                toolbarLayout = new SimpleToolbarLayout();
        }
        // Attaches the chosen layout to this toolbar; getToolbarLayout returns the same instance
        // for later customisation.
        toolbarLayout.attachToToolBar(getContext(), this);
    }

    public ToolbarLayout getToolbarLayout() {
        return toolbarLayout;
    }
}
