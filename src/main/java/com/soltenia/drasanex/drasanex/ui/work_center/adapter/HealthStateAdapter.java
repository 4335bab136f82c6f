/*
 * Feeds a list of health report items to a RecyclerView, inflating one row layout per holder and
 * filling in its date, grade and city texts. On each bind the row background is first reset to the
 * layout's original drawable and then tinted by the risk level found in the grade text. This way
 * recycled rows do not keep the color of an earlier row.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.model.result.HealthItemInfo;

import java.util.List;

public class HealthStateAdapter extends RecyclerView.Adapter<HealthStateAdapter.ViewHolder> {
    private List<HealthItemInfo> healthItemInfoList;
    private Context mContext;
    public HealthStateAdapter(Context context, List<HealthItemInfo> infoList){
        this.mContext=context;
        // The list is kept by reference and must not be null, since getItemCount reads its size.
        this.healthItemInfoList = infoList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false keeps the row's layout params and
        // leaves attaching the row to the RecyclerView.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.health_vericate_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(holder!=null){
            holder.bindData(healthItemInfoList.get(position));
        }

    }

    @Override
    public int getItemCount() { return healthItemInfoList.size(); }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout lyHealth;
        TextView tvDate,tvGrade,tvCity;
        private Drawable.ConstantState defaultBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            tvDate= itemView.findViewById(R.id.tv_date);
            tvGrade =  itemView.findViewById(R.id.tv_grade);
            tvCity = itemView.findViewById(R.id.tv_city);
            lyHealth = itemView.findViewById(R.id.ly_health);
            Drawable background = lyHealth.getBackground();
            // Only the constant state is stored, so each bind can build a fresh drawable from it.
            // If the layout has no background, this stays null and rows are reset to no
            // background.
            defaultBackground = background != null ? background.getConstantState() : null;
            itemView.setTag(this);
        }

        void bindData(HealthItemInfo item){
            if(item == null) return;
            tvDate.setText(item.getReportDate());
            tvGrade.setText(item.getGrade());
            // Without this reset, a row recycled from a high-risk item would keep its color when
            // the new grade matches no level.
            lyHealth.setBackgroundDrawable(defaultBackground != null ? defaultBackground.newDrawable() : null);
            // Grade must not be null here. The low and middle checks exclude each other, but the
            // high check stands alone, so a grade containing both the low text and the high text
            // ends up with the high color.
            if(item.getGrade().contains(mContext.getString(R.string.low_risk))) lyHealth.setBackgroundColor(mContext.getResources().getColor(R.color.low));
            else if(item.getGrade().contains(mContext.getString(R.string.middle_risk))) lyHealth.setBackgroundColor(mContext.getResources().getColor(R.color.middle));
            if(item.getGrade().contains(mContext.getString(R.string.high_risk))) lyHealth.setBackgroundColor(mContext.getResources().getColor(R.color.high));
            tvCity.setText(item.getCity());
        }
    }

}
