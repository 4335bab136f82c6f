package com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soltenia.drasanex.drasanex.ui.main.PageModel;

import java.util.List;

/**
 * The pages of the clock-in screen (clock in, statistics), in the order of the list.
 */
public class SignTabAdapter extends FragmentPagerAdapter {
    private final List<PageModel> pages;

    public SignTabAdapter(FragmentManager fm, List<PageModel> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
