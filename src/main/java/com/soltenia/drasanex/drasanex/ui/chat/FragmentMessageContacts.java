/*
 * Shows every contact that has not quit, taken from the shared RosterDataWareHouse. The fragment
 * registers itself as that store's update listener and remembers the store's version code. A
 * reload happens only when the fragment is resumed and that code has changed. Pull-to-refresh asks
 * the store to reload everything, and the list follows once the store's version moves.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.date_warehouse.IDateListener;
import com.evtetia.chatmodel.date_warehouse.RosterDataWareHouse;
import com.evtetia.chatmodel.interf.IContactListener;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.springview.container.CustomHeader;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.components.widget.CustomDocaration;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.contacts.AdapterContacts;
import com.soltenia.drasanex.drasanex.ui.contacts.BaseFragmentContact;
import com.soltenia.drasanex.drasanex.view.Sidebar;

import java.util.ArrayList;

public class FragmentMessageContacts extends BaseFragmentContact implements IDateListener {

    private RecyclerView recyclerView;
    private AdapterContacts mAdapter;
    private IContactListener listener;
    private SpringView springView;
    /**
     * Integer.MIN_VALUE marks "nothing loaded yet" until updateDate records the store's real
     * version.
     */
    private int RosterVersionCode = Integer.MIN_VALUE;//联系人数据

    public static FragmentMessageContacts newInstance() {
        return new FragmentMessageContacts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_all, null);
    }

    @Override
    protected void initView() {
        springView = getView().findViewById(R.id.spring_view);

        recyclerView = getView().findViewById(R.id.recyclerview);
        LinearLayoutManager mLayouManager = new LinearLayoutManager(getActivity());
        mLayouManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayouManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new CustomDocaration(getActivity(), 0, 1,
                ContextCompat.getColor(getActivity(), R.color.custom_divider_color)));
        Sidebar sidebar = getView().findViewById(R.id.sidebar);
        sidebar.setListView(recyclerView);
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        sidebar.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        initSpringView();
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers for store updates first, then loads the current snapshot right away.
        RosterDataWareHouse.getInstance().setmIDateListener(this);
        updateDate();
    }

    private void updateDate(){
        RosterVersionCode = RosterDataWareHouse.getInstance().getVersionCode();
        // The adapter is created here if data arrives before initView has built it.
        if(mAdapter == null){
            initAdapter();
        }
        ArrayList<UserBean> temp = new ArrayList<>();
        for(UserBean userBean : RosterDataWareHouse.getInstance().getWareHouseDate()){
            // Contacts whose isQuit() is true are left out of the list.
            if(!userBean.isQuit()){
                temp.add(userBean);
            }
        }
        mAdapter.setData(temp, temp.size(), 0);
    }

    @Override
    public void notifyResumeData() {
        super.notifyResumeData();
        // Returning to the tab re-runs the version check, catching updates that were ignored while
        // paused.
        onDateUpdateListener();
    }

    private void initSpringView() {
        springView.setHeader(new CustomHeader(ContextHelper.getContext()));

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //在这里如果联系人 有变更
                RosterDataWareHouse.getInstance().getmIDateOperation().reloadAllData();
                springView.onFinished();
            }

            @Override
            public void onLoadMore() {
            }
        });
        if(topListener != null){
            springView.setScrollTopListener(topListener);
        }
    }

    private void initAdapter() {
        mAdapter = new AdapterContacts(getContext());
        mAdapter.hideHead();
        // The RecyclerView may not exist yet when updateDate creates the adapter early, so
        // attaching is skipped in that case.
        if (recyclerView != null) {
            recyclerView.setAdapter(mAdapter);
        }
        if (listener != null) {
            mAdapter.setOnHeaderItemClick(listener);
        }
        if (mItemClickListener != null){
            mAdapter.setOnItemClickListener(mItemClickListener);
        }
    }

    @Override
    public void onDateUpdateListener() {
        // Updates arriving while the fragment is not resumed, or with an unchanged version, are
        // ignored; notifyResumeData calls this again on resume to catch up.
        if(this.isResumed() && RosterVersionCode != RosterDataWareHouse.getInstance().getVersionCode()){
            //更新当前的 versionCode
            RosterVersionCode = RosterDataWareHouse.getInstance().getVersionCode();
            updateDate();
        }
    }

    @Override
    public void finishScrollTop(boolean isShow) {
        springView.finishTopScroll(isShow);
    }

    @Override
    public void updateTopShow() {
    }
}
