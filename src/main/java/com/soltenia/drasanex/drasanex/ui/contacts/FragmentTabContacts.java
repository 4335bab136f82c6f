/*
 * Builds the all, friends and groups pages, each told that this fragment is its parent, and puts
 * them in a ViewPager with tabs. mCurrentPager tracks the shown page. Selecting a page, resuming,
 * or a notifyResumeData call asks that page to refresh, and scroll notices go to that page. The
 * pages can read and flip showQuitRosters. The remark and delete actions of the contact dialog are
 * carried out here.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.ui.contacts.FriendAliasActivity;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.interf.IContactDialogListener;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contacts tab: all contacts (head rows, departments, friends, groups), friends only, and the
 * groups, as pages. It keeps whether friends who have left are shown, and carries out the contact
 * dialog's actions (remark, delete) for its pages.
 */
public class FragmentTabContacts extends BaseFragment implements IContactDialogListener {
    private ViewPager viewPager;
    private List<BaseFragment> fragments;
    private AdapterContactsPager mAdapter;
    private int mCurrentPager;
    private boolean showQuitRosters = false;

    public static FragmentTabContacts newInstance() {
        return new FragmentTabContacts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_contacts, container, false);
    }

    @Override
    protected void initView() {
        FragmentContactsAllFriend all = new FragmentContactsAllFriend();
        all.setParentFragment(this);
        FragmentContactsFriend friends = new FragmentContactsFriend();
        friends.setParentFragment(this);
        FragmentContactsPersonalCompanyGroups groups = FragmentContactsPersonalCompanyGroups.newInstance(0);
        groups.setParentFragment(this);
        // The list order fixes the page indices: 0 is all, 1 is friends, 2 is groups, and the
        // titles follow the same order.
        fragments = new ArrayList<>(Arrays.<BaseFragment>asList(all, friends, groups));
        List<String> titles = Arrays.asList(getString(R.string.contacts_tab_all),
                getString(R.string.contacts_tab_friends), getString(R.string.contacts_tab_groups));

        viewPager = getView().findViewById(R.id.vp_contacts);
        mAdapter = new AdapterContactsPager(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshData(position);
            }
        });
        ((TabLayout) getView().findViewById(R.id.tab_contacts)).setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pages are resumed after this fragment: their data is asked for once they are.
        getView().post(() -> refreshData(mCurrentPager));
    }

    /** The page at index is shown: it brings its data up to date. */
    public void refreshData(int index) {
        // Before initView the list is null, and an index past the pages is ignored; in both cases
        // mCurrentPager is left unchanged.
        if (fragments != null && index < fragments.size()) {
            mCurrentPager = index;
            fragments.get(index).notifyResumeData();
        }
    }

    @Override
    public void notifyResumeData() {
        super.notifyResumeData();
        refreshData(mCurrentPager);
    }

    @Override
    public void notifyScrollData() {
        super.notifyScrollData();
        // mCurrentPager starts at 0, so before any selection the first page gets the notice.
        if (fragments != null) fragments.get(mCurrentPager).notifyScrollData();
    }

    public boolean getShowQuitRosters() {
        return showQuitRosters;
    }

    /**
     * Only flips the flag; the pages see it when they next read getShowQuitRosters.
     */
    public void changeShowQuitRosters() {
        showQuitRosters = !showQuitRosters;
    }

    @Override
    public void onGroupOrTagName(IChatUser user) {
        // A user who has quit cannot be given a remark, so a toast is shown and no screen opens.
        if (user.isQuit()) {
            T.show(getString(R.string.quit_no_remark));
            return;
        }
        Intent mIntent = FriendAliasActivity.newIntent(getActivity(), user.getRemarkName(), user.getUserId(), user.getGroup());
        getActivity().startActivity(mIntent);
    }

    @Override
    public void onDeleFriend(IChatUser user) {
        // The user id is lower-cased before the delete request.
        FingerIM.I.deleFriend(user.getUserId().toLowerCase());
    }
}
