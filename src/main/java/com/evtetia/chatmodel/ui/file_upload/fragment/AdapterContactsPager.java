/*
 * Feeds a ViewPager from a fixed list of fragments, one page per entry, with optional titles
 * matched by position.
 */
package com.evtetia.chatmodel.ui.file_upload.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 文件类型页：每页一个 fragment，标题为同位置的标题（若有）
 */
public class AdapterContactsPager extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public AdapterContactsPager(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list only; the titles may be fewer or null.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or out-of-range title gives null instead of throwing; for example, three
        // fragments with two titles leave page 2 untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
