/*
 * Binds a plain section heading in the department contacts list, putting the String item straight
 * into the title text view.
 */
package com.soltenia.drasanex.drasanex.ui.contacts.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentTitleBinding;

public class ContactsDepartmentTitleAdapter extends ItemViewBinder<String, ContactsDepartmentTitleAdapter.HV> {
    private Context mContext;

    public ContactsDepartmentTitleAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected HV onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating through DataBindingUtil attaches the binding to the root, so onBindViewHolder
        // can fetch it back with getBinding; HV holds nothing else.
        ItemContactsDepartmentTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_contacts_department_title, parent, false);
        return new HV(binding.getRoot());
    }

    @Override
    protected void onBindViewHolder(@NonNull HV holder, @NonNull final String item) {
        ItemContactsDepartmentTitleBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The string is shown exactly as given, with no formatting or resource lookup, so an empty
        // item gives an empty heading.
        binding.titleTv.setText(item);
    }

    static class HV extends RecyclerView.ViewHolder {
        HV(View itemView) {
            super(itemView);
        }
    }
}
