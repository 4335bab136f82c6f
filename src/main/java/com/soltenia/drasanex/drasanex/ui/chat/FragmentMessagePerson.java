package com.soltenia.drasanex.drasanex.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.eventbus.ExcuteEvent;
import com.evtetia.chatmodel.interf.IChatItemClickListener;
import com.evtetia.chatmodel.interf.IChatRoomModel;
import com.evtetia.chatmodel.ui.message.AdapterMessageRecycler;
import com.evtetia.core.componet.log.DLog;
import com.soltenia.drasanex.commons.global.Consts;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天列表
 */
public class FragmentMessagePerson extends BaseFragmentMessage {

    public static FragmentMessagePerson newInstance() {
        FragmentMessagePerson newFragment = new FragmentMessagePerson();
        return newFragment;
    }

    private RecyclerView listView;
    private AdapterMessageRecycler mAdapter;
    private LinearLayoutManager manager;
    private Runnable refreshFinish;//下拉刷新加载结束后执行
    private SpringView springView;
    private int topOffset;
    private int firstVisiblePosition;
    private List<RecentMessage> listData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        mAdapter = new AdapterMessageRecycler(getContext());
        mAdapter.setUserId(((BaseUserInfoActivity) getActivity()).getUserId_2());
        listView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new IChatItemClickListener() {
            @Override
            public void clickAvatar(RecentMessage model) {
                if (model == null) return;
                if (mItemClickListener != null) {
                    mItemClickListener.clickAvatar(model);
                }
            }

            @Override
            public void click(RecentMessage model) {
                if (model == null) return;
                if (model.isAt()) {
                    ProviderChat.updateAt(model.getChatId());
                }
                if (mItemClickListener != null) {
                    mItemClickListener.clickItem(model);
                }
            }

            @Override
            public void onLongClick(RecentMessage model) {
                if (model == null) return;
                if (mItemClickListener != null) {
                    mItemClickListener.clickItemLong(model);
                }
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (manager == null) return;
                View topView = manager.getChildAt(0);//获得listview的第一个view
                if (topView != null) {

                    //最上部view相对listview的顶部位置
                    topOffset = topView.getTop();

                    firstVisiblePosition = manager.getPosition(topView);//获得当前界面可见的listview中第一个item的位置
                }
            }

        });
    }

    private void initSpringView() {
        springView = (SpringView) getView().findViewById(R.id.spring_view);
        springView.setHeader(new CustomHeader(ContextHelper.getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                refreshFinish = new Runnable() {
                    @Override
                    public void run() {
                        if (getFragmentTabMsgNew() == null) return;
                        bindData();
                        springView.onFinished();
                        getFragmentTabMsgNew().excuteMessage(listData);
                    }
                };
                loadData(false);
            }

            @Override
            public void onLoadMore() {
            }
        });

        if (topListener != null) {//置顶滑动监听器
            springView.setScrollTopListener(topListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listData == null) listData = new ArrayList<>();
        listData.clear();

        loadData(true);
    }


    @Override
    public void notifyResumeData() {
        super.notifyResumeData();
        if (getFragmentTabMsgNew() == null) return;
        eEmpCode = getFragmentTabMsgNew().getEmpCode();
        loadData(true);
        getFragmentTabMsgNew().excuteMessage(listData);
    }

    //加载所有聊天列表
    private void loadData(final boolean isBindData) {
        Observable.just(1)
                .map(new Function<Integer, List<RecentMessage>>() {
                    @Override
                    public List<RecentMessage> apply(Integer optional) throws Exception {
                        List<RecentMessage> temp;
                        if (eEmpCode != null && !TextUtils.isEmpty(eEmpCode.name) && !eEmpCode.name.contains(Consts.ALL)) {
                            temp = ProviderChat.selectAllLevelRecents(getContext(), 0, eEmpCode.key, 0);
                        } else {
                            temp = ProviderChat.selectAllLevelRecents(getContext(), 0, 0);
                        }
                        if (temp == null) return temp;
                        for (RecentMessage recentMessage : temp) {
                            boolean isGroup;
                            if (recentMessage.getChatType() == 0) {
                                isGroup = true;
                            } else {
                                isGroup = false;
                            }
                            IChatRoomModel lastMessage = ProviderChat.getLastMessage(recentMessage.getChatId(), isGroup);
                            if (lastMessage != null)
                                recentMessage.setLastMessage(lastMessage);// 获取最后一条消息
                            recentMessage.setUnreadCount(ProviderChat.selectUnreadMessageCountOfUser(ContextHelper.getContext(), recentMessage.getChatId()));// 获取未读数量
                        }
                        return temp;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.<List<RecentMessage>>empty())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (!isBindData && refreshFinish != null) {//下拉刷新在加载结束后绑定
                            Runnable finish = refreshFinish;
                            refreshFinish = null;
                            finish.run();
                        }
                    }
                })
                .subscribe(new Consumer<List<RecentMessage>>() {
                    @Override
                    public void accept(List<RecentMessage> list) throws Exception {
                        if (listData != null) {//在主线程填充
                            listData.clear();
                            listData.addAll(list);
                        }
                        if (isBindData) bindData();
                    }
                });
    }

    //绑定数据
    private void bindData() {
        if (mAdapter == null) return;
        if (listData == null) return;
        if (getFragmentTabMsgNew() == null) return;
        List<RecentMessage> list = getFragmentTabMsgNew().getRecentMessageList(listData);

        mAdapter.bindData(list);
        if (firstVisiblePosition < listData.size()) {
            manager.scrollToPositionWithOffset(firstVisiblePosition, topOffset);
        }
    }

    //设置工作状态事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExcuteEvent(ExcuteEvent event) {
        if (event != null) {
            int code = event.getPacket().message.getCode();
            String msg = event.getPacket().message.getResult();
            if (code == 725) {
                if (getFragmentTabMsgNew() == null) return;
                if (!getFragmentTabMsgNew().getWorkStatus().equals(msg)) {
                    getFragmentTabMsgNew().setWorkStatus(msg);
                    bindData();
                }
            } else if (code == 724)
                DLog.e("查询工作状态失败");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finishScrollTop(boolean isShow) {
        springView.finishTopScroll(isShow);
    }

    @Override
    public void updateTopShow() {

    }
}
