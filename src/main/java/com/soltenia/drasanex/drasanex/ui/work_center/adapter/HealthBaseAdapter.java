/*
 * Shows a list of HealthIBaseInfo entries in a RecyclerView, filling each row from one entry's
 * title and value. The constructor stores the caller's list itself, so later changes to it appear
 * only after the owner calls one of the adapter's notify methods.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.model.result.HealthIBaseInfo;

import java.util.List;

/**
 * The personal data of a health-code check, one title and value per row.
 */
public class HealthBaseAdapter extends RecyclerView.Adapter<HealthBaseAdapter.ViewHolder> {
    private final List<HealthIBaseInfo> infoList;

    public HealthBaseAdapter(Context context, List<HealthIBaseInfo> infoList) {
        this.infoList = infoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToParent false gives the row the parent's layout
        // params, while the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.health_base_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HealthIBaseInfo info = infoList.get(position);
        holder.tvTitle.setText(info.getTitle());
        holder.tvValue.setText(info.getValue());
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every bind.
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
