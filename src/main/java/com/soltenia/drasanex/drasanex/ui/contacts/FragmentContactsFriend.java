/*
 * Shows roster friends only, grouped as starred, departed and ordinary, and ends with a footer row
 * counting users not marked as departed. Rows go through a MultiTypeAdapter keyed by item class.
 * The fragment listens to the roster store and rebuilds when the store's version changes while it
 * is resumed, but never while the list is scrolling. loadData and onDateUpdateListener both return
 * early during a scroll, and the scroll listener retries once scrolling stops. New items reach the
 * adapter through bindData, which delays and rate-limits the updates.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.date_warehouse.IDateListener;
import com.evtetia.chatmodel.date_warehouse.RosterDataWareHouse;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.adapter.multitype.MultiTypeAdapter;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.data.contacts.QuitFriend;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentFootAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentFriendAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentQuitFriendAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentTitleAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.Foot;
import com.soltenia.drasanex.drasanex.view.Sidebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有联系人
 * 滑动界面的情况下不重新获取数据
 */
public class FragmentContactsFriend extends BaseFragmentContact implements IDateListener {
    private MultiTypeAdapter adapter;
    private List<Object> items;
    private  ContactsDepartmentFriendAdapter friendAdapter;
    private  ContactsDepartmentFootAdapter footAdapter;
    private  ContactsDepartmentTitleAdapter titleAdapter;


    /**
     * Delay in milliseconds before new items are handed to the adapter, and also the minimum gap
     * between two posted updates.
     */
    private long MINIMUN_REFRESH_INTERVAL = 100;
    /**
     * Earliest time, in milliseconds, at which bindData posts again; it is set to the posting time
     * plus the interval.
     */
    private long mLastRefreshTime = 0l;
    private Handler mHandler = new Handler();
    /**
     * Roster store version the shown list was built from; changeShowQuitFriend resets it to
     * MIN_VALUE to force a rebuild.
     */
    private int mRosterDateVersion = Integer.MIN_VALUE;

    private SpringView springView2;
    private RecyclerView recyclerView;
    private ContactsDepartmentQuitFriendAdapter QuitAdapter;
    private FragmentTabContacts parentFragment;


    public void setParentFragment(FragmentTabContacts parentFragment) {
        this.parentFragment = parentFragment;
    }

    public FragmentTabContacts getParent() {
        return parentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_group, null);
        return view;
    }


    @Override
    protected void initView() {
        // initRecyclerView must run before initAdapter and onRefreshAndLoad, which use the views
        // it looks up.
        getView().findViewById(R.id.rl).setBackgroundResource(R.color.white);
        initRecyclerView();
        initAdapter();
        onRefreshAndLoad();
    }

    @Override
    protected void initData() {
        super.initData();
        // Storing the current version first means a store callback for that same version will not
        // rebuild the list again.
        mRosterDateVersion = RosterDataWareHouse.getInstance().getVersionCode();
        loadData();
        // bindData is skipped while the adapter does not exist yet.
        if (null != adapter) bindData();
    }


    private void loadData() {
        // While scrolling, items keeps its old contents, so a caller that goes on to bindData
        // reposts the current list.
        if (recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
            return;
        items = new ArrayList<>();
        ArrayList<UserBean> Quitlist = new ArrayList<>();
        ArrayList<UserBean> starlist = new ArrayList<>();
        ArrayList<UserBean> Commonlit = new ArrayList<>();
        // Each user lands in one bucket, checked as departed, then starred, then common, and null
        // entries are skipped. The store is read only when a parent fragment is set, so the
        // parentFragment call below is never reached without one.
        if (getParent() != null && RosterDataWareHouse.getInstance().getWareHouseDate().size() > 0)
            for (UserBean userBean : RosterDataWareHouse.getInstance().getWareHouseDate()) {
                if (userBean == null) continue;
                if (userBean.isQuit()) {
                    Quitlist.add(userBean);
                } else if (userBean.isStar()) {
                    starlist.add(userBean);
                } else {
                    Commonlit.add(userBean);
                }
            }

        if (starlist.size() > 0) {
            items.add(ContextHelper.getContext().getString(R.string.start_friend));
            items.addAll(starlist);
        }


        // Departed users put the QuitFriend toggle row in place of the friends title and are
        // listed only while the parent's flag is on.
        if (Quitlist.size() > 0) {
            items.add(new QuitFriend());
            if (parentFragment.getShowQuitRosters()) {
                for (UserBean user : Quitlist) items.add(user);
            }
        } else {
           items.add(ContextHelper.getContext().getString(R.string.my_good_friend));

        }
        // Ordinary friends come last, then the footer. Its count is the store size minus the
        // departed users, so 10 entries with 2 departed shows 8. No footer is added when the store
        // is empty or no parent is set.
        items.addAll(Commonlit);


        //构造尾部（非离职好友数量）
        if (getParent() != null && RosterDataWareHouse.getInstance().getWareHouseDate().size() > 0)
            items.add(new Foot(RosterDataWareHouse.getInstance().getWareHouseDate().size() - Quitlist.size()));
    }



    private void bindData() {
        // 限制刷新频率，延迟设置数据
        long nowTime = System.currentTimeMillis();
        // The first call posts and sets mLastRefreshTime 100 ms ahead. A post at t=1000 sets it to
        // 1100, so a call at t=1050 gives -50 and is dropped, while one at t=1101 posts again. A
        // dropped call loses nothing if the pending runnable has not run yet, since it reads the
        // items field when it runs, not when it was posted.
        if (nowTime - mLastRefreshTime > 0L) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(items);
                }
            }, MINIMUN_REFRESH_INTERVAL);
            mLastRefreshTime = nowTime + MINIMUN_REFRESH_INTERVAL;
        }
    }

    /**
     * 预载后需要重新获取数据
     */
    @Override
    public void notifyResumeData() {
        super.notifyResumeData();
        // Re-registers this fragment as the store's listener, then rebuilds only if the version
        // moved since the last build.
        RosterDataWareHouse.getInstance().setmIDateListener(this);
        onDateUpdateListener();
    }

    @Override
    public void notifyScrollData() {
        super.notifyScrollData();
        recyclerView.scrollToPosition(0);
    }


    //初始化RecyclerView
    private void initRecyclerView() {
        springView2 = (SpringView) getView().findViewById(R.id.spring_view);
        springView2.setHeader(new com.soltenia.drasanex.components.springview.container.CustomHeader(ContextHelper.getContext()));
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerview);
        LinearLayoutManager mLayouManager = new LinearLayoutManager(getActivity());
        mLayouManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayouManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        // The layout's Sidebar is hidden; nothing in this fragment drives it.
        Sidebar sidebar = (Sidebar) getView().findViewById(R.id.sidebar);
        sidebar.setVisibility(View.GONE);
    }

    private void onRefreshAndLoad() {
        springView2.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only asks the roster store to reload all data; this fragment
                // rebuilds from the store's version in onDateUpdateListener.
                RosterDataWareHouse.getInstance().getmIDateOperation().reloadAllData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching idle retries a store update that was skipped while the list was moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) onDateUpdateListener();
            }
        });
        if                 (topListener != null) {
            springView2.setScrollTopListener(topListener);
        }
    }

    private void initAdapter() {
        friendAdapter = new ContactsDepartmentFriendAdapter(getActivity(),parentFragment);
        footAdapter = new ContactsDepartmentFootAdapter(getActivity());
        titleAdapter = new ContactsDepartmentTitleAdapter(getActivity());
        QuitAdapter = new ContactsDepartmentQuitFriendAdapter(getActivity(),new ContactsDepartmentQuitFriendAdapter.ShowQuitFriendListener() {
            @Override
            public boolean changeShowQuitFriend() {
                //点击显示与不显示
                parentFragment.changeShowQuitRosters();
                // Resetting the version to MIN_VALUE defeats the version check, so
                // notifyResumeData rebuilds with the new flag even though the roster did not
                // change. The returned state reaches the toggle row at once, while the rows follow
                // after bindData's delay.
                mRosterDateVersion = Integer.MIN_VALUE;
                notifyResumeData();
                return parentFragment.getShowQuitRosters();
            }

            @Override
            public boolean getNowStatus(){
                return parentFragment.getShowQuitRosters();
            }
        });

        adapter = new MultiTypeAdapter();

        // Only users, the footer, titles and the departed toggle are registered, matching the four
        // kinds of item loadData adds.
        adapter.register(UserBean.class, friendAdapter);
        adapter.register(Foot.class, footAdapter);
        adapter.register(String.class, titleAdapter);
        adapter.register(QuitFriend.class, QuitAdapter);


        recyclerView.setAdapter(adapter);

    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void updateTopShow() {

    }

    @Override
    public void onDateUpdateListener() {
        // While the list is scrolling the version is not stored, so the update is loaded once
        // scrolling stops.
        if (isResumed() && mRosterDateVersion != RosterDataWareHouse.getInstance().getVersionCode()) {
            if (recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                return;
            mRosterDateVersion = RosterDataWareHouse.getInstance().getVersionCode();
            loadData();
            // bindData is skipped until initAdapter has created the adapter.
            if (null != adapter) bindData();
        }
    }

    @Override
    public void finishScrollTop(boolean isShow) {
        springView2.finishTopScroll(isShow);
    }


}
