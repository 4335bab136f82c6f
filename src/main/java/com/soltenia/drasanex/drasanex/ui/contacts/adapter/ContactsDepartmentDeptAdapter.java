/*
 * Renders one department row in a contacts list from an EmpFriend: a fixed department icon, the
 * department name and an optional subtitle, with a tap that opens FriendListActivity for that
 * department. The isChildDept flag is set once in the constructor and decides whether the subtitle
 * is hidden or shows the "my department" string. The view holder carries no fields of its own;
 * each bind fetches the data-binding object back from the row's root view.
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

import com.soltenia.drasanex.components.adapter.multitype.ItemViewBinder;
import com.soltenia.drasanex.data.contacts.EmpFriend;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ItemDeptFriendBinding;
import com.soltenia.drasanex.drasanex.ui.contacts.FriendListActivity;

import java.io.Serializable;

public class ContactsDepartmentDeptAdapter extends ItemViewBinder<EmpFriend, ContactsDepartmentDeptAdapter.HV> {

    private Context mContext;
    private boolean isChildDept;

    public ContactsDepartmentDeptAdapter(Context context, boolean isChildDept) {
        this.isChildDept = isChildDept;
        this.mContext = context;
    }

    @NonNull
    @Override
    protected HV onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating through DataBindingUtil attaches the binding to the root view, which is what
        // lets onBindViewHolder recover it with getBinding instead of storing it in HV.
        ItemDeptFriendBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_dept_friend, parent, false);
        return new HV(binding.getRoot());
    }

    @Override
    protected void onBindViewHolder(@NonNull HV holder, @NonNull final EmpFriend item) {
        ItemDeptFriendBinding binding = DataBindingUtil.getBinding(holder.itemView);
        initView(binding, item);
        // The listener is replaced on every bind so a recycled row opens the department it now
        // shows. Children are added as an extra only when the list is non-null and non-empty, so a
        // department without children sends no EmpFriend extra. The Serializable cast throws at
        // runtime if the list type does not implement it.
        binding.departmentRl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, FriendListActivity.class);
            intent.putExtra("deptId", item.getDeptId());
            intent.putExtra("depeName", item.getDeptName());
            if (item.getChildren() != null && item.getChildren().size()>0)
                intent.putExtra("EmpFriend", (Serializable) item.getChildren());
            mContext.startActivity(intent);
        });

    }

    private void initView(ItemDeptFriendBinding binding, EmpFriend item) {
        View departmeng = binding.departmentInclude;
        ImageView avatarIV5 = departmeng.findViewById(R.id.iv_avatar);
        TextView nameTV5 = departmeng.findViewById(R.id.tv_name);
        TextView companyTV5 = departmeng.findViewById(R.id.tv_company);
        avatarIV5.setImageResource(R.drawable.bm);
        // isChildDept is fixed at construction, so all rows bound by one adapter take the same
        // branch.
        if (isChildDept) {
            companyTV5.setVisibility(View.GONE);
        } else {
            companyTV5.setText(mContext.getString(R.string.my_department));
        }
        nameTV5.setText(item.getDeptName());
    }

    static class HV extends RecyclerView.ViewHolder {
        HV(View itemView) {
            super(itemView);
        }
    }

}
