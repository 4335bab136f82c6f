/*
 * Binds the footer row of the department contacts list, writing the total from a Foot item into
 * the altogether_contacts string.
 */
package com.soltenia.drasanex.drasanex.ui.contacts.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentFootBinding;

public class ContactsDepartmentFootAdapter extends ItemViewBinder<Foot, ContactsDepartmentFootAdapter.HV> {
    private Context mContext;

    public ContactsDepartmentFootAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected HV onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemContactsDepartmentFootBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_contacts_department_foot, parent, false);
        return new HV(binding.getRoot());
    }

    @Override
    protected void onBindViewHolder(@NonNull HV holder, @NonNull final Foot item) {
        ItemContactsDepartmentFootBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The count is converted to a String before formatting, so the resource placeholder
        // receives text; a count of 12 is passed as "12".
        binding.tvCountItem.setText(ContextHelper.getString(R.string.altogether_contacts, String.valueOf(item.count)));
    }

    static class HV extends RecyclerView.ViewHolder {
        HV(View itemView) {
            super(itemView);
        }
    }
}
