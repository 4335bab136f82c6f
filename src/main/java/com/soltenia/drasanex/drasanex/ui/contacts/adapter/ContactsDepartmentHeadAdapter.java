/*
 * Builds the fixed header of the contacts list: four entry rows for new applications, the user's
 * own profile, customer service and common contacts. All four are include layouts that expose the
 * same avatar, name and subtitle ids. Each bind rewrites the four rows with fixed icons and
 * strings and refreshes the unread badge from ProviderUser. Taps on the first three rows lead
 * either to the new-friends screen or to the friend detail screen for a user built by
 * RosterManager. The Head item itself is never read.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.db.ProviderUser;
import com.evtetia.chatmodel.manager.RosterManager;
import com.evtetia.chatmodel.ui.contacts.ActivityNewFriends;
import com.evtetia.chatmodel.ui.profile.FriendDetailActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.AllFriendHeadBinding;

public class ContactsDepartmentHeadAdapter extends ItemViewBinder<Head, ContactsDepartmentHeadAdapter.HV> {
    private Context mContext;
    /**
     * These view references are overwritten by initView on every bind, so they always point at the
     * most recently bound header.
     */
    private ImageView avatarIV1, avatarIV2, avatarIV3, avatarIV4, avatarIV5;
    private TextView nameTV1, nameTV2, nameTV3, nameTV4, nameTV5;
    private TextView companyTV1, companyTV2, companyTV3, companyTV4, companyTV5;
    private TextView textCount;

    public ContactsDepartmentHeadAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected HV onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AllFriendHeadBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.all_friend_head, parent, false);
        return new HV(binding.getRoot());
    }

    @Override
    protected void onBindViewHolder(@NonNull HV holder, @NonNull final Head item) {
        AllFriendHeadBinding binding = DataBindingUtil.getBinding(holder.itemView);
        initView(binding);
        binding.newInclude.setOnClickListener((View v) -> {
            // The new-friends screen opens only when user info is loaded and its isvalid value is
            // non-zero. Otherwise, including when the info is null, a toast shows the
            // real_name_authentication message instead.
            if (UserInfoRepository.getInstance().getUserInfo() != null && UserInfoRepository.getInstance().getUserInfo().getIsvalid() != 0)
                mContext.startActivity(new Intent(mContext, ActivityNewFriends.class));
            else
                T.show(R.string.real_name_authentication);
        });
        // The adapter's context is cast to BaseUserInfoActivity, so the adapter must be
        // constructed with such an activity or this tap throws ClassCastException.
        binding.selfInclude.setOnClickListener((View v) ->
                startActivityUserDetail(RosterManager.getInstance().createUser(((BaseUserInfoActivity) mContext).getUserInfo())));
        binding.customerServiceInclude.setOnClickListener((View v) ->
                startActivityUserDetail(RosterManager.getInstance().createServiceUser()));
    }

    private void initView(AllFriendHeadBinding binding) {
        View newApply = binding.newInclude;
        View self = binding.selfInclude;
        View service = binding.customerServiceInclude;
        View contavt = binding.publicContactInclude;
        // Every include reuses the same ids, so each lookup must start from that row's own include
        // view; searching the whole header would find only one of the matching views.
        textCount = newApply.findViewById(R.id.tv_unread_count);
        avatarIV1 = newApply.findViewById(R.id.iv_avatar);
        avatarIV2 = self.findViewById(R.id.iv_avatar);
        avatarIV3 = service.findViewById(R.id.iv_avatar);
        avatarIV4 = contavt.findViewById(R.id.iv_avatar);
        nameTV1 = newApply.findViewById(R.id.tv_name);
        nameTV2 = self.findViewById(R.id.tv_name);
        nameTV3 = service.findViewById(R.id.tv_name);
        nameTV4 = contavt.findViewById(R.id.tv_name);
        companyTV1 = newApply.findViewById(R.id.tv_company);
        companyTV2 = self.findViewById(R.id.tv_company);
        companyTV3 = service.findViewById(R.id.tv_company);
        companyTV4 = contavt.findViewById(R.id.tv_company);
        avatarIV1.setImageResource(R.drawable.xdsq);  // 新的朋友
        avatarIV2.setImageResource(R.drawable.zj);
        avatarIV3.setImageResource(R.drawable.it_kf);
        avatarIV4.setImageResource(R.drawable.gglxr);
        nameTV1.setText(ContextHelper.getString(R.string.new_apply));
        nameTV2.setText(ContextHelper.getString(R.string.self));
        nameTV3.setText(ContextHelper.getString(R.string.customer_service));
        nameTV4.setText(ContextHelper.getString(R.string.common_contacts));
        // The badge shows the count as text, so 3 shows "3"; zero or less hides it. Both branches
        // set visibility, so a reused header is always reset.
        int count = ProviderUser.getUnreadedRosterCount();
        if (count > 0) {
            textCount.setVisibility(View.VISIBLE);
            textCount.setText(count + "");
        } else {
            textCount.setVisibility(View.GONE);
        }
        companyTV1.setVisibility(View.GONE);
        companyTV2.setVisibility(View.GONE);
        companyTV3.setVisibility(View.GONE);
        // Only the common-contacts row keeps a subtitle; the other three are hidden.
        companyTV4.setText(ContextHelper.getString(R.string.computer_contacts));
    }

    /**
     * The argument is cast to UserBean, so any IChatUser passed here that is not a UserBean throws
     * ClassCastException.
     */
    private void startActivityUserDetail(final IChatUser iUser) {
        Intent intent = FriendDetailActivity.createNormalIntent(
                mContext, (UserBean) iUser);
        mContext.startActivity(intent);
    }

    static class HV extends RecyclerView.ViewHolder {
        HV(View itemView) {
            super(itemView);
        }
    }
}
