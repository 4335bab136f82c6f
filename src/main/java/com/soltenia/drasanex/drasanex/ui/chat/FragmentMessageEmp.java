/*
 * Shows a list of recent chats, filtered by the employee code in eEmpCode when one is chosen,
 * inside a pull-to-refresh SpringView. loadData queries ProviderChat on an IO thread and fills in
 * each row's last message and unread count. It then copies the rows into listData on the main
 * thread, and bindData hands them to the adapter and restores the scroll position that the scroll
 * listener saved. A pull-to-refresh stores a Runnable in mRefreshFinish and loads without binding;
 * doOnComplete later takes and runs it. initView and initSpringView look views up through
 * getView(), so they need the fragment's view to exist.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.interf.IChatItemClickListener;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.evtetia.chatmodel.ui.message.AdapterMessageRecycler;
import com.soltenia.drasanex.commons.global.Consts;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.springview.container.CustomHeader;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.v5.AppLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentMessageEmp extends BaseFragmentMessage{
    private SpringView springView;
    private RecyclerView listView;
    /** Work that closes a pull-to-refresh, run once the pending load has ended. */
    private Runnable mRefreshFinish;
    private AdapterMessageRecycler mAdapter;
    /**数据源*/
    private List<RecentMessage> listData;
    private LinearLayoutManager manager;
    /**
     * Adapter position of the topmost laid-out row and its top edge in pixels, saved by the scroll
     * listener and reused by bindData so a reload keeps the list where the user left it.
     */
    private int firstVisiblePosition;
    private int topOffset;
    public static FragmentMessageEmp newInstance() {
        FragmentMessageEmp fragment = new FragmentMessageEmp();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the root element's layout_ attributes get no parent params here; the
        // fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_msg, null);
    }
    @Override
    protected void initView() {
        listView = (RecyclerView) getView().findViewById(R.id.lv_list);
        initRecyclerView();
        initSpringView();
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        listView.setLayoutManager(manager);
        mAdapter = new AdapterMessageRecycler(getContext());
        // The hosting activity must be a BaseUserInfoActivity, or this cast throws
        // ClassCastException.
        mAdapter.setUserId(((BaseUserInfoActivity) getActivity()).getUserId_2());
        listView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new IChatItemClickListener() {
            @Override
            public void clickAvatar(RecentMessage model) {
                AppLogger.e("============== clickAvatar");
                // Clicks are dropped silently while the inherited mItemClickListener is unset.
                if(model != null && mItemClickListener != null){
                    mItemClickListener.clickAvatar(model);
                }
            }
            @Override
            public void click(RecentMessage model) {
                AppLogger.e("============== click");
                if (model != null) {
                    // The at-mention is cleared through ProviderChat by chat id before the click
                    // is forwarded; the row object itself is left as it is.
                    if(model.isAt()){
                        ProviderChat.updateAt(model.getChatId());
                    }
                    if(mItemClickListener != null){
                        mItemClickListener.clickItem(model);
                    }

                }
            }

            @Override
            public void onLongClick(RecentMessage model) {
                if(model != null && mItemClickListener != null){
                    mItemClickListener.clickItemLong(model);
                }
            }

        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Position is saved only on scroll-state changes, not on every scrolled pixel.
                // Child 0 is the topmost laid-out row: if row 7 sits partly hidden with its top at
                // -40, firstVisiblePosition becomes 7 and topOffset -40.
                super.onScrollStateChanged(recyclerView, newState);
                if (manager != null) {
                    View view = manager.getChildAt(0);
                    if (view != null) {
                        topOffset = view.getTop();
                        firstVisiblePosition = manager.getPosition(view);
                    }
                }
            }
        });
    }
    /**
     * springview
     */
    private void initSpringView() {
        springView = (SpringView) getView().findViewById(R.id.spring_view);
        CustomHeader header = new CustomHeader(ContextHelper.getContext());
        springView.setHeader(header);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Loads without binding. The bind runs once the query has ended, then the header
                // closes.
                mRefreshFinish = new Runnable() {
                    @Override
                    public void run() {
                        // If the tab host is gone, this returns before bindData, so onFinished is
                        // not reached and the new rows already in listData stay unbound.
                        if(getFragmentTabMsgNew() == null)
                            return;
                        bindData();
                        springView.onFinished();
                        getFragmentTabMsgNew().excuteMessage(listData);
                    }
                };
                // Passing false makes the consumer only copy rows; binding waits for
                // mRefreshFinish in doOnComplete.
                loadData(false);

            }

            @Override
            public void onLoadMore() {

            }
        });
        // topListener comes from the base class and is attached only if it is set by the time
        // initSpringView runs.
        if (topListener != null){
            springView.setScrollTopListener(topListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is created once and reused, so the field keeps one instance; it is emptied
        // before the first load.
        if(listData == null){
            listData = new ArrayList<>();
        }
        listData.clear();
        loadData(true);
    }

    @Override
    public void notifyResumeData() {
        super.notifyResumeData();
        // The employee choice is read from the tab host before reloading, so the query in loadData
        // uses the current filter.
        eEmpCode = getFragmentTabMsgNew().getEmpCode();
        loadData(true);
    }
    private void loadData(boolean bindData) {
        Observable<List<RecentMessage>> observable = Observable.just(1)
                .map(new Function<Integer, List<RecentMessage>>() {
                    @Override
                    public List<RecentMessage> apply(Integer integer) throws Exception {
                        List<RecentMessage> temp = null;
                        // A non-empty name that does not contain Consts.ALL picks the key-filtered
                        // query; a null eEmpCode, an empty name or a name containing Consts.ALL
                        // falls back to the unfiltered query.
                        if(eEmpCode != null && !TextUtils.isEmpty(eEmpCode.name) && !eEmpCode.name.contains(Consts.ALL)){
                            temp = ProviderChat.selectAllLevelRecents(getContext(),1, eEmpCode.key, 0);
                        }else{
                            temp = ProviderChat.selectAllLevelRecents(getContext(),1, 0);
                        }
                        if (temp != null) {
                            for (RecentMessage model : temp) {
                                boolean isUser = false;
                                // Chat type 0 looks up the last message as a user chat; every
                                // other type uses isUser false.
                                if (model.getChatType() == 0) {
                                    isUser = true;
                                }
                                IChatRoomModel lMessage = ProviderChat.getLastMessage(model.getChatId(), isUser);
                                // Without a last message the row keeps whatever value it already
                                // had.
                                if (lMessage != null) {
                                    model.setLastMessage(lMessage);

                                }
                                model.setUnreadCount(ProviderChat.selectUnreadMessageCountOfUser(ContextHelper.getContext(), model.getChatId()));
                            }
                        }
                        // RxJava 2 turns a null from map into a NullPointerException.
                        // onErrorResumeNext then completes empty, so the consumer binds nothing
                        // and listData keeps its old rows.
                        return temp;
                    }
                });
        // subscribeOn puts the query on the IO pool and observeOn moves the later steps to the
        // main thread. onErrorResumeNext sits before doOnComplete, so a failed query still
        // completes and a pending refresh still finishes.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.<List<RecentMessage>>empty())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnComplete runs after the consumer, so listData already holds the new
                        // rows. Only refresh loads run the Runnable, and the field is cleared
                        // first, so each pull runs it at most once.
                        if (!bindData && mRefreshFinish != null) {
                            Runnable finish = mRefreshFinish;
                            mRefreshFinish = null;
                            finish.run();
                        }
                    }
                })
                .subscribe(new Consumer<List<RecentMessage>>() {
                    @Override
                    public void accept(List<RecentMessage> recentMessages) throws Exception {
                        // Rows are copied into listData here, on the main thread, where it is
                        // bound.
                        if (listData != null) {
                            // clear and addAll keep the same list instance that excuteMessage and
                            // the adapter are given.
                            listData.clear();
                            listData.addAll(recentMessages);
                        }
                        if(bindData){
                            bindData();
                        }
                    }
                });
    }

    private void bindData() {
        if(mAdapter != null && listData != null){
            mAdapter.bindData(listData);
            // The saved position is restored only if it still exists: with 5 rows and
            // firstVisiblePosition 7 the scroll is skipped.
            if(firstVisiblePosition < listData.size())
                manager.scrollToPositionWithOffset(firstVisiblePosition, topOffset);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finishScrollTop(boolean isShow) {
        // springView is set in initSpringView, so this must not be called before initView has run.
        springView.finishTopScroll(isShow);
    }

    /**
     * Nothing to update in this list.
     */
    @Override
    public void updateTopShow() {
    }

}
