/*
 * Shows live rooms in a two-column grid and lets the user join one or start their own. Loading is
 * split in two: loadData asks the SDK for the room list, and the reply arrives later as an
 * AVLiveMsgEvent on the main thread. That handler refills the shared backResults list, refreshes
 * the adapter and toggles the empty-state view. Tapping a room calls
 * NimControlCenter.performOutgoingLive with mode 3 and that room's fields. The create button calls
 * it with mode 2 and the user's own id. An AVCheckRoomEvent with code 0 opens group live creation.
 */
package com.valvavio.avchatkit.teamAvchat.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.bean.LiveListBean;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.databinding.ActivityLiveListBinding;
import com.evtetia.chatmodel.adapter.AbstractRecyclerAdapter;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.AVChatBackResult;
import com.evtetia.chatmodel.event.AVCheckRoomEvent;
import com.evtetia.chatmodel.event.AVLiveMsgEvent;
import com.evtetia.chatmodel.ui.group.GroupCreateLiveActivity;
import com.evtetia.core.componet.toast.ToastUtil;
import com.soltenia.drasanex.commons.authority.AuthorityManager;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.soltenia.drasanex.commons.nim.NimControlCenter;
import com.soltenia.drasanex.components.springview.container.DefaultHeader;
import com.soltenia.drasanex.components.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveListActivity extends BaseUserInfoActivity implements View.OnClickListener {
    ActivityLiveListBinding binding;
    AbstractRecyclerAdapter adapter;
    /**
     * Backing list that the adapter reads from by position and for its count. It is only replaced
     * in onGetMessage(AVLiveMsgEvent), which clears it and then calls notifyDataSetChanged so the
     * grid matches.
     */
    List<AVChatBackResult> backResults = new ArrayList<>();
    // 0 表示能够显示直播页面 1 表示从首页点击进来 只能看各种直播 不能创建
    int showLiveType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_list);
        binding.llBack.setOnClickListener(this);
        // Defaults to 0 when the extra is absent, so the create button can appear unless the
        // caller passes 1.
        showLiveType = getIntent().getIntExtra("showLiveType", 0);
        initRecyclerView();
        initCreteLive();
    }

    private void initCreteLive() {
        // Hidden when either condition holds. For example, showLiveType 0 with create permission
        // shows the button, while showLiveType 1 hides it whatever the permission is.
        if (showLiveType == 1 ||
                !AuthorityManager.getInstance().videoCreateLiveTransferAuth()) {
            binding.tvCreateLive.setVisibility(View.GONE);
        } else {
            binding.tvCreateLive.setVisibility(View.VISIBLE);
        }

        binding.tvCreateLive.setOnClickListener(v -> {
            LogUtil.i("zyy", "getUserId:" + getUserId_2());
            LogUtil.i("zyy", "getUserAvatar:" + getUserAvatar());
            // Permission is checked again at click time because the listener is attached whether
            // or not the button was made visible.
            if (AuthorityManager.getInstance().videoCreateLiveTransferAuth()) {
                // Mode 2 is the create path; the user id fills several of the arguments, and the
                // topic is a single space.
                NimControlCenter.performOutgoingLive(" ", getUserId_2(), getUserId_2(), getUserAvatar(), getUserId_2(), "", getUserInfo().getEmpName(), 2);
            } else {
                ToastUtil.showToast(this, "您暂时没有创建直播的权限哦~", Toast.LENGTH_SHORT);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(AVCheckRoomEvent message) {
        if (message == null) {
            return;
        }

        // Only code 0 leads anywhere; any other code is ignored silently.
        if (message.code == 0) {
            //群直播
            Intent intent = new Intent(this, GroupCreateLiveActivity.class);
            intent.putExtra("mucId", "FFFFFFFF");
            startActivity(intent);
        }
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.rvLive.setLayoutManager(gridLayoutManager);
        adapter = new AbstractRecyclerAdapter<AVChatBackResult>(this) {

            @Override
            public MessageHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
                MessageHolder messageHolder = new MessageHolder(View.inflate(mContext, com.evtetia.chatmodel.R.layout.item_live_info, null));
                return messageHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                MessageHolder messageHolder = (MessageHolder) holder;
                // Binds from the activity's backResults, not from data held by the adapter, so the
                // list and getItemCount must stay the same list.
                AVChatBackResult avChatBackResult = backResults.get(position);
                Glide.with(LiveListActivity.this).load(avChatBackResult.getPicUrl()).into(messageHolder.civLiveAnchor);
                messageHolder.tvAnchorName.setText(avChatBackResult.getUserName());
                messageHolder.tvLiveNum.setText(avChatBackResult.getUserAll() + "+");
                messageHolder.tvLiveTopic.setText(avChatBackResult.getTopic());
                // Passes the bound item to the listener set below; that listener is set before
                // setAdapter, so it exists by the time any row binds.
                messageHolder.view.setOnClickListener(v -> mItemClickListener.onItemClick(avChatBackResult));

            }

            @Override
            public int getItemCount() {
                return backResults.size();
            }

            class MessageHolder extends RecyclerView.ViewHolder {
                public View view;
                ImageView civLiveAnchor;
                TextView tvAnchorName;
                TextView tvLiveNum;
                TextView tvLiveTopic;

                public MessageHolder(View itemView) {
                    super(itemView);
                    this.view = itemView;
                    tvAnchorName = (TextView) itemView.findViewById(R.id.tv_live_anchor_name);
                    tvLiveNum = (TextView) itemView.findViewById(R.id.tv_live_num);
                    civLiveAnchor = (ImageView) itemView.findViewById(R.id.civ_live_anchor);
                    tvLiveTopic = itemView.findViewById(R.id.tv_live_topic);
                }
            }
        };
        adapter.setItemClickListener(bean -> {
            //进入直播
            AVChatBackResult backResult = (AVChatBackResult) bean;
            // The cast item is null-checked before its fields are read for the join call.
            if (backResult != null) {
                Log.i("zyy", "backResult" + backResult.toString());

                // Mode 3 is the join path, using the room id and code, cover URL, topic and host
                // id from the tapped item.
                NimControlCenter.performOutgoingLive(backResult.getRoomID(), backResult.getRoomCode(), backResult.getPicUrl(), getUserId_2(), backResult.getRoomCode(), backResult.getTopic(), backResult.getUserID(), 3);

            }
        });
        binding.rvLive.setAdapter(adapter);

        binding.svRefresh.setHeader(new DefaultHeader(this));
        // Only the top pull is enabled, so refresh is the gesture in use; onLoadMore merely closes
        // any indicator.
        binding.svRefresh.setGive(SpringView.Give.TOP);
        binding.svRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("zyy", "onLoadMore");
                binding.svRefresh.onFinished();
            }
        });
        // Initial request once the adapter and refresh view are set up; the grid stays empty until
        // the list event arrives.
        loadData();
    }

    public void loadData() {
        AVChatSDKManager.getInstance().getXcEduCoreSDK().AppGetRoomList(4);
        // The indicator is closed right after sending the request, without waiting for the reply,
        // since results come back through the event.
        binding.svRefresh.onFinished();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(AVLiveMsgEvent event) {
        if (event == null) {
            return;
        }
        // Clearing happens for every event, not only list replies. An event with code 5 therefore
        // empties the grid and shows the no-record view.
        backResults.clear();
        //直播列表
        if (event.code == 3 && event.result != null) {
            LogUtil.i("zyy", event.result);
            // The JSON text is parsed into a LiveListBean; if the bean or its list is null,
            // backResults stays empty.
            LiveListBean listBean = GsonHelper.getObject(event.result, LiveListBean.class);
            if (listBean != null && listBean.getList() != null) {
                backResults.addAll(listBean.getList());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The empty-state view follows the list size after each event: 0 rooms shows it, 1 or more
        // hides it.
        if (backResults.size() == 0) {
            binding.tvNoRecord.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back row is wired to this listener, so other ids do nothing.
        if (v.getId() == R.id.llBack) {
            finish();
        }
    }
}
