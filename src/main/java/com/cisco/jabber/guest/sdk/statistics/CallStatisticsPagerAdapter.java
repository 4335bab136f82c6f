/*
 * Supplies three statistics pages, one fragment per tab type, with position and type always equal.
 * The ID_ constants also act as CallStatisticsHelper.STATISTICS_MEDIA_TYPE ordinals in the list
 * adapter, so their values must follow that enum's order.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class CallStatisticsPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGER_COUNT = 3;
    static final int ID_VEDIO = 0;
    static final int ID_AUDIO = 1;
    static final int ID_PRESENTATION = 2;

    public CallStatisticsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        int type = getItemTypeByPosition(position);
        return CallStatisticsFragment.newInstance(type);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

    /**
     * Identity mapping; changing it requires a matching change in getItemTypeByPosition.
     */
    public int getPositionByType(int type) {
        return type;
    }

    public int getItemTypeByPosition(int position) {
        return position;
    }

}
