/*
 * Lists recent chats in a pull-to-refresh SpringView, using a single ProviderChat query with fixed
 * arguments and no employee filter. loadData builds the rows on an IO thread, adding each one's
 * last message and unread count. It then copies them into listData on the main thread and, for
 * normal loads, binds them at once. A pull-to-refresh instead parks a Runnable in refreshFinish,
 * which doOnComplete takes and runs to bind, close the header and pass listData to
 * getFragmentTabMsgNew(). The scroll listener and bindData share firstVisiblePosition and
 * topOffset so reloads keep the scroll position.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.interf.IChatItemClickListener;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.evtetia.chatmodel.ui.message.AdapterMessageRecycler;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.springview.container.CustomHeader;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.drasanex.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentMessageNotice extends BaseFragmentMessage{
    private SpringView springView;
    private RecyclerView listView;
    private AdapterMessageRecycler mAdapter;
    /**数据源*/
    private List<RecentMessage> listData;
    private LinearLayoutManager manager;
    /**
     * Saved top row position and its pixel offset, read back by bindData after each bind.
     */
    private int firstVisiblePosition;
    private int topOffset;
    /** Work to run once a pull-to-refresh load has completed. */
    private Runnable refreshFinish;

    public static FragmentMessageNotice newInstance() {
        FragmentMessageNotice fragment = new FragmentMessageNotice();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null root leaves root layout_ attributes without parent params; the framework adds
        // the view to its container.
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
        // Throws ClassCastException unless the host activity is a BaseUserInfoActivity.
        mAdapter.setUserId(((BaseUserInfoActivity) getActivity()).getUserId_2());
        listView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new IChatItemClickListener() {
            @Override
            public void clickAvatar(RecentMessage model) {
                if(model != null && mItemClickListener != null){
                    mItemClickListener.clickAvatar(model);
                }
            }
            @Override
            public void click(RecentMessage model) {
                if (model != null) {
                    // The at-mention flag is cleared in ProviderChat by chat id before forwarding;
                    // the row object is not changed here.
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
                // Runs only on scroll-state changes; e.g. row 3 with its top at -25 gives
                // firstVisiblePosition 3 and topOffset -25.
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

    private void initSpringView() {
        springView = (SpringView) getView().findViewById(R.id.spring_view);
        CustomHeader header = new CustomHeader(ContextHelper.getContext());
        springView.setHeader(header);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Loads without binding. The bind runs once the query has completed.
                refreshFinish = new Runnable() {
                    @Override
                    public void run() {
                        // Returning early skips bindData and onFinished, leaving the header open
                        // and the loaded rows unbound.
                        if(getFragmentTabMsgNew() == null)
                            return;
                        bindData();
                        springView.onFinished();
                        getFragmentTabMsgNew().excuteMessage(listData);
                    }
                };
                // false keeps the consumer from binding; refreshFinish does that after completion.
                loadData(false);

            }


            @Override
            public void onLoadMore() {

            }
        });
        // Attached only if the base class has set topListener before this runs.
        if (topListener != null){
            springView.setScrollTopListener(topListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(listData == null){
            listData = new ArrayList<>();
        }
        // One list instance is kept for the fragment's life and emptied before the first load.
        listData.clear();
        loadData(true);
    }

    @Override
    public void notifyResumeData() {
        super.notifyResumeData();
        // Reloads and binds at once, with no refresh Runnable involved.
        loadData(true);
    }

    private void loadData(boolean bindData) {
        Observable<List<RecentMessage>> observable = Observable.just(1)
                .map(new Function<Integer, List<RecentMessage>>() {
                    @Override
                    public List<RecentMessage> apply(Integer integer) throws Exception {
                        // No filter branch: every load runs this one query.
                        List<RecentMessage> temp = ProviderChat.selectAllLevelRecents(getContext(),1024, 0);
                        if (temp != null) {
                            for (RecentMessage model : temp) {
                                boolean isUser = false;
                                // Type 0 is looked up as a user chat, any other type as non-user.
                                if (model.getChatType() == 0) {
                                    isUser = true;
                                }
                                IChatRoomModel lMessage = ProviderChat.getLastMessage(model.getChatId(), isUser);
                                if (lMessage != null) {
                                    model.setLastMessage(lMessage);
                                }
                                // Each row adds two more provider queries, all still on the IO
                                // thread.
                                model.setUnreadCount(ProviderChat.selectUnreadMessageCountOfUser(ContextHelper.getContext(), model.getChatId()));
                            }
                        }
                        // On a null result, the existing comment in the employee list applies: the
                        // stream completes empty and listData keeps its rows.
                        return temp;
                    }
                });
        // Errors are turned into an empty completion before doOnComplete, so a failed pull still
        // runs refreshFinish and closes the header.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.<List<RecentMessage>>empty())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Only refresh loads run the Runnable; clearing the field before running
                        // it means a later load cannot run the same one again.
                        if (!bindData && refreshFinish != null) {
                            Runnable finish = refreshFinish;
                            refreshFinish = null;
                            finish.run();
                        }
                    }
                })
                .subscribe(new Consumer<List<RecentMessage>>() {
                    @Override
                    public void accept(List<RecentMessage> recentMessages) throws Exception {
                        // The copy into listData happens here, on the main thread that binds it.
                        if (listData != null) {
                            // Refilled in place, so holders of this list see the new rows without
                            // a new reference.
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
            // Skipped when the saved row no longer exists, e.g. position 9 with 4 rows.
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
        // Needs initSpringView to have set springView first.
        springView.finishTopScroll(isShow);
    }

    @Override
    public void updateTopShow() {
    }

}
