/*
 * Builds one scrolling contact list and shows it through a MultiTypeAdapter that picks the row
 * adapter by each item's class. The list holds a head row, department entries fetched from the
 * network, starred, departed and ordinary roster friends, and group chats. The fragment registers
 * itself as the roster store's listener and rebuilds the whole list when the store's version
 * changes while it is resumed. Pull-to-refresh asks the store to reload. initView must run after
 * the view exists, because initRecyclerView reads getView() and later steps use the views it
 * finds.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.date_warehouse.IDateListener;
import com.evtetia.chatmodel.date_warehouse.RosterDataWareHouse;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.core.componet.net.exeception.ApiException;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.components.adapter.multitype.MultiTypeAdapter;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.data.contacts.ContatsApi;
import com.soltenia.drasanex.data.contacts.EmpFriend;
import com.soltenia.drasanex.data.contacts.QuitFriend;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentDeptAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentFootAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentFriendAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentGroupAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentHeadAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentQuitFriendAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentTitleAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.Foot;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.Head;

import java.util.ArrayList;
import java.util.List;

public class FragmentContactsAllFriend extends BaseFragmentContact implements IDateListener {
    private View view;
    private ContactsDepartmentHeadAdapter headAdapter;
    private ContactsDepartmentGroupAdapter groupAdapter;
    private ContactsDepartmentDeptAdapter deptAdapter;
    private ContactsDepartmentFriendAdapter mContactsDepartmentFriendAdapter;
    private ContactsDepartmentFootAdapter footAdapter;
    private ContactsDepartmentTitleAdapter titleAdapter;
    private MultiTypeAdapter mMultiTypeAdapter;
    protected List<Muc.MucItem> localMucItems;
    private List<Object> mItems;
    private List<EmpFriend> empFriends;
    /**
     * Set to true once the department query returns a non-empty list or fails; from then on
     * loadEmpFriends returns at once, so the query runs again only after an empty response.
     */
    private boolean isLoadingEmpFriends = false;

    /**
     * Last roster store version this list was built from; Integer.MIN_VALUE makes the first
     * onDateUpdateListener call rebuild unless the store reports that same value.
     */
    private int mRosterDateVersion = Integer.MIN_VALUE;
    private android.os.Handler mHandler = new android.os.Handler();

    private SpringView springView2;
    private ContactsDepartmentQuitFriendAdapter QuitAdapter;
    private RecyclerView recyclerView;
    /**
     * Holds the shared show-departed-friends flag; getData reads it only when departed users were
     * found, and it only collects users when this is non-null.
     */
    private FragmentTabContacts parentFragment;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contacts_department, null);
        return view;
    }

    @Override
    protected void initView() {
        // Order matters: initAdapter attaches to the RecyclerView found here, and onRefreshAndLoad
        // uses springView2.
        initRecyclerView();
        initAdapter();
        onRefreshAndLoad();
    }

    private void onRefreshAndLoad() {
        springView2.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only asks the roster store to reload; onDateUpdateListener
                // closes the refresh header after it rebuilds for a new store version.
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
            }
        });
        // The scroll-to-top listener is handed to the SpringView only if it is already set when
        // this runs.
        if                 (topListener != null) {
            springView2.setScrollTopListener(topListener);
        }
    }

    private void loadEmpFriends() {
        if (isLoadingEmpFriends) return;
        ContatsApi api = new ContatsApi();
        api.queryHrDeptTreeByUser(new FXRxSubscriberHelper<BaseResponse<List<EmpFriend>>>() {
            @Override
            public void _onNext(BaseResponse<List<EmpFriend>> empFriendBaseResponse) {
                // A null or empty content list leaves empFriends and the flag untouched, so the
                // list is not rebuilt and a later notifyResumeData queries again.
                if (empFriendBaseResponse.getContent() != null&&
                        empFriendBaseResponse.getContent().size()>0) {
                    isLoadingEmpFriends = true;
                    empFriends = empFriendBaseResponse.getContent();
                    // When the fragment is not resumed the result is only stored, and it appears
                    // on the next rebuild.
                    if (isResumed()) {
                        loadData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error also sets the flag, so this code does not retry the query, and the list
                // is built without department entries.
                isLoadingEmpFriends = true;
                if (isResumed()) {
                    loadData();
                }
            }

            @Override
            protected void onShowMessage(ApiException message) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Makes this fragment the store's listener, then builds the first list from whatever the
        // store holds now.
        RosterDataWareHouse.getInstance().setmIDateListener(this);
        loadData();
    }

    /**
     * 预载后需要重新获取数据
     */
    @Override
    public void notifyResumeData() {
        super.notifyResumeData();
        RosterDataWareHouse.getInstance().setmIDateListener(this);
        // Without department data it tries to fetch it, and the callback rebuilds; otherwise the
        // list is rebuilt only if the roster version moved.
        if (empFriends == null || empFriends.size() == 0) {
            loadEmpFriends();
        } else {
            onDateUpdateListener();
        }
        // The head row's new-friend badge reads the store, which ActivityNewFriends changes.
        if (mItems != null) mMultiTypeAdapter.notifyItemChanged(0);
    }


    private void bindData() {
        // Creates the adapters and attaches them to recyclerView if that has not happened yet.
        if (null == mMultiTypeAdapter) initAdapter();
        mMultiTypeAdapter.setItems(mItems);
    }

    private void getData() {
        // A fresh list is built each time, and Head always goes first, so position 0 is the head
        // row that notifyResumeData refreshes.
        mItems = new ArrayList<>();
        mItems.add(new Head());
        //1.获取部门联系人
        if (empFriends != null)
            for (EmpFriend empFriend : empFriends) {
                mItems.add(empFriend);
            }

        ArrayList<UserBean> Quitlist = new ArrayList<>();
        ArrayList<UserBean> starlist = new ArrayList<>();
        ArrayList<UserBean> Commonlit = new ArrayList<>();
        // Each user goes to one bucket, tested in the order departed, starred, common, so a
        // departed user who is also starred appears only as departed; null entries are skipped.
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
        //星标朋友
        if (starlist.size() > 0) {
            mItems.add(ContextHelper.getContext().getString(R.string.start_friend));
            mItems.addAll(starlist);
        }

        //2.获取好友
        if (Quitlist.size() > 0) {
            // With departed users present, the QuitFriend toggle row replaces the friends title,
            // and departed users follow it only while the parent's flag is on. Ordinary friends
            // come next either way. For example, roster [A departed, B starred, C] with the flag
            // off gives Head, department entries, starred title, B, QuitFriend, C, groups title,
            // then the groups.
            mItems.add(new QuitFriend());
            if (parentFragment.getShowQuitRosters()) {
                mItems.addAll(Quitlist);
            }
            mItems.addAll(Commonlit);
        } else {
            mItems.add(ContextHelper.getContext().getString(R.string.my_good_friend));
            mItems.addAll(Commonlit);
        }

        mItems.add(ContextHelper.getContext().getString(R.string.group));
        //3.获取群组
        localMucItems = MucInfo.selectAllMucInfo(getContext());
        for(Muc.MucItem item : localMucItems){
            mItems.add(item);
        }
    }

    private void loadData() {
        // getData replaces mItems and bindData hands the whole new list to the adapter.
        getData();
        bindData();
    }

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
    }

    private void initAdapter() {
        // Rows are dispatched by item class below, so every object getData adds must be of a
        // registered class.
        mContactsDepartmentFriendAdapter = new ContactsDepartmentFriendAdapter(getActivity(), parentFragment);
        groupAdapter = new ContactsDepartmentGroupAdapter(getActivity());
        titleAdapter = new ContactsDepartmentTitleAdapter(getActivity());
        headAdapter = new ContactsDepartmentHeadAdapter(getActivity());
        deptAdapter = new ContactsDepartmentDeptAdapter(getActivity(), false);
        footAdapter = new ContactsDepartmentFootAdapter(getActivity());
        QuitAdapter = new ContactsDepartmentQuitFriendAdapter(getActivity(),new ContactsDepartmentQuitFriendAdapter.ShowQuitFriendListener() {
            @Override
            public boolean changeShowQuitFriend() {
                //点击显示与不显示
                parentFragment.changeShowQuitRosters();
                // Flips the parent's shared flag, rebuilds the list at once, and returns the new
                // state for the toggle row to display.
                loadData();
                return parentFragment.getShowQuitRosters();
            }

            @Override
            public boolean getNowStatus(){
                return parentFragment.getShowQuitRosters();
            }
        });

        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(UserBean.class, mContactsDepartmentFriendAdapter);
        mMultiTypeAdapter.register(Muc.MucItem.class, groupAdapter);
        mMultiTypeAdapter.register(String.class, titleAdapter);
        mMultiTypeAdapter.register(Head.class, headAdapter);
        mMultiTypeAdapter.register(EmpFriend.class, deptAdapter);
        mMultiTypeAdapter.register(Foot.class, footAdapter);
        mMultiTypeAdapter.register(QuitFriend.class, QuitAdapter);

        recyclerView.setAdapter(mMultiTypeAdapter);
    }

    public void setParentFragment(FragmentTabContacts parentFragment) {
        this.parentFragment = parentFragment;
    }

    public FragmentTabContacts getParent(){
        return this.parentFragment;
    }

    @Override
    public void notifyScrollData() {
        super.notifyScrollData();
        // Jumps straight to the first row without animating.
        recyclerView.scrollToPosition(0);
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
        // Rebuilds only while resumed and only for a store version not yet shown; a call with the
        // same version, such as from notifyResumeData, does nothing. Stopping the SpringView here
        // ends a pull-to-refresh started in onRefreshAndLoad.
        if (isResumed() && mRosterDateVersion != RosterDataWareHouse.getInstance().getVersionCode()) {
            mRosterDateVersion = RosterDataWareHouse.getInstance().getVersionCode();
            loadData();
            springView2.onFinished();
        }
    }

    @Override
    public void finishScrollTop(boolean isShow) {
        springView2.finishTopScroll(isShow);
    }
}
