/*
 * Binds a single checkbox row that controls whether former colleagues are listed. The shown state
 * is owned by a ShowQuitFriendListener, not by the adapter. On bind, the checkbox state and text
 * colour are copied from getNowStatus. When the user ticks the box, the listener is asked to
 * toggle and the colour is set again from the listener's status. With a null listener the checkbox
 * still changes state but nothing else happens.
 */
package com.soltenia.drasanex.drasanex.ui.contacts.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.data.contacts.QuitFriend;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartQuitFriendBinding;

public class ContactsDepartmentQuitFriendAdapter extends ItemViewBinder<QuitFriend, ContactsDepartmentQuitFriendAdapter.HV> {
    private Context mContext;
    private ShowQuitFriendListener mShowQuitFriendListener;

    public ContactsDepartmentQuitFriendAdapter(Context context, ShowQuitFriendListener mShowQuitFriendListener) {
        mContext = context;
        this.mShowQuitFriendListener = mShowQuitFriendListener;
    }

    @NonNull
    @Override
    protected HV onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemContactsDepartQuitFriendBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_contacts_depart_quit_friend, parent, false);
        return new HV(binding.getRoot());
    }

    @Override
    protected void onBindViewHolder(@NonNull HV holder, @NonNull final QuitFriend item) {
        ItemContactsDepartQuitFriendBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if(mShowQuitFriendListener != null){
            if (mShowQuitFriendListener.getNowStatus()) {
                binding.showQuitCb.setChecked(true);
                binding.showQuitCb.setTextColor(ContextHelper.getColor(R.color.blue));
            } else {
                binding.showQuitCb.setChecked(false);
                binding.showQuitCb.setTextColor(ContextHelper.getColor(R.color.work_center_tv));
            }
        }

        binding.showQuitCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean checked) {
                if (mShowQuitFriendListener != null) {
                    // The first toggle happens inside the comparison itself. A second call is made
                    // only when the value returned by the first does not equal the checkbox's new
                    // state.
                    if (mShowQuitFriendListener.changeShowQuitFriend() != checked){
                        mShowQuitFriendListener.changeShowQuitFriend();
                    }
                    // The colour follows the listener's status rather than the checkbox, so blue
                    // means the listener reports quit friends as shown.
                    if (mShowQuitFriendListener.getNowStatus()) {
                        binding.showQuitCb.setTextColor(ContextHelper.getColor(R.color.blue));
                    } else {
                        binding.showQuitCb.setTextColor(ContextHelper.getColor(R.color.work_center_tv));
                    }
                }
            }
        });

    }


    static class HV extends RecyclerView.ViewHolder {
        HV(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the owner of the list. changeShowQuitFriend returns a boolean that the
     * adapter compares with the new checkbox state, and getNowStatus supplies the state used for
     * both the checkmark and the colour.
     */
    public interface ShowQuitFriendListener {
        boolean changeShowQuitFriend();

        boolean getNowStatus();
    }
}
