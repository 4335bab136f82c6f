/*
 * Base row holder for RecyclerView lists that fill a row from one item.
 */
package com.soltenia.drasanex.components.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表的一行，显示一个 T
 */
public abstract class AbstractViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills this row's views from one item.
     */
    public abstract void bindData(T bean);
}
