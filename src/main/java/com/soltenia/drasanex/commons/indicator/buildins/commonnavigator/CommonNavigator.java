/*
 * A tab strip built from a CommonNavigatorAdapter. build() asks the adapter for a count, one title
 * view per index and one indicator, then lays the titles in a horizontal row. In adjust mode the
 * row shares the width equally; otherwise it sits in a scroll view. The indicator is placed at the
 * bottom. onPageSelected keeps the selected index and tells every title whether it is selected,
 * and tells the indicator which index is selected. Call setAdjustMode and setAdapter before build,
 * since build reads both.
 */
package com.soltenia.drasanex.commons.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行页签标题（adjustMode 时平分宽度，否则可横向滚动）和其下的指示器，由 CommonNavigatorAdapter 提供
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    /**
     * The selected index outlives rebuilds; build replays it at its end.
     */
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 按适配器建出标题和指示器
     */
    public void build() {
        // Rebuilding discards the previous titles and views, so build can be called again after
        // the adapter changes.
        removeAllViews();
        mTitles.clear();
        if (mAdapter == null) return;
        LinearLayout titles = new LinearLayout(getContext());
        titles.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            // In adjust mode, width 0 with weight 1 splits the row equally. For example, 4 titles
            // in 400px get 100px each.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Title views must also be Views, or this cast throws ClassCastException.
            titles.addView((View) title, lp);
        }
        if (mAdjustMode) {
            addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // A row wider than the navigator scrolls sideways, with its scrollbar hidden.
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(titles);
            addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // An indicator that is not a View still receives selections but is not shown.
        if (mIndicator instanceof View) {
            // Added last, so it draws above the titles, pinned to the bottom edge.
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }
        onPageSelected(mSelected);
    }

    public void onPageSelected(int position) {
        mSelected = position;
        // Every title is told its state on each call, so the previously selected one is reset. A
        // position outside the range leaves all titles deselected.
        for (int i = 0; i < mTitles.size(); i++) {
            if (i == position) {
                mTitles.get(i).onSelected(i, mTitles.size());
            } else {
                mTitles.get(i).onDeselected(i, mTitles.size());
            }
        }
        if (mIndicator != null) mIndicator.onPageSelected(position, mTitles.size());
    }
}
