/*
 * Serves a replaceable list of fragments to the pager, each titled by the title at the same index.
 * After setFragments, getItemPosition reports POSITION_NONE for any fragment no longer in the
 * list, so the pager drops it. getItemId uses each instance's identity hash, so a new instance at
 * the same index normally gets a new id and is created through getItem rather than reused.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soltenia.drasanex.commons.base.BaseFragment;

import java.util.List;

/**
 * The pages of a tab host: one fragment each, titled by the title at the same index (if any).
 */
public class AdapterContactsPager extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private final List<String> titles;

    public AdapterContactsPager(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or one shorter than the pages, leaves those pages without a title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
