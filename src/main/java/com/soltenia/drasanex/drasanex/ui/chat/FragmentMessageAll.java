/*
 * Shows the full recent-conversation list. Rows are read from ProviderChat on an IO thread, each
 * enriched with its last message and unread count, then copied into listData on the main thread.
 * The list is filtered through the FragmentTabMsgNew host before it reaches the adapter. The list
 * reloads on first creation, on pull-to-refresh, and when the host calls notifyResumeData. A
 * sticky ExcuteEvent carrying a work-status result re-binds the list when the status changes.
 * Scroll position is captured by a scroll listener and restored after each bind.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasanex.api.util.IMLogger;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.eventbus.ExcuteEvent;
import com.evtetia.chatmodel.interf.IChatItemClickListener;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.evtetia.chatmodel.ui.message.AdapterMessageRecycler;
import com.evtetia.core.componet.log.DLog;
import com.soltenia.drasanex.commons.base.BaseObserver;
import com.soltenia.drasanex.commons.global.Consts;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.springview.container.CustomHeader;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.drasanex.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMessageAll extends BaseFragmentMessage{

    private RecyclerView listView;
    private LinearLayoutManager manager;
    private AdapterMessageRecycler mAdapter;
    /**
     * Set together with firstVisiblePosition at each scroll state change and passed back to
     * scrollToPositionWithOffset in bindData, so a rebind keeps the user's place.
     */
    private int topOffset;//滑倒位置的偏移量
    private int firstVisiblePosition;
    private SpringView springView;//下拉刷新

    /**
     * Bound to the main looper so the delayed refresh-finish task below can touch views; it
     * handles no messages itself.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Shared by loadData (refilled on the main thread), bindData, and the host's excuteMessage;
     * its contents are replaced in place rather than the reference being swapped.
     */
    private List<RecentMessage> listData;

    public static FragmentMessageAll newInstance() {
        return new FragmentMessageAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, null);
    }

    @Override
    protected void initView() {
        // Uses getView(), so this must run after onCreateView has returned the inflated layout.
        listView = getView().findViewById(R.id.lv_list);
        initRecyclerView();
        initSpringView();
        // Sticky registration delivers the most recent ExcuteEvent at once; it is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);

        mAdapter = new AdapterMessageRecycler(getContext());
        // Assumes the host activity is a BaseUserInfoActivity; the adapter receives the current
        // user's id from it.
        mAdapter.setUserId(((BaseUserInfoActivity)getActivity()).getUserId_2());
        listView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new IChatItemClickListener() {
            @Override
            public void clickAvatar(RecentMessage model) {
				if(model == null){
					return;
				}
                if(mItemClickListener != null){
					mItemClickListener.clickAvatar(model);
				}
            }

            @Override
            public void click(RecentMessage model) {
                if(model == null){
                    return;
                }

                // Clears the chat's @ flag in storage before the click is forwarded to the
                // listener.
                if (model.isAt())
					ProviderChat.updateAt(model.getChatId());

                if(mItemClickListener != null){
                    mItemClickListener.clickItem(model);
                }
            }

            @Override
            public void onLongClick(RecentMessage model) {
                if(model == null){
                    return;
                }

                if (mItemClickListener != null){
                    mItemClickListener.clickItemLong(model);
                }
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first child is the topmost visible row; its top edge and adapter position
                // are stored as the restore point for bindData.
                if (manager != null){
                    View topView = manager.getChildAt(0);//获取可视的第一个view
                    if (topView != null){
                        topOffset = topView.getTop();
                        firstVisiblePosition = manager.getPosition(topView);
                    }
                }
            }
        });
    }

    private void initSpringView() {
        springView = getView().findViewById(R.id.spring_view);
        springView.setHeader(new CustomHeader(ContextHelper.getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the list and also rebinds it once the load finishes.
                loadData(true);// 刷新时重新加载会话列表
                //加个定时假装在刷新
                mHandler.postDelayed(()->{
                    if (getFragmentTabMsgNew() == null) {
                        return;
                    }
                    springView.onFinished();
                    // 查询各个状态的值
                    getFragmentTabMsgNew().excuteMessage(listData);
                },1000);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The scroll-top listener is attached only if it was set before initView ran.
        if(topListener != null){
            springView.setScrollTopListener(topListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is created once and emptied before the first load, so a recreated view starts
        // from a clean list.
        if (listData == null) {
            listData = new ArrayList<>();
        }
        listData.clear();
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void notifyResumeData() {
        super.notifyResumeData();
        if (getFragmentTabMsgNew() == null) {
            return;
        }
        // Takes the host's current work area before reloading. loadData delivers on the main
        // thread later, so excuteMessage on the next line receives listData as left by the
        // previous load.
        eEmpCode = getFragmentTabMsgNew().getEmpCode();
        loadData(true);
        getFragmentTabMsgNew().excuteMessage(listData);
    }

    private void loadData(final boolean bindData){
        // just(1) only serves to run the map body on the IO scheduler below.
        Observable.just(1).map(integer -> {
            List<RecentMessage> temp;
            boolean isGroupChat;
            // A work area whose name is non-empty and does not contain Consts.ALL narrows the
            // query by its key; a null area, an empty name, or an "all" name queries every
            // conversation.
            if(eEmpCode != null && !TextUtils.isEmpty(eEmpCode.name) && !eEmpCode.name.contains(Consts.ALL)){
                // 获取当前会话列表
                temp = ProviderChat.selectAllLevelRecents(getContext(),1024*2,this.eEmpCode.key,0);
            }else {
                // 获取当前会话列表
                temp = ProviderChat.selectAllLevelRecents(getContext(),1024*2,0);
            }
            // Under RxJava 2 a null from map becomes an error, which onErrorResumeNext turns into
            // an empty stream, so onNext never runs and listData keeps its old contents; any
            // exception thrown by the queries is swallowed the same way.
            if(temp == null){
                return temp;
            }
            for (RecentMessage model : temp){
                // Chat type 0 is passed as the group-chat flag when the last message is looked up.
                isGroupChat = model.getChatType() == 0;
                IChatRoomModel message = ProviderChat.getLastMessage(model.getChatId(), isGroupChat);
                if(message != null){
                    model.setLastMessage(message);
                }
                // The unread count is read per chat, so the IO work grows with the number of
                // conversations.
                int count = ProviderChat.selectUnreadMessageCountOfUser(ContextHelper.getContext(),model.getChatId());
                model.setUnreadCount(count);
            }
            return temp;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .subscribe(new BaseObserver<List<RecentMessage>>() {
                    @Override
                    public void onNext(List<RecentMessage> recentMessages) {
                        // Runs on the main thread, so bindData and excuteMessage never see a
                        // half-filled list.
                        if(listData != null){
                            listData.clear();
                            listData.addAll(recentMessages);
                        }
                        if(bindData){
                            bindData();
                        }
                    }
                });
    }

    private void bindData(){
        // Does nothing until the adapter, the list and the host all exist; the adapter receives
        // the host-filtered list returned by getRecentMessageList, not listData itself.
        if(mAdapter != null && listData != null && getFragmentTabMsgNew() != null){
            mAdapter.bindData(getFragmentTabMsgNew().getRecentMessageList(listData));
            // The restore is bounded by the unfiltered list size. For example, a saved position 5
            // with 3 loaded rows skips the scroll, while position 2 scrolls to row 2 at the saved
            // offset.
            if (firstVisiblePosition < listData.size()){
                manager.scrollToPositionWithOffset(firstVisiblePosition,topOffset);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExcuteEvent(ExcuteEvent event){
        if(event != null){
            // Assumes every event carries a packet with a message; only the code and result string
            // are used.
            int code = event.getPacket().message.getCode();
            String msg = event.getPacket().message.getResult();
            IMLogger.i(FragmentMessageAll.class.getSimpleName() + " onExcuteEvent:" + event.getPacket().message + " msg:" + msg);
            // Result 725 carries the new work status. The list is re-bound only when it differs
            // from the status the host already holds, so repeated identical results cause no
            // redraw.
            if(code == 725){// 工作状态查询结果
                if (getFragmentTabMsgNew() == null) {
                    return;
                }
                if(!getFragmentTabMsgNew().getWorkStatus().equals(msg)){
                    getFragmentTabMsgNew().setWorkStatus(msg);
                    bindData();
                }
            }else if(code == 724){// 工作状态查询失败
                DLog.e("查询工作状态失败");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finishScrollTop(boolean isShow) {
        // Assumes initView has run; springView is null before that.
        springView.finishTopScroll(isShow);
    }

    @Override
    public void updateTopShow() {
    }
}
