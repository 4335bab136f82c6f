/*
 * Renders the footer row of a multi-type list. For each Foot item it inflates the department-foot
 * layout through data binding and fills its count text view with a fixed "no more data" string.
 * The holder keeps no references, so the binding is looked up from the item view on each bind.
 * That lookup works only because onCreateViewHolder inflates through DataBindingUtil.
 */
package com.soltenia.drasanex.drasanex.ui.contacts.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentFootBinding;

public class ContactsFriendListFootAdapter extends ItemViewBinder<Foot, ContactsFriendListFootAdapter.HV> {

    private Context mContext;

    public ContactsFriendListFootAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected HV onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemContactsDepartmentFootBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.item_contacts_department_foot,
                        parent, false);
        return new HV(binding.getRoot());
    }

    @Override
    protected void onBindViewHolder(HV holder, Foot item) {
        ItemContactsDepartmentFootBinding binding =
                DataBindingUtil.getBinding(holder.itemView);
        // The Foot's count is ignored, so every footer shows the same text.
        binding.tvCountItem.setText(mContext.getString(R.string.nomore_data));
    }

    static class HV extends RecyclerView.ViewHolder {
        HV(View itemView) {
            super(itemView);
        }
    }
}
