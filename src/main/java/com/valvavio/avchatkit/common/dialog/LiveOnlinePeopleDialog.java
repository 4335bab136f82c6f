/*
 * Shows a dialog listing the online users of a live room, each row with a 1-based number, a name
 * and an optional avatar. The caller supplies the list through setMemberItemList, and the adapter
 * built in onCreate reads that field on every bind and count. show() pins the window to the bottom
 * of the screen at full width, and the close icon or an outside tap dismisses it.
 */
package com.valvavio.avchatkit.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.bean.LiveUserBean;
import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.adapter.AbstractRecyclerAdapter;
import com.soltenia.drasanex.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间在线用户
 */
public class LiveOnlinePeopleDialog extends Dialog {
    AbstractRecyclerAdapter<Muc.MucMemberItem> adapter;
    /**
     * Reference the adapter reads at bind time; a list set before the first show() is what the
     * adapter draws once onCreate attaches it.
     */
    List<LiveUserBean.LiveUserInfo> memberItemList = new ArrayList<>();

    public LiveOnlinePeopleDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Defaults the theme to MyDialogTheme.
     */
    public LiveOnlinePeopleDialog(Context context) {
        this(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() each time the dialog opens, so the window already exists.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
//设置窗口的对齐方式
        layoutParams.gravity = Gravity.BOTTOM;
//设置窗口的宽度。为填满全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
//设置窗口的高度。设定为包裹内容
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
//去掉装饰视图的内边距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
//将修改后的参数设置给dialog
        getWindow().setAttributes(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_live_online_people);
        // Row data comes from memberItemList, not from the adapter's own type parameter.
        adapter = new AbstractRecyclerAdapter<Muc.MucMemberItem>(getContext()) {
            @Override
            public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                MessageHolder messageHolder = new MessageHolder(View.inflate(mContext,
                        com.evtetia.chatmodel.R.layout.item_live_people, null));
                return messageHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                MessageHolder holder1 = (MessageHolder) holder;
                holder1.tvName.setText(memberItemList.get(position).getUserName());
                // The row number is position + 1, so the first row shows 1 and the tenth shows 10.
                holder1.tvSerialNumber.setText((position + 1) + "");
                // With an avatar URL, Glide loads it center-cropped, using the default head image
                // as placeholder and on error; dontAnimate skips the fade-in.
                if (!StringUtils.isEmpty(memberItemList.get(position).getAvatar())) {
                    holder1.ivAvatar.setVisibility(View.VISIBLE);
                    Glide.with(LiveOnlinePeopleDialog.this.getContext())
                            .load(memberItemList.get(position).getAvatar())
                            .error(com.evtetia.chatmodel.R.drawable.ic_me_head_default)
                            .dontAnimate()
                            .placeholder(com.evtetia.chatmodel.R.drawable.ic_me_head_default)
                            .centerCrop()
                            .into((holder1).ivAvatar);

                } else {
                    // INVISIBLE rather than GONE keeps the avatar's space, so names stay aligned
                    // across rows.
                    holder1.ivAvatar.setVisibility(View.INVISIBLE);
                }
            }


            @Override
            public int getItemCount() {
                return memberItemList.size();
            }

            @Override
            public void setItemClickListener(AbstractRecyclerAdapter.OnItemClickListener mItemClickListener) {
                super.setItemClickListener(mItemClickListener);
            }

            class MessageHolder extends RecyclerView.ViewHolder {
                TextView tvSerialNumber, tvName;
                ImageView ivAvatar;

                public MessageHolder(View itemView) {
                    super(itemView);
                    tvSerialNumber = itemView.findViewById(R.id.tv_serial_number);
                    tvName = itemView.findViewById(R.id.tv_name);
                    ivAvatar = itemView.findViewById(R.id.iv_avatar);
                }
            }
        };

        RecyclerView rvLiveUsers = findViewById(R.id.rv_live_users);
        rvLiveUsers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLiveUsers.setAdapter(adapter);
        // onClick dismisses only when the clicked view is the close icon.
        findViewById(R.id.iv_close).setOnClickListener(this::onClick);
    }

    /**
     * Stores the reference the adapter reads at bind time.
     */
    public void setMemberItemList(List<LiveUserBean.LiveUserInfo> memberItemList) {
        this.memberItemList = memberItemList;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
