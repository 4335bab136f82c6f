/*
 * Binds a list of UserBean entries to a RecyclerView of avatar cells, with one MultiAvatarView per
 * cell. When the list is null or empty, it reports one item and shows a search icon in that cell.
 * Group chats show member avatars read from MucInfo, other chats a single avatar URL, and tapping
 * a user cell opens FriendDetailActivity for that user. Delete mode, turned on through
 * setCanDelete, masks the last cell, and removeLast drops that cell's entry from the list.
 */
package com.evtetia.chatmodel.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.helper.ChatHelper;
import com.evtetia.chatmodel.ui.profile.FriendDetailActivity;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.widgt.MultiAvatarView;

import java.util.ArrayList;
import java.util.List;

public class UserAvatarAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, so removeLast mutates the caller's list, and outside edits
     * appear after the next notify.
     */
    private List<UserBean> users;
    private Context context;
    private boolean canDelete;
    private LayoutInflater infalter;

    public UserAvatarAdapter(Context context, List<UserBean> names) {
        this.users = names;
        this.context = context;
        infalter = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = infalter.inflate(R.layout.item_single_img, parent, false);
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvatarHolder avatarHolder = (AvatarHolder) holder;
        if (users == null || users.size() == 0) {
            avatarHolder.bindData(R.drawable.icon_search);
        } else {
            UserBean userBean = users.get(position);
            // The mask flag must be set before bindData, because bindData reads it. With three
            // users and canDelete on, only position 2 gets the mask.
            if (canDelete && position == getItemCount() - 1) {
                avatarHolder.setMaskShow(true);
            } else {
                avatarHolder.setMaskShow(false);
            }
            avatarHolder.bindData(userBean);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one placeholder cell when there is nothing to show, and onBindViewHolder fills
        // it with the search icon without reading the list.
        return users == null || users.size() == 0 ? 1 : users.size();
    }


    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    /**
     * Drops the entry under the delete mask. On a one-user list this leaves it empty, so the next
     * layout shows the single placeholder cell.
     */
    public void removeLast() {
        if (users == null || users.size() == 0) return;
        int lastIndex = users.size() - 1;
        users.remove(lastIndex);
        notifyDataSetChanged();
    }

    private class AvatarHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set when these
         * lookups happen.
         */
        private final MultiAvatarView avatarView = (MultiAvatarView) itemView.findViewById(R.id.iv_msg_stub);
        private final View mask = itemView.findViewById(R.id.mask);
        private boolean isMaskShow;


        public AvatarHolder(View itemView) {
            super(itemView);
        }

        public void setMaskShow(boolean maskShow) {
            isMaskShow = maskShow;
        }

        public void bindData(Object item) {
            if (item instanceof Integer) {
                int drawable = (int) item;
                avatarView.setImageResource(drawable);
                mask.setVisibility(View.GONE);
                // Holders are recycled, so this clears any listener a user cell left behind, and
                // the placeholder cannot open a profile.
                avatarView.setOnClickListener(null);
            } else if (item instanceof UserBean) {
                final UserBean userBean = (UserBean) item;
                if (ChatHelper.isGroupChat(userBean.getChatType())) {
                    List<String> memAvatar = MucInfo.selectMucAvatar(context, userBean.getUserId());
                    avatarView.setImagesData(memAvatar, true);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(userBean.getAvatarUrl());
                    avatarView.setImagesData(list, false);
                }
                if (isMaskShow) {
                    mask.setVisibility(View.VISIBLE);
                } else {
                    mask.setVisibility(View.GONE);
                }
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = FriendDetailActivity.createNormalIntent(
                                ContextHelper.getContext(),userBean);
                        // The activity is started from ContextHelper.getContext() rather than from
                        // the hosting Activity, so it gets the new-task flag that Android requires
                        // when starting from a non-Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ContextHelper.getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Replaces the list reference outright. A null or empty list falls back to the single
     * placeholder cell.
     */
    public void setData(ArrayList<UserBean> beanlist) {
        this.users = beanlist;
        notifyDataSetChanged();
    }
}
