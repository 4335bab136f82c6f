/*
 * A centred, single-line TextView tab that sets its text colour to the selected or normal colour
 * as CommonNavigator reports its state.
 */
package com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 文字页签：选中时为 selectedColor，否则为 normalColor
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both colours are 0 until their setters are called.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // The normal colour is applied at once because the tab shows unselected until a selection
        // arrives.
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Takes the colour set at the time of the call; changing mSelectedColor later has no
        // effect until the next selection.
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
