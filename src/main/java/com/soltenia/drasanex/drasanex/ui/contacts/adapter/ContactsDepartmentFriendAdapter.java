/*
 * Binds one colleague row from a UserBean. The row shows a display name that ChatHelper picks from
 * the remark name, nickname and id, plus a status badge, avatar, department line and an optional
 * SIP icon. A tap opens the friend detail screen. A long press opens a ContactListDialog only when
 * the adapter was built with a FragmentTabContacts. Each constructor sets a different optional
 * collaborator, and each reads the SIP settings once through getMySip, so the icon reflects those
 * values as they were at construction rather than at bind time.
 */
package com.soltenia.drasanex.drasanex.ui.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.helper.ChatHelper;
import com.evtetia.chatmodel.helper.ImageHelper;
import com.evtetia.chatmodel.ui.message.ChatActivity;
import com.evtetia.chatmodel.ui.profile.FriendDetailActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.dialog.ContactListDialog;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.utils.RoleStatusUtil;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;
import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentFriendBinding;
import com.soltenia.drasanex.drasanex.ui.contacts.FragmentTabContacts;

public class ContactsDepartmentFriendAdapter extends ItemViewBinder<UserBean, ContactsDepartmentFriendAdapter.HV> {
    private Context mContext;
    private ContactListDialog contactDialog;
    private IChatUser selectedUser;
    private FragmentTabContacts fragmentTabContacts;
    private boolean isDeptFriend;
    private boolean sip = false;
    private String userSip = "";

    public ContactsDepartmentFriendAdapter(Context context) {
        mContext = context;
        getMySip();
    }

    public ContactsDepartmentFriendAdapter(Context context, FragmentTabContacts fragmentTabContacts){
        this.mContext = context;
        this.fragmentTabContacts = fragmentTabContacts;
        getMySip();
    }

    public ContactsDepartmentFriendAdapter(Context context, boolean isDeptFriend) {
        mContext = context;
        this.isDeptFriend = isDeptFriend;
        getMySip();
    }

    /**
     * Takes a snapshot of the SIP preference (false when unset) and the current user's SIP value.
     * Later changes are not seen by this adapter instance.
     */
    private void getMySip() {
        sip = SPManagerUtil.getValue(mContext, "sip", false);
        userSip = UserInfoRepository.getUserSip();
    }

    @NonNull
    @Override
    protected HV onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemContactsDepartmentFriendBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_contacts_department_friend, parent, false);
        return new HV(binding.getRoot());
    }

    @Override
    protected void onBindViewHolder(@NonNull HV holder, @NonNull final UserBean item) {
        ItemContactsDepartmentFriendBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvName.setText(ChatHelper.getUserRemarkName(item.getRemarkName(), item.getUserNick(), item.getUserId()));
        // Precedence comes from the order of the checks: quit overrides unauthorized, which
        // overrides normal. A user who is both invalid and quit gets IS_QUIT because that check
        // runs last.
        int status = RoleStatusUtil.IS_NORMAL;
        if (!item.isValid())
            status = RoleStatusUtil.IS_UNAUTHORIZED;
        if (item.isQuit())
            status = RoleStatusUtil.IS_QUIT;
        RoleStatusUtil.initUserStatus(status, ChatHelper.getWorkAddress(item.getWorkAddress()), binding.yuanQuTv);
        ImageHelper.loadAvatarPrivate(item.getAvatarUrl(), binding.ivAvatar, item.isValid(), item.isQuit());
        // The else branch sets VISIBLE again because a recycled row may have been hidden for an
        // earlier user who had no department name.
        if (TextUtils.isEmpty(item.getDptName()))
            binding.tvCompany.setVisibility(View.GONE);
        else {
            binding.tvCompany.setVisibility(View.VISIBLE);
            binding.tvCompany.setText(item.getDptName());
        }
        // Listeners are reassigned on every bind so they capture the current item rather than one
        // from a recycled row.
        holder.itemView.setOnClickListener(v -> startActivityUserDetail(item));
        holder.itemView.setOnLongClickListener(v -> showContactDialog(item));
        // The icon is shown only when all three hold: the preference is on, the current user's SIP
        // value is non-empty, and the listed user's SIP value is non-empty. Every path sets
        // visibility explicitly, so a recycled row never keeps the icon from its previous user.
        if (sip && !userSip.isEmpty()) {
            if (!TextUtils.isEmpty(item.getUserSip())) {
                binding.itemContactsSipIv.setVisibility(View.VISIBLE);
                binding.itemContactsSipIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                binding.itemContactsSipIv.setVisibility(View.GONE);
            }
        } else {
            binding.itemContactsSipIv.setVisibility(View.GONE);
        }
    }

    private void startActivityUserDetail(final UserBean user) {
        Intent intent = FriendDetailActivity.createNormalIntent(
                mContext, user);
        mContext.startActivity(intent);
    }

    /**
     * Without a FragmentTabContacts no dialog is shown and false is returned. When the dialog is
     * shown the long press is reported as consumed.
     */
    private boolean showContactDialog(UserBean user) {
        if (fragmentTabContacts == null)
            return false;
        // A new dialog is built on each long press, and the field keeps only the most recent one.
        contactDialog = new ContactListDialog(mContext, R.style.MyDialog, user, fragmentTabContacts);
        contactDialog.setCanceledOnTouchOutside(true);
        contactDialog.show();
        return true;
    }

    private void startActivityChat(UserBean userBean) {
        Intent intent = ChatActivity.createChatIntent(
                mContext, userBean);
        mContext.startActivity(intent);
    }


    static class HV extends RecyclerView.ViewHolder {
        HV(View itemView) {
            super(itemView);
        }
    }
}
