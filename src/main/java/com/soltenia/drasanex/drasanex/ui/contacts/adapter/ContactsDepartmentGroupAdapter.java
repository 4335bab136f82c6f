/*
 * Binds one group chat row from a Muc.MucItem, showing a composite avatar, the group name, the
 * member count in parentheses and a room-type badge. Tapping the row gathers the group's chat
 * settings from the local MucInfo and ProviderChat stores and opens ChatActivity for that group.
 */
package com.soltenia.drasanex.drasanex.ui.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.ui.message.ChatActivity;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.RoleStatusUtil;
import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentGroupBinding;

public class ContactsDepartmentGroupAdapter extends ItemViewBinder<Muc.MucItem, ContactsDepartmentGroupAdapter.HV> {
    private Context mContext;

    public ContactsDepartmentGroupAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected HV onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemContactsDepartmentGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_contacts_department_group, parent, false);
        return new HV(binding.getRoot());
    }

    @Override
    protected void onBindViewHolder(@NonNull HV holder, @NonNull final Muc.MucItem item) {
        ItemContactsDepartmentGroupBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The avatar images are looked up locally by group id rather than taken from the item.
        binding.ivAvatar.setImagesData(MucInfo.selectMucAvatar(mContext, item.getMucid()),true);
        binding.tvName.setText(item.getMucname());
        // The member count is wrapped in parentheses, so a group of 8 shows "(8)".
        binding.num.setText("("+item.getMemberCount()+")");
        RoleStatusUtil.initGroupStatus(item.getRoomType(), binding.yuanQuTv);
        holder.itemView.setOnClickListener(v -> startActivityChat(item));
    }

    /**
     * The top flag, chat background, NoDisturb setting, work address and room type are all read
     * again from local storage at tap time. The chat therefore opens with the values stored at the
     * moment of the tap, not those present when the row was bound.
     */
    private void startActivityChat(Muc.MucItem item) {
        int topFlag = ProviderChat.getTopFlag(ContextHelper.getContext(), item.getMucid());
        Intent intent = ChatActivity.createChatIntent(mContext, item.getMucid(),
                item.getMucname(), 0,
                MucInfo.getMucChatBg(mContext, item.getMucid()),
                MucInfo.getMucNoDisturb(mContext, item.getMucid()),
                topFlag,
                MucInfo.getMucWorkAddress(mContext, item.getMucid()),
                MucInfo.getMucRoomType(mContext, item.getMucid())
        );
        mContext.startActivity(intent);
    }


    static class HV extends RecyclerView.ViewHolder {
        HV(View itemView) {
            super(itemView);
        }
    }
}
