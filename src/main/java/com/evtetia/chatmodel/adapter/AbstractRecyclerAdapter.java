/*
 * Base class for RecyclerView adapters whose rows come from one list. Subclasses fill mBeanList
 * and create and bind the views, while this class gives the row count and connects each bound
 * row's click to the listener.
 */
package com.evtetia.chatmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：数据在 mBeanList，点击一行把该行的数据交给 OnItemClickListener
 */
public abstract class AbstractRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mBeanList = new ArrayList<>();
    protected final LayoutInflater mInflater;
    protected final Context mContext;
    protected OnItemClickListener mItemClickListener;

    public AbstractRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // When no listener is set yet, no click handler is attached, so a listener set later only
        // takes effect for rows bound after that.
        if (mItemClickListener == null || mBeanList == null || position >= mBeanList.size()) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time instead of the bound position, because
                // rows can move after binding; a removed row reports NO_POSITION and is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mBeanList.size()) return;
                mItemClickListener.onItemClick(mBeanList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Object bean);
    }
}
